package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.CenterMessageHud;
import me.welrirex.untitled.client.GameMusicManager;
import me.welrirex.untitled.network.CenterMessagePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * Handles network events from the server for displaying center screen messages.
 */
@Environment(EnvType.CLIENT)
public class CenterMessageNetworking {
    /**
     * Registers the client-side receiver for center messages.
     */
    public static void registerClientReceiver() {
        // Queued through execute so the HUD update and music start run as a task on the client
        // rather than inside the receiver callback.
        ClientPlayNetworking.registerGlobalReceiver(CenterMessagePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_310 client = class_310.method_1551();
                // Messages that arrive while field_1724 is null are dropped, not held for later.
                if (client.field_1724 == null) {
                    return; // Not ready to receive messages
                }
                CenterMessageHud.showMessage(payload.message(), payload.durationMs());
                // Any message whose text contains "OVERTIME" (case-sensitive) also starts the
                // overtime music.
                if (payload.message().contains("OVERTIME")) {
                    GameMusicManager.startOvertimeMusic();
                }
            });
        });
    }
}
