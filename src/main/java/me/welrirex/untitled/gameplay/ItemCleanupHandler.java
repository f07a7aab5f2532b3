package me.welrirex.untitled.gameplay;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Handles cleanup of items on the ground to prevent performance issues.
 */
public class ItemCleanupHandler {
    
    public static void init() {
        // Registered at the end of every server tick, so no item entity survives past the tick it
        // appeared in.
        ServerTickEvents.END_SERVER_TICK.register(ItemCleanupHandler::onServerTick);
    }
    
    private static void onServerTick(MinecraftServer server) {
        // Runs every tick and removes every item entity lying in any world
        for (class_3218 world : server.method_3738()) {
            // Items are collected into a list first and removed in a second pass, so the world's
            // entity iteration is never changed while it is running.
            List<class_1542> items = new ArrayList<>();
            world.method_27909().forEach(entity -> {
                if (entity instanceof class_1542 itemEntity) {
                    items.add(itemEntity);
                }
            });
            for (class_1542 item : items) {
                // Skips items already marked removed, so one already gone this tick is not removed
                // a second time.
                if (item != null && !item.method_31481()) {
                    try {
                        item.method_5650(class_1297.class_5529.field_26999);
                    } catch (Exception e) {
                        // Fall back to discarding the item
                        try {
                            item.method_31472();
                        } catch (Exception ignored) {
                            // Ignore if all removal methods fail
                        }
                    }
                }
            }
        }
    }
}
