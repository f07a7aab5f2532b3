package me.welrirex.untitled.gameplay;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SaturationManager {

    public static void init() {
        // Register server tick event
        ServerTickEvents.END_SERVER_TICK.register(SaturationManager::onServerTick);
    }

    /**
     * Runs on every server tick, so a saturation effect removed by any means comes back within one
     * tick outside overtime.
     */
    private static void onServerTick(MinecraftServer server) {
        // For all online players, keep Saturation applied while they're in clash.
        for (class_3222 player : server.method_3760().method_14571()) {
            // Players not in a clash are never touched, so any saturation they already have is
            // left as it is.
            if (!TimerManager.isInClash(player)) continue;

            // During overtime saturation is removed, otherwise it is kept applied
            if (TimerManager.isOvertime(player)) {
                // Remove existing saturation effect if it's present
                if (player.method_6059(class_1294.field_5922)) {
                    player.method_6016(class_1294.field_5922);
                }
            } else {
                // Re-apply a long-lasting saturation effect if it's missing
                if (!player.method_6059(class_1294.field_5922)) {
                    // A duration of 999999 ticks is about 13.9 hours at 20 ticks per second; the
                    // check above re-applies it if it ever runs out or is cleared.
                    player.method_6092(new class_1293(class_1294.field_5922, 999999, 0, false, false, true));
                }
            }
        }
    }

    public static void startFor(class_3222 player) {
        // Applies unconditionally, replacing any existing saturation effect; amplifier 0 and no
        // particles.
        player.method_6092(new class_1293(class_1294.field_5922, 999999, 0, false, false, true));
    }

    /**
     * Safe to call when the effect is absent.
     */
    public static void stopFor(class_3222 player) {
        if (player.method_6059(class_1294.field_5922)) {
            player.method_6016(class_1294.field_5922);
        }
    }
}
