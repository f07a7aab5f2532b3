/*
 * When used on the server, sends an OpenEmoteGuiPayload to the player's client, but only while
 * DeckManager.isInClash reports them in a match. Otherwise it sends them a text message and
 * returns without sending anything.
 */
package me.welrirex.untitled.items;

import me.welrirex.untitled.gameplay.DeckManager;
import me.welrirex.untitled.network.OpenEmoteGuiPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class EmoteButtonItem extends class_1792 {

    public EmoteButtonItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        
        // Work happens only when world.field_9236 is false and the user is a class_3222, so the
        // other side of the call just returns the stack result.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            // Check if player is in an active clash
            if (!DeckManager.isInClash(serverPlayer)) {
                serverPlayer.method_7353(class_2561.method_43470("You can only use emotes during a Clash Royale game!"), true);
                // A player outside a match gets the method_22430 result, and no payload is sent,
                // so nothing opens.
                return class_1271.method_22430(itemStack);
            }
            
            ServerPlayNetworking.send(serverPlayer, new OpenEmoteGuiPayload());
        }
        
        return class_1271.method_29237(itemStack, world.method_8608());
    }
}
