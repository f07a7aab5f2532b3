/*
 * Opens DeckSelectionScreen whenever a deck GUI packet arrives; the payload's contents are never
 * read, so its arrival alone is the signal.
 */
package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.DeckSelectionScreen;
import me.welrirex.untitled.network.DeckGuiPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;

/**
 * Handles network packets for opening deck selection GUI on client.
 */
@Environment(EnvType.CLIENT)
public class DeckGuiNetworking {
    /**
     * Unlike the other receivers here, this also registers the payload type and codec, so it must
     * run before any such packet can be decoded.
     */
    public static void register() {
        // Register payload type and codec
        PayloadTypeRegistry.playS2C().register(DeckGuiPayload.ID, DeckGuiPayload.CODEC);
        
        // Register receiver
        ClientPlayNetworking.registerGlobalReceiver(DeckGuiPayload.ID, (payload, context) -> {
            class_310.method_1551().execute(() -> {
                class_310.method_1551().method_1507(new DeckSelectionScreen());
            });
        });
    }
}
