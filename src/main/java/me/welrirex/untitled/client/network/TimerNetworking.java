/*
 * Relays each timer update to TimerHud on the client thread, passing the remaining ticks, phase
 * ordinal and overtime flag through unchanged, with no conversion or validation in between.
 */
package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.TimerHud;
import me.welrirex.untitled.network.TimerUpdatePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class TimerNetworking {
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(TimerUpdatePayload.ID, (payload, context) -> {
            context.client().execute(() -> TimerHud.updateTimer(
                payload.remainingTicks(), 
                payload.phaseOrdinal(), 
                payload.isOvertime()
            ));
        });
    }
}
