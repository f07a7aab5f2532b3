/*
 * Hands each next-card item id from the server to NextCardHud.setNextCard, deferred with execute
 * so the HUD is updated on the client thread; nothing is checked or converted here.
 */
package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.NextCardHud;
import me.welrirex.untitled.network.NextCardPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class NextCardNetworking {
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(NextCardPayload.ID, (payload, context) -> {
            context.client().execute(() -> NextCardHud.setNextCard(payload.itemId()));
        });
    }
}
