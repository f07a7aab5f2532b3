package me.welrirex.untitled.gameplay;

import java.util.List;

import me.welrirex.untitled.entities.BalloonEntity;
import me.welrirex.untitled.entities.BatEntity;
import me.welrirex.untitled.entities.GolemEntity;
import me.welrirex.untitled.entities.HogRiderEntity;
import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.entities.TowerEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_238;

/**
 * Unified targeting goal for all entities with tower change detection.
 * While targeting a tower, switches to any enemy troop that comes into range.
 * Melee entities other than bats cannot target flying entities.
 */
public class UnifiedTeamAwareTargetGoal extends class_1400<class_1309> {
    
    /**
     * Holds the current target across ticks. It is cleared only when the target becomes invalid,
     * so a troop target is kept even after a closer enemy appears.
     */
    private class_1309 lockedTarget = null;
    private static final double ENEMY_DETECTION_RANGE = 25.0;
    private static final double TOWER_DETECTION_RANGE = 50.0;
    /**
     * Golems, balloons and hog riders search four times as far as other mobs, so they can find a
     * tower from across the arena.
     */
    private static final double TOWER_ONLY_TOWER_DETECTION = 200.0;  // Long range for tower-only entities
    
    public UnifiedTeamAwareTargetGoal(class_1308 mob, boolean checkVisibility) {
        super(mob, class_1309.class, checkVisibility);
    }
    
    @Override
    public boolean method_6264() {
        // Tower-only entities (Golem, Balloon, HogRider) can ONLY attack towers
        if (isTowerOnlyEntity()) {
            return findTower();
        }
        
        // If we have a locked target, check if it's still alive and valid
        if (lockedTarget != null && isTargetAliveAndValid(lockedTarget)) {
            this.field_6644 = lockedTarget;
            return true;
        }
        
        // Otherwise find nearest enemy
        class_1309 nearestEnemy = findNearestEnemy();
        if (nearestEnemy != null) {
            this.field_6644 = nearestEnemy;
            lockedTarget = nearestEnemy;
            return true;
        }
        
        // If no enemies nearby, target towers
        return findTower();
    }
    
    @Override
    public boolean method_6266() {
        // Check if current target is still valid
        if (lockedTarget == null || !isTargetAliveAndValid(lockedTarget)) {
            lockedTarget = null;
            this.field_6644 = null;
            return false;
        }
        
        // Current target is valid, keep it
        this.field_6644 = lockedTarget;
        
        // Check if we're attacking a tower - if so, check every tick for an enemy in range
        boolean currentIsTower = lockedTarget instanceof TowerEntity || lockedTarget instanceof KingTowerEntity;
        
        // Tower-only entities stay on their tower; a troop would fail isTargetAliveAndValid for them.
        if (currentIsTower && !isTowerOnlyEntity()) {
            // Find nearest enemy - if one exists, switch to it
            class_1309 nearestEnemy = findNearestEnemy();
            if (nearestEnemy != null) {
                // We found an enemy, switch to it immediately
                this.field_6644 = nearestEnemy;
                lockedTarget = nearestEnemy;
                this.field_6660.method_5980(nearestEnemy);
            }
        }
        
        return true;
    }
    
    @Override
    public void method_6270() {
        super.method_6270();
    }
    
    /**
     * Check if target is still alive, valid, and is a proper target
     */
    private boolean isTargetAliveAndValid(class_1309 target) {
        if (target == null || !target.method_5805() || target.method_31481()) {
            return false;
        }
        
        // Must still be a valid target
        if (!TeamManager.shouldTarget(this.field_6660, target)) {
            return false;
        }
        
        // Check flying restriction for melee entities
        if (FlyingEntityHelper.isMeleeEntity(this.field_6660) && 
            FlyingEntityHelper.isFlyingEntity(target) && 
            !(this.field_6660 instanceof BatEntity)) {
            return false;
        }
        
        // For tower-only entities, target must be a tower
        if (isTowerOnlyEntity()) {
            return target instanceof TowerEntity || target instanceof KingTowerEntity;
        }
        
        return true;
    }
    
    /**
     * Find nearest enemy entity that is NOT a tower
     */
    private class_1309 findNearestEnemy() {
        class_238 searchBox = this.field_6660.method_5829().method_1014(ENEMY_DETECTION_RANGE);
        List<class_1309> allEntities = this.field_6660.method_37908().method_8390(
            class_1309.class,
            searchBox,
            e -> e != this.field_6660 && e.method_5805() && 
                 !(e instanceof class_1657) &&
                 !(e instanceof TowerEntity) &&
                 !(e instanceof KingTowerEntity)
        );
        
        class_1309 nearest = null;
        double nearestDist = Double.MAX_VALUE;
        
        for (class_1309 entity : allEntities) {
            // Must be a valid target
            if (!TeamManager.shouldTarget(this.field_6660, entity)) {
                continue;
            }
            
            // Check flying restriction for melee entities
            if (FlyingEntityHelper.isMeleeEntity(this.field_6660) && 
                FlyingEntityHelper.isFlyingEntity(entity) && 
                !(this.field_6660 instanceof BatEntity)) {
                continue;
            }
            
            double dist = this.field_6660.method_5858(entity);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = entity;
            }
        }
        
        return nearest;
    }
    
    /**
     * Find the nearest enemy tower or king tower and lock onto it
     */
    private boolean findTower() {
        // The tower search rule is the same as in TowerTargetGoal: a king tower replaces the
        // regular tower only when it is strictly closer.
        double detectionRange = isTowerOnlyEntity() ? TOWER_ONLY_TOWER_DETECTION : TOWER_DETECTION_RANGE;
        class_238 searchBox = this.field_6660.method_5829().method_1014(detectionRange);
        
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
        
        class_1309 closestTower = null;
        double closestDist = Double.MAX_VALUE;
        
        for (TowerEntity tower : towers) {
            double dist = this.field_6660.method_5858(tower);
            if (dist < closestDist) {
                closestDist = dist;
                closestTower = tower;
            }
        }
        
        for (KingTowerEntity tower : kingTowers) {
            double dist = this.field_6660.method_5858(tower);
            if (dist < closestDist) {
                closestDist = dist;
                closestTower = tower;
            }
        }
        
        if (closestTower != null) {
            this.field_6644 = closestTower;
            lockedTarget = closestTower;
            return true;
        }
        
        return false;
    }
    
    /**
     * Check if this is a tower-only entity (can only attack towers, not enemy units)
     */
    private boolean isTowerOnlyEntity() {
        return this.field_6660 instanceof GolemEntity || 
               this.field_6660 instanceof BalloonEntity ||
               this.field_6660 instanceof HogRiderEntity;
    }
}
