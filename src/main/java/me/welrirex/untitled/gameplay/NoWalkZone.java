package me.welrirex.untitled.gameplay;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.entities.TowerEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * Defines the no-walk zone around the large body of water.
 * Ground entities are restricted from entering this zone.
 * Only flying entities can cross the water (fly through the zone).
 * 
 * Zone dimensions:
 * - x from -4 to 4
 * - z from -15 to 14, around the water center at z=-0.5
 * - y from -10 to 10
 */
public class NoWalkZone {
    // Zone boundaries
    private static final double MIN_X = -4;
    /**
     * These bounds are inclusive on every side, so a point at exactly x=4 or z=14 still counts as
     * inside.
     */
    private static final double MAX_X = 4;
    private static final double MIN_Z = -15;
    private static final double MAX_Z = 14;
    private static final double MIN_Y = -10;
    private static final double MAX_Y = 10;

    
    // Bridges are at Z=16 (south) and Z=-17 (north), spanning x=-4 to x=4
    private static final double SOUTH_BRIDGE_Z = 16.0;
    private static final double NORTH_BRIDGE_Z = -17.0;
    /**
     * The bridge x span has to equal the zone width; clamped exit points land on x in [-4, 4],
     * which is directly beside the zone.
     */
    private static final double BRIDGE_MIN_X = -4.0;  // Must match zone width
    private static final double BRIDGE_MAX_X = 4.0;  // Must match zone width
    
    // Detection tracking for stuck entities
    private static class StuckTracker {
        class_243 lastPosition;
        int stuckTicks;
        class_243 redirectTarget;
        
        StuckTracker(class_243 pos) {
            this.lastPosition = pos;
            this.stuckTicks = 0;
            this.redirectTarget = null;
        }
    }
    
    /**
     * This is a plain HashMap, so it has to be accessed from a single thread only.
     */
    private static final Map<UUID, StuckTracker> stuckTrackers = new HashMap<>();
    private static final int STUCK_THRESHOLD_TICKS = 20; // 1 second at 20 TPS
    private static final double STUCK_DISTANCE_THRESHOLD = 0.5; // blocks
    private static final double ZONE_EDGE_PROXIMITY = 1.5; // blocks from zone edge to check
    
    /**
     * Check if a position is inside the no-walk zone.
     */
    public static boolean isInsideZone(class_243 pos) {
        return pos.field_1352 >= MIN_X && pos.field_1352 <= MAX_X &&
               pos.field_1350 >= MIN_Z && pos.field_1350 <= MAX_Z &&
               pos.field_1351 >= MIN_Y && pos.field_1351 <= MAX_Y;
    }
    
    /**
     * Check if a coordinate triple is inside the no-walk zone.
     */
    public static boolean isInsideZone(double x, double y, double z) {
        return x >= MIN_X && x <= MAX_X &&
               z >= MIN_Z && z <= MAX_Z &&
               y >= MIN_Y && y <= MAX_Y;
    }
    
