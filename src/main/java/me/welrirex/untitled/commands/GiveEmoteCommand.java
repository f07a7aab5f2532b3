/*
 * Registers /giveemote, which gives the running player one stack built from
 * ModItems.GOBLIN_BOOHOO_EMOTE. The class can be registered either through its static register or
 * as a CommandRegistrationCallback. The callback method passes straight through to the static one
 * and ignores the environment argument.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import me.welrirex.untitled.items.ModItems;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class GiveEmoteCommand implements CommandRegistrationCallback {
    
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess) {
        dispatcher.register(class_2170.method_9247("giveemote")
            .executes(GiveEmoteCommand::executeGiveEmote));
    }
    
    @Override
    public void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 environment) {
        register(dispatcher, commandRegistryAccess);
    }
    
    /**
     * The player lookup is guarded twice. An exception from method_44023 and a null result both
     * end with the same player-only message, so the code below always runs with a player. The new
     * stack is then handed to method_7394 on the result of player.method_31548().
     */
    private static int executeGiveEmote(CommandContext<class_2168> ctx) {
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
        
        // Give the player a goblin boohoo emote item
        class_1799 emoteItem = new class_1799(ModItems.GOBLIN_BOOHOO_EMOTE);
        player.method_31548().method_7394(emoteItem);
        
        source.method_9226(() -> class_2561.method_43470("Gave you a Goblin Boohoo emote! Right-click to use it."), false);
        return 1;
    }
}
