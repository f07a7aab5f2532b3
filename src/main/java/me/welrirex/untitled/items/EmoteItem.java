/*
 * When used on the server, looks up the user's team and sends an EmotePayload with this item's
 * emote name and duration. Each online player whose team equals the opposite of the user's team
 * gets one with the flag set to false. The user then gets one with the flag set to true. The sound
 * event is stored and exposed through a getter but is not put into the payload here.
 */
package me.welrirex.untitled.items;

import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.network.EmotePayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3414;

public class EmoteItem extends class_1792 {
    private final String emoteName;
    private final int durationTicks;
    /**
     * Null when the three-argument constructor is used, so callers of getSoundEvent must allow for
     * null.
     */
    private final class_3414 soundEvent;

    public EmoteItem(class_1792.class_1793 settings, String emoteName, int durationTicks, class_3414 soundEvent) {
        super(settings);
        this.emoteName = emoteName;
        this.durationTicks = durationTicks;
        this.soundEvent = soundEvent;
    }

    public EmoteItem(class_1792.class_1793 settings, String emoteName, int durationTicks) {
        // Delegates to the main constructor with no sound event.
        this(settings, emoteName, durationTicks, null);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            // Get player's team
            TeamManager.Team playerTeam = TeamManager.getPlayerTeam(serverPlayer);
            // A user without a team gets the method_22430 result, and no payload goes to anyone,
            // including the user.
            if (playerTeam == null) {
                return class_1271.method_22430(itemStack);
            }
            
            // Get opposite team
            TeamManager.Team oppositeTeam = playerTeam.getOpposite();
            
            // Send emote visual message to all players on opposite team
            for (class_3222 player : serverPlayer.method_5682().method_3760().method_14571()) {
                TeamManager.Team targetTeam = TeamManager.getPlayerTeam(player);
                
                // Only send to opposite team
                if (targetTeam == oppositeTeam) {
                    ServerPlayNetworking.send(player, new EmotePayload(emoteName, durationTicks, false));
                }
            }
            
            // Show emote display to the player who used it
            ServerPlayNetworking.send(serverPlayer, new EmotePayload(emoteName, durationTicks, true));
        }
        
        return class_1271.method_29237(itemStack, world.method_8608());
    }

    public String getEmoteName() {
        return emoteName;
    }

    public int getDurationTicks() {
        return durationTicks;
    }

    public class_3414 getSoundEvent() {
        return soundEvent;
    }
}
