package me.welrirex.untitled.gameplay;

import java.util.EnumSet;
import java.util.List;

import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.entities.TowerEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_238;

/**
 * AI Goal that makes an entity find and target the nearest tower or king tower.
 */
public class FindNearestTowerGoal extends class_1352 {
    /**
     * Targets the nearest enemy tower or king tower and keeps the mob walking toward it.
     */
    private final class_1314 mob;
    private final double searchRadius;
    private class_1309 targetTower;
    private int searchCooldown = 0;
    private final int searchInterval = 20; // Search every second (20 ticks)

    public FindNearestTowerGoal(class_1314 mob, double searchRadius) {
        this.mob = mob;
        this.searchRadius = searchRadius;
        // Claims the move and look controls so other goals using them cannot run at the same time.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Start only when there is no valid tower target in range
        if (targetTower != null && targetTower.method_5805() && !targetTower.method_31481() &&
                isTargetInRange(targetTower)) {
            return false;
        }
        // Returns true whenever there is no valid target, so a search is retried while the goal is
        // idle.
        return true;
    }

    @Override
    public boolean method_6266() {
        return targetTower != null && targetTower.method_5805() && !targetTower.method_31481() &&
                isTargetInRange(targetTower);
    }

    @Override
    public void method_6269() {
        // Start targeting the tower
        findNearestTower();
        if (targetTower != null) {
            // Navigate towards tower (avoiding N/O walls)
            NoWalkZone.safeNavigateTo(mob, targetTower, 1.0);
        }
    }

    @Override
    public void method_6268() {
        // Check if target tower is still valid
        if (targetTower != null && (!targetTower.method_5805() || targetTower.method_31481())) {
            targetTower = null;
            mob.method_5942().method_6340(); // Stop navigation
        }

        // Search for towers periodically to save performance
        if (searchCooldown <= 0) {
            findNearestTower();
            // The cooldown counts 20 ticks down between searches, so a nearer tower is picked up
            // within about a second.
            searchCooldown = searchInterval;
        } else {
            searchCooldown--;
        }

        // Always continue moving toward the tower if we have one
        // This ensures the mob never stops moving
        if (targetTower != null && targetTower.method_5805() && !targetTower.method_31481()) {
            // Continuously navigate toward tower (recalculate path if needed, avoiding N/O
            // walls)
            NoWalkZone.safeNavigateTo(mob, targetTower, 1.0);
            // 10.0f is the maximum head yaw change for this look.
            mob.method_5988().method_6226(targetTower, 10.0f, mob.method_5978());
        } else if (targetTower != null) {
            // Target is invalid, clear it and stop
            targetTower = null;
            mob.method_5942().method_6340();
        }
    }

    @Override
    public void method_6270() {
        targetTower = null;
        mob.method_5942().method_6340();
    }

    private void findNearestTower() {
        // Searches run only on the server side; on the client the old target is kept.
        if (mob.method_37908().field_9236)
            return; // Client-side, skip

        // Find regular towers first (within the normal search radius)
        class_238 searchBox = mob.method_5829().method_1014(searchRadius);
        List<TowerEntity> towers = mob.method_37908().method_8390(
                TowerEntity.class,
                searchBox,
                tower -> tower.method_5805() && TeamManager.shouldTarget(mob, tower));

        // Find King Towers - use a much larger search radius to ensure they're always
        // found
        // King towers should always be targetable from anywhere on the map
        double kingTowerSearchRadius = Math.max(searchRadius, 5000.0); // At least 5000 blocks to cover entire map
        class_238 kingTowerSearchBox = mob.method_5829().method_1014(kingTowerSearchRadius);
        List<KingTowerEntity> kingTowers = mob.method_37908().method_8390(
                KingTowerEntity.class,
                kingTowerSearchBox,
                tower -> tower.method_5805() && TeamManager.shouldTarget(mob, tower));

        // Combine all towers and find the nearest one
        class_1309 nearestTower = null;
        double nearestDistance = Double.MAX_VALUE;

        // Check regular towers first
        for (TowerEntity tower : towers) {
            // Compares squared distances, which ranks the same as true distances without taking a
            // square root.
            double distance = mob.method_5858(tower);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestTower = tower;
            }
        }

        // Check king towers
        for (KingTowerEntity kingTower : kingTowers) {
            double distance = mob.method_5858(kingTower);
            // King tower distance check is already done by the search box, so we don't
            // need to check again
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestTower = kingTower;
            }
        }

        // If no tower was found but King Towers exist, target the nearest King Tower
        if (nearestTower == null && !kingTowers.isEmpty()) {
            for (KingTowerEntity kingTower : kingTowers) {
                double distance = mob.method_5858(kingTower);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestTower = kingTower;
                }
            }
        }

        targetTower = nearestTower;
    }

    private boolean isTargetInRange(class_1309 tower) {
        // Regular towers use the search radius
        double effectiveRadius = searchRadius;
        if (tower instanceof KingTowerEntity) {
            // King towers use the same large radius as the search
            effectiveRadius = Math.max(searchRadius, 5000.0);
        }
        // Compared against the squared radius so it lines up with the squared distance.
        return mob.method_5858(tower) <= effectiveRadius * effectiveRadius;
    }

    public class_1309 getTargetTower() {
        return targetTower;
    }
}
