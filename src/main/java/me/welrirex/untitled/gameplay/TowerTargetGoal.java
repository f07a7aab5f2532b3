package me.welrirex.untitled.gameplay;

import java.util.List;

import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.entities.TowerEntity;

import net.minecraft.class_11;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1400;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * Custom goal that makes troops target towers only when no other enemies are nearby,
 * and avoids targeting towers if the path is blocked by enemy troops.
 */
public class TowerTargetGoal extends class_1400<class_1309> {
    
    /**
     * Used only to seek towers when no other enemy is within 20 blocks and no enemy troop stands
     * on the straight line to the tower.
     */
    public TowerTargetGoal(class_1314 mob, boolean checkVisibility) {
        super(mob, class_1309.class, checkVisibility);
    }
    
    @Override
    public boolean method_6264() {
        // Don't target towers if there are enemy troops nearby (easily detectable)
        if (hasNearbyNonTowerEnemies()) {
            return false;
        }
        
        // Find the nearest tower
        class_1309 nearestTower = findNearestTower();
        if (nearestTower == null) {
            return false;
        }
        
        // Check if path is clear by testing pathfinding
        if (!isPathClear(nearestTower)) {
            return false;
        }
        
        // Call the standard super method; its own closest-target search is then replaced by the
        // nearest tower
        boolean canStart = super.method_6264();
        
        // Set the target to the nearest tower
        this.field_6644 = nearestTower;
        
        return canStart && TeamManager.shouldTarget(this.field_6660, nearestTower);
    }
    
    @Override
    public boolean method_6266() {
        // Stop targeting towers if enemy troops come nearby
        if (this.field_6644 == null || !this.field_6644.method_5805()) {
            return false;
        }
        
        // Stop if enemies are nearby
        if (hasNearbyNonTowerEnemies()) {
            return false;
        }
        
        // Check if path is still clear
        if (!isPathClear(this.field_6644)) {
            return false;
        }
        
        return super.method_6266() && TeamManager.shouldTarget(this.field_6660, this.field_6644);
    }
    
    /**
     * Check if there are any enemies that are NOT towers within a certain range
     */
    private boolean hasNearbyNonTowerEnemies() {
        // On the client side this reports no enemies, and findNearestTower reports no tower, so
        // the goal never starts there.
        if (this.field_6660.method_37908().field_9236) {
            return false;
        }
        
        // The box is inflated by 20 blocks on every axis, so this is a cube check rather than a
        // sphere.
        class_238 searchBox = this.field_6660.method_5829().method_1014(20.0);
        List<class_1309> nearbyEntities = this.field_6660.method_37908().method_8390(
            class_1309.class,
            searchBox,
            e -> e != this.field_6660 && e.method_5805() && 
                 !(e instanceof TowerEntity) && 
                 !(e instanceof KingTowerEntity) &&
                 TeamManager.shouldTarget(this.field_6660, e)
        );
        
        return !nearbyEntities.isEmpty();
    }
    
    /**
     * Find the nearest enemy tower within detection range
     */
    private class_1309 findNearestTower() {
        if (this.field_6660.method_37908().field_9236) {
            return null;
        }
        
        // Regular and king towers are collected separately within 50 blocks. The strict <
        // comparison means a king tower wins only when it is strictly closer, and ties go to the
        // regular tower.
        class_238 searchBox = this.field_6660.method_5829().method_1014(50.0);
        List<TowerEntity> towers = this.field_6660.method_37908().method_8390(
            TowerEntity.class,
            searchBox,
            tower -> tower.method_5805() && TeamManager.shouldTarget(this.field_6660, tower)
        );
        
        List<KingTowerEntity> kingTowers = this.field_6660.method_37908().method_8390(
            KingTowerEntity.class,
            searchBox,
            tower -> tower.method_5805() && TeamManager.shouldTarget(this.field_6660, tower)
        );
        
        class_1309 nearest = null;
        double nearestDist = Double.MAX_VALUE;
        
        // Nearest regular tower
        for (TowerEntity tower : towers) {
            double dist = this.field_6660.method_5858(tower);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = tower;
            }
        }
        
        // A king tower wins if it is closer still
        for (KingTowerEntity kingTower : kingTowers) {
            double dist = this.field_6660.method_5858(kingTower);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = kingTower;
            }
        }
        
        return nearest;
    }
    
    /**
     * Check if there's a clear path to the target using simple raytrace-like detection
     */
    private boolean isPathClear(class_1309 target) {
        // Mobs that cannot pathfind skip both the pathfinding and the blocking checks and are
        // treated as having a clear path.
        if (!(this.field_6660 instanceof class_1314 pathAware)) {
            return true;
        }
        
        // Simple check: try to find a path to the target
        class_11 path = pathAware.method_5942().method_6349(target, 0);
        // A path that exists but does not reach the target also counts as blocked.
        if (path == null || !path.method_21655()) {
            return false;
        }
        
        // Additional check: make sure no enemy troops are in the direct line of sight
        // by checking the bounding box between mob and target
        class_243 mobPos = this.field_6660.method_19538();
        class_243 targetPos = target.method_19538();
        
        // Create a simple box along the path
        class_243 direction = targetPos.method_1020(mobPos).method_1029();
        double distance = mobPos.method_1022(targetPos);
        // There is roughly one sample every 2 blocks. For example, a distance of 9 gives 5 samples
        // at t = 0.2 to 0.8; t = 0 (the mob) and t = 1 (the target) are never checked.
        int samples = (int)(distance / 2.0) + 1;
        
        for (int i = 1; i < samples; i++) {
            double t = (double)i / samples;
            class_243 samplePos = mobPos.method_1019(direction.method_1021(distance * t));
            
            // Check for blocking enemies at this position
            class_238 checkBox = new class_238(samplePos.method_1023(0.5, 0.5, 0.5), samplePos.method_1031(0.5, 0.5, 0.5));
            List<class_1309> blocking = this.field_6660.method_37908().method_8390(
                class_1309.class,
                checkBox,
                e -> e != this.field_6660 && e != target && e.method_5805() && 
                     !(e instanceof TowerEntity) && 
                     !(e instanceof KingTowerEntity) &&
                     TeamManager.shouldTarget(this.field_6660, e)
            );
            
            if (!blocking.isEmpty()) {
                return false;
            }
        }
        
        return true;
    }
}
