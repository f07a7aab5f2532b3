package me.welrirex.untitled.entities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/**
 * Helper class to spawn and manage health bars for any entity type.
 */
public class EntityHealthBarHelper {

    /**
     * Keyed by the UUID of the entity the bar belongs to; at most one bar per entity.
     */
    private static final Map<UUID, TowerHealthBarEntity> healthBars = new HashMap<>();

    /**
     * Health bar updates are disabled; does nothing.
     */
    public static void updateHealthBar(class_1309 entity) {
    }

    private static TowerHealthBarEntity getOrCreateHealthBar(class_1309 entity,
            class_3218 serverWorld) {
        UUID entityUUID = entity.method_5667();
        TowerHealthBarEntity healthBar = healthBars.get(entityUUID);

        // A bar that has already been removed from the world is replaced by a new one rather than
        // reused.
        if (healthBar == null || healthBar.method_31481()) {
            // Create new health bar
            healthBar = TowerHealthBarEntity.create(serverWorld, entity);

            // Position directly above the entity's hitbox
            double offsetX = 0;
            // Half a block above the top of the hitbox, using the entity height.
            double offsetY = entity.method_17682() + 0.5;
            double offsetZ = 0;

            healthBar.method_5814(
                    entity.method_23317() + offsetX,
                    entity.method_23318() + offsetY,
                    entity.method_23321() + offsetZ);
            healthBar.setScale(1.5F); // Larger text

            // Initialize health bar with current health values
            double maxHealth = entity.method_6063();
            double currentHealth = entity.method_6032();
            // Health is cut to an int, so 12.7 shows as 12.
            healthBar.updateHealth((int) currentHealth, (int) maxHealth);

            serverWorld.method_8649(healthBar);
            System.out.println("HEALTH BAR DEBUG: Created health bar for " + entity.getClass().getSimpleName() + " at "
                    + healthBar.method_19538());
            healthBars.put(entityUUID, healthBar);
        }

        return healthBar;
    }

    /**
     * Health bar removal is disabled; does nothing.
     */
    public static void removeHealthBar(UUID entityUUID) {
    }

    /**
     * Clearing health bars is disabled; does nothing.
     */
    public static void clearAll() {
    }
}