    /**
     * Check if a path from one position to another goes through the zone.
     * Checks multiple points along the path.
     */
    public static boolean pathGoesThroughZone(class_243 start, class_243 end) {
        // Sample points along the path
        double distance = start.method_1022(end);
        // At least 5 intervals are sampled. Example: 30 blocks gives 15 intervals and 16 points,
        // about 2 blocks apart; a zone crossing narrower than the spacing can be missed.
        int samples = Math.max(5, (int)(distance / 2.0)); // Check every 2 blocks
        
        for (int i = 0; i <= samples; i++) {
            double t = (double)i / samples;
            // t runs from 0 to 1, so both endpoints are checked as well.
            class_243 sample = start.method_35590(end, t);
            if (isInsideZone(sample)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Get the bounding box for the zone.
     */
    public static class_238 getBoundingBox() {
        return new class_238(MIN_X, MIN_Y, MIN_Z, MAX_X, MAX_Y, MAX_Z);
    }
    
    /**
     * Calculate exit point when leaving the zone.
     * Mobs should go through bridges to continue, choosing the closest bridge.
     * South bridge is at Z≈16, north bridge is at Z≈-17.
     */
    public static class_243 findExitPoint(class_243 currentPos) {
        // Choose the closest bridge
        double distToSouthBridge = Math.abs(currentPos.field_1350 - SOUTH_BRIDGE_Z);
        double distToNorthBridge = Math.abs(currentPos.field_1350 - NORTH_BRIDGE_Z);
        
        double targetBridgeZ;
        // A tie goes to the south bridge. The midpoint is z=-0.5, where both distances equal 16.5.
        if (distToSouthBridge <= distToNorthBridge) {
            targetBridgeZ = SOUTH_BRIDGE_Z; // Use south bridge (z=16)
        } else {
            targetBridgeZ = NORTH_BRIDGE_Z; // Use north bridge (z=-17)
        }
        
        // Find closest point on bridge - ensure it's within bridge bounds
        double exitX = currentPos.field_1352;
        // Clamp X to bridge bounds
        if (exitX < BRIDGE_MIN_X) exitX = BRIDGE_MIN_X;
        if (exitX > BRIDGE_MAX_X) exitX = BRIDGE_MAX_X;
        
        // Return bridge point
        return new class_243(exitX, currentPos.field_1351, targetBridgeZ);
    }
    
    /**
     * Check if an entity is a ground entity (should respect the zone).
     * Uses FlyingEntityHelper to determine if entity is flying.
     */
    public static boolean isGroundEntity(class_1309 entity) {
        // Returns true if entity should respect the zone (NOT a flying entity)
        return !FlyingEntityHelper.isFlyingEntity(entity);
    }
    
    /**
     * Enforce the restriction for a ground entity.
     * Returns true if the entity was moved (was inside zone and moved out).
     * Only ground entities are affected.
     * An entity inside the zone is moved to the nearest bridge point.
     */
    public static boolean enforceZone(class_1314 entity) {
        // Only ground entities need enforcement
        if (!isGroundEntity(entity)) {
            return false;
        }
        
        class_243 pos = entity.method_19538();
        
        // If entity is inside zone, move it to the nearest bridge point
        if (isInsideZone(pos)) {
            class_243 exitPoint = findNearestSafePoint(pos);
            
            // Move entity to exit point
            entity.method_5814(exitPoint.field_1352, exitPoint.field_1351, exitPoint.field_1350);
            entity.method_5942().method_6340();
            return true;
        }
        
        return false;
    }
    
    /**
     * Find the nearest bridge point for ground entities.
     * Picks whichever of the south (z≈16) and north (z≈-17) bridges is closer in z.
     */
    private static class_243 findNearestSafePoint(class_243 pos) {
        double distToSouthBridge = Math.abs(pos.field_1350 - SOUTH_BRIDGE_Z);
        double distToNorthBridge = Math.abs(pos.field_1350 - NORTH_BRIDGE_Z);
        double targetBridgeZ;
        if (distToSouthBridge <= distToNorthBridge) {
            targetBridgeZ = SOUTH_BRIDGE_Z;
        } else {
            targetBridgeZ = NORTH_BRIDGE_Z;
        }
        
        // Find closest point on bridge - ensure it's within bridge bounds
        double safeX = pos.field_1352;
        // Clamp X to bridge bounds
        if (safeX < BRIDGE_MIN_X) safeX = BRIDGE_MIN_X;
        if (safeX > BRIDGE_MAX_X) safeX = BRIDGE_MAX_X;
        
        // Keep the current Y
        return new class_243(safeX, pos.field_1351, targetBridgeZ);
    }
    
    /**
     * Check if a position is near the zone edge (within ZONE_EDGE_PROXIMITY blocks).
     */
    public static boolean isNearZoneEdge(class_243 pos) {
        // Check if near south edge
        if (pos.field_1350 >= MAX_Z && pos.field_1350 <= MAX_Z + ZONE_EDGE_PROXIMITY &&
            pos.field_1352 >= MIN_X - ZONE_EDGE_PROXIMITY && pos.field_1352 <= MAX_X + ZONE_EDGE_PROXIMITY) {
            return true;
        }
        // Check if near north edge
        if (pos.field_1350 <= MIN_Z && pos.field_1350 >= MIN_Z - ZONE_EDGE_PROXIMITY &&
            pos.field_1352 >= MIN_X - ZONE_EDGE_PROXIMITY && pos.field_1352 <= MAX_X + ZONE_EDGE_PROXIMITY) {
            return true;
        }
        // Check if near west edge
        if (pos.field_1352 <= MIN_X && pos.field_1352 >= MIN_X - ZONE_EDGE_PROXIMITY &&
            pos.field_1350 >= MIN_Z && pos.field_1350 <= MAX_Z) {
            return true;
        }
        // Check if near east edge
        if (pos.field_1352 >= MAX_X && pos.field_1352 <= MAX_X + ZONE_EDGE_PROXIMITY &&
            pos.field_1350 >= MIN_Z && pos.field_1350 <= MAX_Z) {
            return true;
        }
        return false;
    }
    
    /**
     * Detect if a ground entity is stuck at the zone edge.
     * Tracks movement over time and identifies entities that aren't moving.
     */
    public static boolean isStuckAtZoneEdge(class_1314 entity) {
        UUID uuid = entity.method_5667();
        class_243 currentPos = entity.method_19538();
        
        StuckTracker tracker = stuckTrackers.get(uuid);
        // The first call for an entity only records where it is and never reports it as stuck.
        if (tracker == null) {
            tracker = new StuckTracker(currentPos);
            stuckTrackers.put(uuid, tracker);
            return false;
        }
        
        // Check if position has changed
        double distanceMoved = currentPos.method_1022(tracker.lastPosition);
        
        // Movement is measured from the last time the entity moved freely, not from the last tick,
        // so slow creeping near the edge still adds up toward stuck.
        if (isNearZoneEdge(currentPos) && distanceMoved < STUCK_DISTANCE_THRESHOLD) {
            // Entity is near edge and not moving - increment stuck ticks
            tracker.stuckTicks++;
            
            // Stays true every call once 20 ticks are reached, until the entity moves or leaves
            // the edge band.
            if (tracker.stuckTicks >= STUCK_THRESHOLD_TICKS) {
                return true;
            }
        } else {
            // Entity is moving or not near edge - reset tracking
            tracker.stuckTicks = 0;
            tracker.lastPosition = currentPos;
            tracker.redirectTarget = null;
        }
        
        return false;
    }
    
    /**
     * Get a redirect target for a stuck entity.
     * Finds the nearest walkable passage point and caches it.
     */
    public static class_243 getRedirectTarget(class_1314 entity, class_1309 target) {
        UUID uuid = entity.method_5667();
        StuckTracker tracker = stuckTrackers.get(uuid);
        
        // If we have a cached redirect target that hasn't been reached, use it
        if (tracker != null && tracker.redirectTarget != null) {
            double distToRedirect = entity.method_19538().method_1022(tracker.redirectTarget);
            // Within 2 blocks the cached target counts as reached; it is cleared and a new passage
            // point is computed.
            if (distToRedirect > 2.0) { // Still need to walk to it
                return tracker.redirectTarget;
            } else {
                // Reached redirect target, clear it and try to walk to target
                tracker.redirectTarget = null;
                tracker.stuckTicks = 0;
            }
        }
        
        // Find nearest walkable passage point
        class_243 redirectTarget = findNearestWalkablePassage(entity.method_19538(), target.method_19538());
        // With no tracker the result is returned but not cached.
        if (tracker != null) {
            tracker.redirectTarget = redirectTarget;
        }
        
        return redirectTarget;
    }
    
    /**
     * Find the nearest walkable passage point from current position to target.
     * South bridge is at Z≈16, north bridge is at Z≈-17.
     * Returns a point on whichever bridge is closest to the entity.
     */
    public static class_243 findNearestWalkablePassage(class_243 entityPos, class_243 targetPos) {
        // Choose the closest bridge
        double distToSouthBridge = Math.abs(entityPos.field_1350 - SOUTH_BRIDGE_Z);
        double distToNorthBridge = Math.abs(entityPos.field_1350 - NORTH_BRIDGE_Z);
        double bridgeZ;
        if (distToSouthBridge <= distToNorthBridge) {
            bridgeZ = SOUTH_BRIDGE_Z; // Use south bridge (z≈16)
        } else {
            bridgeZ = NORTH_BRIDGE_Z; // Use north bridge (z≈-17)
        }
        
        // Find closest point on bridge to current position - ensure within bridge bounds
        double bridgeX = entityPos.field_1352;  // Start with entity's X position
        // Clamp X to bridge bounds using explicit comparisons
        if (bridgeX < BRIDGE_MIN_X) {
            bridgeX = BRIDGE_MIN_X;
        } else if (bridgeX > BRIDGE_MAX_X) {
            bridgeX = BRIDGE_MAX_X;
        }
        
        // Return the closest bridge point
        return new class_243(bridgeX, entityPos.field_1351, bridgeZ);
    }
    
    /**
     * Clear stuck tracking for an entity (e.g., when it dies or is removed).
     */
    public static void resetStuckTracking(UUID entityUuid) {
        stuckTrackers.remove(entityUuid);
    }
    
    /**
     * Clear all stuck tracking once it grows past 1000 entries.
     */
    public static void cleanupStuckTrackers() {
        // Entries are removed only by resetStuckTracking; past 1000 all tracking is dropped,
        // including current stuck counts.
        if (stuckTrackers.size() > 1000) {
            stuckTrackers.clear(); // Emergency cleanup - unlikely to trigger normally
        }
    }
    
    /**
     * Safe navigation method that prevents ground entities from pathing into the zone.
     * Also enables navigation-based bridge crossing when target is on the other side.
     * Use this instead of directly starting navigation toward the target.
     */
    public static void safeNavigateTo(class_1314 entity, class_1309 target, double speed) {
        // Flying entities don't need bridge routing
        if (!isGroundEntity(entity)) {
            // Flying entities path straight to the target, ignoring the zone.
            entity.method_5942().method_6335(target, speed);
            return;
        }
        
        class_243 entityPos = entity.method_19538();
        class_243 targetPos = target.method_19538();
        
        // PRIORITY: a stuck entity is redirected before any other check
        if (isStuckAtZoneEdge(entity)) {
            class_243 redirectTarget = getRedirectTarget(entity, target);
            if (redirectTarget != null) {
                entity.method_5942().method_6337(redirectTarget.field_1352, redirectTarget.field_1351, redirectTarget.field_1350, speed);
                return;
            }
        }
        
        // Check if the path goes through the no-walk zone - never allow entities to go through it
        if (pathGoesThroughZone(entityPos, targetPos)) {
            // If entity is already inside the zone, exit through bridge
            if (isInsideZone(entityPos)) {
                class_243 exitPoint = findExitPoint(entityPos);
                entity.method_5942().method_6337(exitPoint.field_1352, exitPoint.field_1351, exitPoint.field_1350, speed);
                return;
            }
            
            // Entity is outside - check if it's already at a bridge
            boolean onSouthBridge = Math.abs(entityPos.field_1350 - SOUTH_BRIDGE_Z) <= 2.0 && 
                                   entityPos.field_1352 >= BRIDGE_MIN_X && entityPos.field_1352 <= BRIDGE_MAX_X;
            boolean onNorthBridge = Math.abs(entityPos.field_1350 - NORTH_BRIDGE_Z) <= 2.0 && 
                                   entityPos.field_1352 >= BRIDGE_MIN_X && entityPos.field_1352 <= BRIDGE_MAX_X;
            
            if (onSouthBridge || onNorthBridge) {
                // Already on bridge - navigate directly to target
                entity.method_5942().method_6335(target, speed);
                return;
            }
            
            // Entity is outside but not at bridge - navigate to bridge first
            class_243 waypoint = findNearestWalkablePassage(entityPos, targetPos);
            entity.method_5942().method_6337(waypoint.field_1352, waypoint.field_1351, waypoint.field_1350, speed);
            return;
        }
        
        // If target is far away (more than 15 blocks), route via a bridge when crossing the water
        double distanceToTarget = entityPos.method_1022(targetPos);
        // Beyond 15 blocks, crossing the water is detected by the x side alone, even if the
        // sampled path missed the zone.
        if (distanceToTarget > 15.0) {
            // For long distances, check if entity and target are on opposite sides of the water
            double centerX = 0.0;
            // The water runs along z, so its sides are told apart by x. Here x < 0 counts as the
            // west side; in findPathAroundZone, x > 0 counts as east, so x = 0 exactly is classed
            // differently by the two.
            boolean entityOnWestSide = entityPos.field_1352 < centerX;
            boolean targetOnWestSide = targetPos.field_1352 < centerX;
            boolean needsToCross = entityOnWestSide != targetOnWestSide;
            
            if (needsToCross) {
                // If entity is inside the zone, exit through bridge
                if (isInsideZone(entityPos)) {
                    class_243 exitPoint = findExitPoint(entityPos);
                    entity.method_5942().method_6337(exitPoint.field_1352, exitPoint.field_1351, exitPoint.field_1350, speed);
                    return;
                }
                
                // Need to cross - check if target is inside zone
                if (isInsideZone(targetPos)) {
                    // Target is inside zone - redirect to closest edge point
                    class_243 waypoint = findClosestEdgePoint(entityPos, targetPos);
                    entity.method_5942().method_6337(waypoint.field_1352, waypoint.field_1351, waypoint.field_1350, speed);
                    return;
                }
                
                // Enemy king towers are approached directly only after both of that team's towers
                // are gone; otherwise the mob still detours by bridge.
                if (shouldAllowBridgeCrossing(entity, target)) {
                    // Target is an enemy king tower whose team has lost both towers - go directly
                    entity.method_5942().method_6335(target, speed);
                    return;
                }
                
                // Check if already on bridge
                boolean onSouthBridge = Math.abs(entityPos.field_1350 - SOUTH_BRIDGE_Z) <= 2.0 && 
                                       entityPos.field_1352 >= BRIDGE_MIN_X && entityPos.field_1352 <= BRIDGE_MAX_X;
                boolean onNorthBridge = Math.abs(entityPos.field_1350 - NORTH_BRIDGE_Z) <= 2.0 && 
                                       entityPos.field_1352 >= BRIDGE_MIN_X && entityPos.field_1352 <= BRIDGE_MAX_X;
                
                if (onSouthBridge || onNorthBridge) {
                    // Already on bridge - navigate directly to target
                    entity.method_5942().method_6335(target, speed);
                    return;
                }
                
                // Need to cross - navigate to bridge first when on opposite side from target
                class_243 waypoint = findNearestWalkablePassage(entityPos, targetPos);
                entity.method_5942().method_6337(waypoint.field_1352, waypoint.field_1351, waypoint.field_1350, speed);
                return;
            }
            
            // Not crossing and path doesn't go through zone - navigate directly
            entity.method_5942().method_6335(target, speed);
            return;
        }
        
        // Close target (within 15 blocks) whose path avoids the zone - navigate directly
        entity.method_5942().method_6335(target, speed);
    }
    
    /**
     * Find the closest point just outside the zone edge to the target.
     * Used when target is inside the zone.
     */
    private static class_243 findClosestEdgePoint(class_243 entityPos, class_243 targetPos) {
        // targetPos is inside the zone at this point (caller checks isInsideZone)
        double targetX = targetPos.field_1352;
        double targetZ = targetPos.field_1350;
        double targetY = targetPos.field_1351;
        
        // Check distances to each edge
        double distToLeft = Math.abs(targetX - MIN_X);
        double distToRight = Math.abs(targetX - MAX_X);
        double distToFront = Math.abs(targetZ - MAX_Z);
        double distToBack = Math.abs(targetZ - MIN_Z);
        
        // Find the minimum distance
        double edgeX = targetX;
        double edgeZ = targetZ;
        
        // Ties go in the order west, east, south, north. The point is pushed 0.5 blocks past that
        // edge, and y and the other axis are taken from the target.
        if (distToLeft <= distToRight && distToLeft <= distToFront && distToLeft <= distToBack) {
            // Closest to left edge (west/-X side) - expand OUTWARD from MIN_X boundary
            edgeX = MIN_X - 0.5;
        } else if (distToRight <= distToFront && distToRight <= distToBack) {
            // Closest to right edge (east/+X side) - expand OUTWARD from MAX_X boundary
            edgeX = MAX_X + 0.5;
        } else if (distToFront <= distToBack) {
            // Closest to front edge (south/+Z side) - expand OUTWARD from MAX_Z boundary
            edgeZ = MAX_Z + 0.5;
        } else {
            // Closest to back edge (north/-Z side) - expand OUTWARD from MIN_Z boundary
            edgeZ = MIN_Z - 0.5;
        }
        
        return new class_243(edgeX, targetY, edgeZ);
    }
    
    /**
     * Find a waypoint that avoids the no-walk zone.
     * Routes to the nearer bridge when the target is on the other side of the water.
     */
    public static class_243 findPathAroundZone(class_243 from, class_243 to) {
        double dx = to.field_1352 - from.field_1352;
        double dz = to.field_1350 - from.field_1350;
        double dist = Math.sqrt(dx * dx + dz * dz);
        
        // Distance is in the horizontal plane only, so a target straight above or below within 0.1
        // blocks counts as reached.
        if (dist < 0.1) {
            return to; // Already at target
        }
        
        // Determine which side of water each point is on
        double centerX = 0.0;
        boolean fromEast = from.field_1352 > centerX;
        boolean toEast = to.field_1352 > centerX;
        boolean needsToCross = fromEast != toEast;
        
        if (needsToCross) {
            // Need to go through the appropriate bridge based on which bridge is closer
            double distToSouthBridge = Math.abs(from.field_1350 - SOUTH_BRIDGE_Z);
            double distToNorthBridge = Math.abs(from.field_1350 - NORTH_BRIDGE_Z);
            double targetBridgeZ;
            if (distToSouthBridge <= distToNorthBridge) {
                targetBridgeZ = SOUTH_BRIDGE_Z;
            } else {
                targetBridgeZ = NORTH_BRIDGE_Z;
            }
            
            // Check if already at bridge
            boolean onBridge = Math.abs(from.field_1350 - targetBridgeZ) <= 2.0 && 
                              from.field_1352 >= BRIDGE_MIN_X && from.field_1352 <= BRIDGE_MAX_X;
            
            if (onBridge) {
                // Already on bridge - can go directly to target
                return to;
            } else {
                // Route to nearest point on bridge - keep X position if possible
                double waypointX = from.field_1352;  // Start with current X position
                // Clamp X to bridge bounds
                if (waypointX < BRIDGE_MIN_X) waypointX = BRIDGE_MIN_X;
                if (waypointX > BRIDGE_MAX_X) waypointX = BRIDGE_MAX_X;
                return new class_243(waypointX, from.field_1351, targetBridgeZ);
            }
        }
        
        // Otherwise, allow direct pathing
        return to;
    }
    
    /**
     * Check if bridge crossing should be allowed for this entity and target.
     * Returns true only if the target is a KingTowerEntity of the other team
     * and both towers of that team are destroyed.
     */
    private static boolean shouldAllowBridgeCrossing(class_1314 entity, class_1309 target) {
        // Check if target is a king tower
        if (!(target instanceof KingTowerEntity)) {
            return false;
        }
        
        // Get entity's team
        TeamManager.Team entityTeam = TeamManager.getEntityTeam(entity);
        if (entityTeam == null) {
            return false;
        }
        
        // Get target tower's team
        TeamManager.Team targetTeam = TeamManager.getEntityTeam(target);
        if (targetTeam == null || targetTeam == entityTeam) {
            // Target has no team or same team - shouldn't target it anyway
            return false;
        }
        
        // Check if both towers for the target team are destroyed
        boolean bothTowersDestroyed = false;
        if (targetTeam == TeamManager.Team.TEAM_1) {
            TowerEntity tower1 = TowerManager.getTeam1Tower1();
            TowerEntity tower2 = TowerManager.getTeam1Tower2();
            // A tower that is missing, removed, or at zero health counts as destroyed.
            boolean tower1Destroyed = (tower1 == null || tower1.method_31481() || tower1.method_6032() <= 0.0F);
            boolean tower2Destroyed = (tower2 == null || tower2.method_31481() || tower2.method_6032() <= 0.0F);
            bothTowersDestroyed = tower1Destroyed && tower2Destroyed;
        } else if (targetTeam == TeamManager.Team.TEAM_2) {
            TowerEntity tower1 = TowerManager.getTeam2Tower1();
            TowerEntity tower2 = TowerManager.getTeam2Tower2();
            boolean tower1Destroyed = (tower1 == null || tower1.method_31481() || tower1.method_6032() <= 0.0F);
            boolean tower2Destroyed = (tower2 == null || tower2.method_31481() || tower2.method_6032() <= 0.0F);
            bothTowersDestroyed = tower1Destroyed && tower2Destroyed;
        }
        
        // Only allow bridge crossing if both towers are destroyed
        return bothTowersDestroyed;
    }
    
}
