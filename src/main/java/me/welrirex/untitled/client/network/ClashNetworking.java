/*
 * Forwards each clash toggle from the server to a caller-supplied callback, run through execute on
 * the client; ClashStartCommand sends true and ClashStopCommand sends false.
 */
package me.welrirex.untitled.client.network;

import java.util.function.Consumer;

import me.welrirex.untitled.network.ClashTogglePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ClashNetworking {
    public static void registerClientReceiver(Consumer<Boolean> onToggle) {
        ClientPlayNetworking.registerGlobalReceiver(ClashTogglePayload.ID, (payload, context) -> {
            context.client().execute(() -> onToggle.accept(payload.enable()));
        });
    }
}
