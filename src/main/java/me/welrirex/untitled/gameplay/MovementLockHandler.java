package me.welrirex.untitled.gameplay;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Handles movement lock for players during countdown and game phases.
 * Locked players are teleported back to their drop position if they fall to Y=3 or below.
 */
public class MovementLockHandler {
    // Track drop positions for each player
    private static final Map<UUID, class_243> dropPositions = new ConcurrentHashMap<>();
    
    // Y coordinate players are placed at when locked
    private static final double TOWER_TOP_Y = 6.0;
    // Minimum Y before teleport
    private static final double MIN_Y = 3.0;
    
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(MovementLockHandler::onServerTick);
    }
    
    /**
     * Lock a player's movement and set their drop position.
     */
    public static void lock(class_3222 player) {
        // Keep the player's x/z and place them at the locked height
        class_243 initialPos = player.method_19538();
        // Only x and z are kept; the y value always becomes TOWER_TOP_Y, 6.0.
        class_243 dropPos = new class_243(initialPos.field_1352, TOWER_TOP_Y, initialPos.field_1350);
        // Presence in this map is what counts as locked; unlock just removes the entry.
        dropPositions.put(player.method_5667(), dropPos);
        
        // Apply position and velocity freeze
        player.method_14251(player.method_51469(), dropPos.field_1352, dropPos.field_1351, dropPos.field_1350, player.method_36454(), player.method_36455());
        // The velocity is zeroed and the velocity-changed flag is set, so the client takes on the
        // stop and not just the new position.
        player.method_18799(class_243.field_1353);
        player.field_6037 = true;
    }
    
    public static void unlock(class_3222 player) {
        dropPositions.remove(player.method_5667());
    }
    
    public static boolean isLocked(class_3222 player) {
        return dropPositions.containsKey(player.method_5667());
    }
    
    private static void onServerTick(MinecraftServer server) {
        // Players without an entry are skipped, so the per-tick cost comes mainly from locked
        // players.
        List<class_3222> players = server.method_3760().method_14571();
        for (class_3222 player : players) {
            class_243 dropPos = dropPositions.get(player.method_5667());
            if (dropPos == null) continue;
            
            class_243 pos = player.method_19538();
            
            // If player falls to min Y outside overtime, teleport back to drop position
            if (pos.field_1351 <= MIN_Y && !TimerManager.isOvertime(player)) {
                // Uses the connection teleport, so the client is moved to the drop position at
                // once.
                player.field_13987.method_14363(dropPos.field_1352, dropPos.field_1351, dropPos.field_1350, player.method_36454(), player.method_36455());
                player.method_18799(class_243.field_1353);
                player.field_6037 = true;
            }
        }
    }
}
