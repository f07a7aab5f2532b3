package me.welrirex.untitled.gameplay;

import net.minecraft.class_243;

/**
 * Manages waypoints for troop pathfinding
 * Defines positions and assignments for all waypoints
 */
public class WaypointManager {
    
    // Waypoint positions
    private static final class_243 WAYPOINT_SET1_FIRST = new class_243(6.0, 0.0, 16.0);
    private static final class_243 WAYPOINT_SET1_SECOND = new class_243(-6.0, 0.0, 16.0);
    private static final class_243 WAYPOINT_SET2_FIRST = new class_243(6.0, 0.0, -17.0);
    private static final class_243 WAYPOINT_SET2_SECOND = new class_243(-6.0, 0.0, -17.0);
    
    // Waypoint positions for easy iteration
    private static final class_243[] FIRST_WAYPOINTS = {
        WAYPOINT_SET1_FIRST,
        WAYPOINT_SET2_FIRST
    };
    
    private static final class_243[] ALL_WAYPOINTS = {
        WAYPOINT_SET1_FIRST,
        WAYPOINT_SET1_SECOND,
        WAYPOINT_SET2_FIRST,
        WAYPOINT_SET2_SECOND
    };
    
    /**
     * Get the nearest first waypoint to an entity's position
     * First waypoints are the primary assignment points on each side
     */
    public static class_243 getNearestFirstWaypoint(class_243 entityPos) {
        class_243 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        
        // Squared distance is used for comparison. An exact tie keeps set 1, because it comes
        // first in the array.
        for (class_243 waypoint : FIRST_WAYPOINTS) {
            double distance = entityPos.method_1025(waypoint);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = waypoint;
            }
        }
        
        return nearest;
    }
    
    /**
     * Get the other waypoint of the same set
     * @param waypoint A first or second waypoint
     * @return The paired waypoint, or null if not a known waypoint
     */
    public static class_243 getPairedWaypoint(class_243 waypoint) {
        // Matching uses exact equals on the coordinates, so a position that is even slightly off
        // from a waypoint returns null.
        if (waypoint.equals(WAYPOINT_SET1_FIRST)) {
            return WAYPOINT_SET1_SECOND;
        } else if (waypoint.equals(WAYPOINT_SET1_SECOND)) {
            return WAYPOINT_SET1_FIRST;
        } else if (waypoint.equals(WAYPOINT_SET2_FIRST)) {
            return WAYPOINT_SET2_SECOND;
        } else if (waypoint.equals(WAYPOINT_SET2_SECOND)) {
            return WAYPOINT_SET2_FIRST;
        }
        return null;
    }
    
    /**
     * Check if a waypoint position is a first waypoint
     */
    public static boolean isFirstWaypoint(class_243 waypoint) {
        return waypoint.equals(WAYPOINT_SET1_FIRST) || waypoint.equals(WAYPOINT_SET2_FIRST);
    }
    
    /**
     * Check if an entity has reached a waypoint (within radius)
     */
    public static boolean hasReachedWaypoint(class_243 entityPos, class_243 waypoint) {
        // Reaching a waypoint ignores height and uses a circle of radius 6 on the x/z plane. For
        // example, dx = 3 and dz = 5 gives 34, which is under 36, so it counts as reached.
        double radius = 6.0;
        double dx = entityPos.field_1352 - waypoint.field_1352;
        double dz = entityPos.field_1350 - waypoint.field_1350;
        return (dx * dx + dz * dz) <= radius * radius;
    }
    
    /**
     * Get all waypoints for iteration
     */
    public static class_243[] getAllWaypoints() {
        // A copy of the array is returned so that callers cannot reorder or replace the shared
        // array entries.
        return ALL_WAYPOINTS.clone();
    }
}
