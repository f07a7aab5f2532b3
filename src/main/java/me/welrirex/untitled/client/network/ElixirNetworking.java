/*
 * Passes each elixir update's current and max values straight to ElixirBarHud, deferring the call
 * with execute so the HUD state changes on the client thread rather than the network thread.
 */
package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.ElixirBarHud;
import me.welrirex.untitled.network.ElixirUpdatePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ElixirNetworking {
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(ElixirUpdatePayload.ID, (payload, context) -> {
            context.client().execute(() -> ElixirBarHud.updateElixir(payload.currentElixir(), payload.maxElixir()));
        });
    }
}
