package me.welrirex.untitled.gameplay;

import java.util.EnumSet;

import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_243;

/**
 * Goal that makes ground mobs visit their nearest first waypoint and then
 * the waypoint paired with it, once each.
 */
public class MandatoryWaypointGoal extends class_1352 {
    private final class_1314 mob;
    private class_243 targetWaypoint;
    private class_243 firstWaypoint;
    private boolean hasReachedFirstWaypoint = false;
    private boolean hasReachedBothWaypoints = false;
    private int checkCooldown = 0;
    private static final int CHECK_INTERVAL = 10; // Ticks between waypoint checks
    
    public MandatoryWaypointGoal(class_1314 mob) {
        this.mob = mob;
        // Claims only the one control flag, so goals using other flags can still run alongside
        // this one.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
    @Override
    public boolean method_6264() {
        // DO NOT start if this is a flying entity
        if (FlyingEntityHelper.isFlyingEntity(mob)) {
            return false;
        }
        
        // Don't start if already reached both waypoints
        if (hasReachedBothWaypoints) {
            return false;
        }
        
        class_243 pos = mob.method_19538();
        // The nearest first waypoint is looked up again on each start check, so it follows the
        // mob's current position.
        firstWaypoint = WaypointManager.getNearestFirstWaypoint(pos);
        if (firstWaypoint == null) {
            return false;
        }
        
        // If haven't reached first waypoint yet, target it
        if (!hasReachedFirstWaypoint) {
            targetWaypoint = firstWaypoint;
        } else {
            // Already reached first waypoint, now target the paired waypoint
            targetWaypoint = WaypointManager.getPairedWaypoint(firstWaypoint);
        }
        
        // A missing paired waypoint makes the goal refuse to start, even after the first waypoint
        // was reached.
        return targetWaypoint != null;
    }
    
    @Override
    public boolean method_6266() {
        // Stop if we've reached both waypoints
        if (hasReachedBothWaypoints) {
            return false;
        }
        
        // Check if we've reached the current target waypoint
        if (checkCooldown <= 0) {
            class_243 pos = mob.method_19538();
            
            if (targetWaypoint != null && WaypointManager.hasReachedWaypoint(pos, targetWaypoint)) {
                // Reached the current target waypoint
                if (hasReachedFirstWaypoint) {
                    // We reached both waypoints - stop pathing
                    hasReachedBothWaypoints = true;
                    mob.method_5942().method_6340();
                    return false;
                }
                
                // Reached first waypoint - now target the paired second waypoint
                hasReachedFirstWaypoint = true;
                // Reaching the first waypoint switches the target to its pair; if there is no
                // pair, the goal ends on the final return.
                targetWaypoint = WaypointManager.getPairedWaypoint(firstWaypoint);
                
                if (targetWaypoint != null) {
                    // Navigate to second waypoint
                    mob.method_5942().method_6337(targetWaypoint.field_1352, targetWaypoint.field_1351, targetWaypoint.field_1350, 1.0D);
                    checkCooldown = CHECK_INTERVAL;
                    return true; // Continue pathing to second waypoint
                }
            }
            checkCooldown = CHECK_INTERVAL;
        } else {
            checkCooldown--;
        }
        
        // Continue if we have a target and haven't reached both waypoints
        return targetWaypoint != null && !hasReachedBothWaypoints;
    }
    
    @Override
    public void method_6269() {
        if (targetWaypoint != null) {
            class_243 mobPos = mob.method_19538();
            
            // Check if path goes through zone (ground entities only)
            if (NoWalkZone.isGroundEntity(mob) && NoWalkZone.pathGoesThroughZone(mobPos, targetWaypoint)) {
                // Find waypoint around zone
                class_243 waypoint = NoWalkZone.findPathAroundZone(mobPos, targetWaypoint);
                mob.method_5942().method_6337(waypoint.field_1352, waypoint.field_1351, waypoint.field_1350, 1.0D);
            } else {
                // Navigate directly to the target waypoint
                mob.method_5942().method_6337(targetWaypoint.field_1352, targetWaypoint.field_1351, targetWaypoint.field_1350, 1.0D);
            }
        }
    }
    
    @Override
    public void method_6268() {
        // Keep navigating to target waypoint
        if (targetWaypoint != null && !hasReachedBothWaypoints) {
            class_243 mobPos = mob.method_19538();
            
            // Check if path goes through zone (ground entities only) - only checks NoWalkZone, not terrain
            if (NoWalkZone.isGroundEntity(mob) && NoWalkZone.pathGoesThroughZone(mobPos, targetWaypoint)) {
                // Find waypoint around zone
                class_243 waypoint = NoWalkZone.findPathAroundZone(mobPos, targetWaypoint);
                mob.method_5942().method_6337(waypoint.field_1352, waypoint.field_1351, waypoint.field_1350, 1.0D);
            } else {
                // Navigate directly to the target waypoint
                mob.method_5942().method_6337(targetWaypoint.field_1352, targetWaypoint.field_1351, targetWaypoint.field_1350, 1.0D);
            }
            
            // Check if we've reached the waypoint
            if (checkCooldown <= 0) {
                class_243 pos = mob.method_19538();
                // This repeats the reach check in the continue test, and both share one cooldown
                // counter, so the cooldown drops about twice as fast while both run.
                if (WaypointManager.hasReachedWaypoint(pos, targetWaypoint)) {
                    if (!hasReachedFirstWaypoint) {
                        // Reached first waypoint
                        hasReachedFirstWaypoint = true;
                        targetWaypoint = WaypointManager.getPairedWaypoint(firstWaypoint);
                        if (targetWaypoint != null) {
                            mob.method_5942().method_6337(targetWaypoint.field_1352, targetWaypoint.field_1351, targetWaypoint.field_1350, 1.0D);
                        }
                    } else {
                        // Reached both waypoints
                        hasReachedBothWaypoints = true;
                        mob.method_5942().method_6340();
                    }
                }
                checkCooldown = CHECK_INTERVAL;
            } else {
                checkCooldown--;
            }
        }
    }
    
    @Override
    public void method_6270() {
        // Only the targets are cleared on stop; the reached flags persist until reset is called.
        targetWaypoint = null;
        firstWaypoint = null;
        mob.method_5942().method_6340();
    }
    
    /**
     * Reset for next spawn
     */
    public void reset() {
        hasReachedFirstWaypoint = false;
        hasReachedBothWaypoints = false;
        targetWaypoint = null;
        firstWaypoint = null;
    }
    
    /**
     * Check if both waypoints have been reached
     */
    public boolean hasReachedBothWaypoints() {
        return hasReachedBothWaypoints;
    }
}
