/*
 * Registers /testemote, which spawns an EmoteEntity labelled "Test Emote" in front of the running
 * player and plays ModSounds.GOBLIN_BOOHOO_SOUND at the player's position. As in GiveEmoteCommand,
 * the callback register forwards to the static one. A failing or null player lookup ends with the
 * player-only message.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import me.welrirex.untitled.entities.EmoteEntity;
import me.welrirex.untitled.entities.ModEntities;
import me.welrirex.untitled.sounds.ModSounds;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7157;

public class TestEmoteCommand implements CommandRegistrationCallback {
    
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess) {
        dispatcher.register(class_2170.method_9247("testemote")
            .executes(TestEmoteCommand::executeTestEmote));
    }
    
    @Override
    public void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 environment) {
        register(dispatcher, commandRegistryAccess);
    }
    
    private static int executeTestEmote(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player;
        
        try {
            player = source.method_44023();
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }
        
        // Spawn an emote entity near the player
        EmoteEntity emoteEntity = new EmoteEntity(ModEntities.EMOTE, player.method_51469());
        emoteEntity.configureEmote("Test Emote", 200); // 10 seconds duration
        
        // Position the emote in front of the player
        double x = player.method_23317() + player.method_5720().field_1352 * 2.0;
        // x and z add twice the x and z parts of the vector from method_5720, while y only adds
        // 1.0. A player at x=10, y=64, z=5 whose vector has x=0 and z=1 gets the emote at 10, 65,
        // 7.
        double y = player.method_23318() + 1.0;
        double z = player.method_23321() + player.method_5720().field_1350 * 2.0;
        
        // The position, and the rotation copied from the player's method_36454, are set before the
        // entity is passed to method_8649.
        emoteEntity.method_5814(x, y, z);
        emoteEntity.method_36456(player.method_36454());
        
        // Only after this call is the sound played. It is played at the player's coordinates
        // rather than the emote's, with null as its first argument.
        player.method_51469().method_8649(emoteEntity);
        
        // Play sound manually when entity is spawned via command
        player.method_51469().method_43128(
            null, 
            player.method_23317(), player.method_23318(), player.method_23321(), 
            ModSounds.GOBLIN_BOOHOO_SOUND, 
            class_3419.field_15248, 
            2.0f, 1.0f
        );
        
        // The reply prints the raw doubles, so fractional positions appear in full.
        source.method_9226(() -> class_2561.method_43470("Spawned test emote at: " + x + ", " + y + ", " + z), false);
        return 1;
    }
}
