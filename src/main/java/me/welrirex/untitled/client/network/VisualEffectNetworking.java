/*
 * Shows a server effect at a world position as HUD floating text plus a particle effect, placed by
 * a rough offset from the screen centre.
 */
package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.VisualEffectsHud;
import me.welrirex.untitled.network.VisualEffectPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * Handles network packets for visual effects on the client.
 */
@Environment(EnvType.CLIENT)
public class VisualEffectNetworking {
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(VisualEffectPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_310 client = class_310.method_1551();
                // The offsets below are read from field_1724, so the effect is skipped while it is
                // null.
                if (client.field_1724 == null) {
                    return;
                }
                
                // Convert world coordinates to screen coordinates (simplified)
                double dx = payload.x() - client.field_1724.method_23317();
                double dy = payload.y() - client.field_1724.method_23318();
                
                // Each world unit becomes 10 screen units from centre: payload x 103 against 100
                // gives dx 3, so screenX is half width plus 30. Subtracting dy means a larger y
                // gives a smaller screenY; nothing clamps the result.
                int screenX = client.method_22683().method_4486() / 2 + (int) (dx * 10);
                int screenY = client.method_22683().method_4502() / 2 - (int) (dy * 10);
                
                VisualEffectsHud.addFloatingText(payload.text(), screenX, screenY, payload.color(), 1000L);
                VisualEffectsHud.addParticleEffect(screenX, screenY, payload.color(), 5);
            });
        });
    }
}
