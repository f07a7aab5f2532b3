/*
 * Keeps six static references, four regular towers and two king towers, and spawns them into a
 * server world at fixed coordinates, reusing any matching entity already inside a one-block box at
 * each spot. createTowers fills a slot only when it is null or method_31481 returns true for it.
 * destroyAllTowers calls method_5650 on each live reference and then nulls all six, which is why
 * recreateTowers runs destroy before create. The health queries read the same references but cover
 * only the four regular towers; the king towers are created and destroyed alongside them but never
 * summed or checked. Because the fields are static, every caller shares one set of towers whatever
 * world it passes in.
 */
package me.welrirex.untitled.gameplay;

import java.util.List;

import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.entities.ModEntities;
import me.welrirex.untitled.entities.TowerEntity;

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_3218;

/**
 * Manages tower entities including creation, destruction, and queries
 */
public class TowerManager {
    
    /**
     * These are the four regular tower slots. Null means not yet created or cleared by
     * destroyAllTowers, and every query below treats null as a missing tower.
     */
    private static TowerEntity team1Tower1 = null;
    private static TowerEntity team1Tower2 = null;
    private static TowerEntity team2Tower1 = null;
    private static TowerEntity team2Tower2 = null;
    /**
     * King tower slots are filled and cleared together with the regular ones, but
     * getTotalTowerHealth, areAnyTowersAlive and isAnyQueenTowerDestroyed ignore them.
     */
    private static KingTowerEntity team1KingTower = null;
    private static KingTowerEntity team2KingTower = null;
    
    // Tower spawn coordinates - easily changeable
    // Team 1 Tower 1
    private static final double TEAM1_TOWER1_X = 29.5;
    /**
     * The sign of each X constant decides the team. createTower assigns TEAM_1 and yaw 0 when x >
     * 0, and TEAM_2 with yaw 180 otherwise, so a tower placed at x = 0 or below joins team 2.
     */
    private static final double TEAM1_TOWER1_Y = 0.0;
    private static final double TEAM1_TOWER1_Z = 16.5;
    
    // Team 1 Tower 2
    private static final double TEAM1_TOWER2_X = 29.5;
    private static final double TEAM1_TOWER2_Y = 0.0;
    private static final double TEAM1_TOWER2_Z = -16.5;
    
    // Team 2 Tower 1
    private static final double TEAM2_TOWER1_X = -28.5;
    private static final double TEAM2_TOWER1_Y = 0.0;
    private static final double TEAM2_TOWER1_Z = -16.5;
    
    // Team 2 Tower 2
    private static final double TEAM2_TOWER2_X = -28.5;
    private static final double TEAM2_TOWER2_Y = 0.0;
    private static final double TEAM2_TOWER2_Z = 16.5;
    
    // King Tower coordinates - easily changeable
    private static final double TEAM1_KING_X = 39.0;
    private static final double TEAM1_KING_Y = 0.0;
    private static final double TEAM1_KING_Z = 0.5;
    
    /**
     * King tower X values follow the same sign rule, with 39.0 giving team 1 and -39.0 team 2. Z
     * of 0.5 puts them between the side towers at roughly ±16.5.
     */
    private static final double TEAM2_KING_X = -39.0;
    private static final double TEAM2_KING_Y = 0.0;
    private static final double TEAM2_KING_Z = 0.5;
    
    /**
     * Create all towers and king towers at configured positions
     */
    public static void createTowers(class_3218 world) {
        // Check if towers already exist to prevent duplicates
        if (team1Tower1 == null || team1Tower1.method_31481()) {
            // createTower may hand back an entity already standing at the spot rather than a new
            // one. When the static fields are null but the towers are still in the world, the slot
            // is reattached to the existing tower instead of spawning a duplicate.
            team1Tower1 = createTower(world, TEAM1_TOWER1_X, TEAM1_TOWER1_Y, TEAM1_TOWER1_Z, "Team 1 Tower 1");
        }
        if (team1Tower2 == null || team1Tower2.method_31481()) {
            team1Tower2 = createTower(world, TEAM1_TOWER2_X, TEAM1_TOWER2_Y, TEAM1_TOWER2_Z, "Team 1 Tower 2");
        }
        if (team2Tower1 == null || team2Tower1.method_31481()) {
            team2Tower1 = createTower(world, TEAM2_TOWER1_X, TEAM2_TOWER1_Y, TEAM2_TOWER1_Z, "Team 2 Tower 1");
        }
        if (team2Tower2 == null || team2Tower2.method_31481()) {
            team2Tower2 = createTower(world, TEAM2_TOWER2_X, TEAM2_TOWER2_Y, TEAM2_TOWER2_Z, "Team 2 Tower 2");
        }
        
        // Create king towers
        if (team1KingTower == null || team1KingTower.method_31481()) {
            team1KingTower = createKingTower(world, TEAM1_KING_X, TEAM1_KING_Y, TEAM1_KING_Z, "Team 1 King Tower");
        }
        if (team2KingTower == null || team2KingTower.method_31481()) {
            team2KingTower = createKingTower(world, TEAM2_KING_X, TEAM2_KING_Y, TEAM2_KING_Z, "Team 2 King Tower");
        }
        
        // Logs only the configured X and Z values, not whether each tower was reused or newly
        // spawned; that detail comes from the per-tower logs in createTower and createKingTower.
        System.out.println("Towers checked/created - Team 1: (" + TEAM1_TOWER1_X + ", " + TEAM1_TOWER1_Z + ") and (" + TEAM1_TOWER2_X + ", " + TEAM1_TOWER2_Z + "), King: (" + TEAM1_KING_X + ", " + TEAM1_KING_Z + "), Team 2: (" + TEAM2_TOWER1_X + ", " + TEAM2_TOWER1_Z + ") and (" + TEAM2_TOWER2_X + ", " + TEAM2_TOWER2_Z + "), King: (" + TEAM2_KING_X + ", " + TEAM2_KING_Z + ")");
    }
    
    /**
     * The lookup box is one block wide, centred on the target point. For Team 1 Tower 1 at (29.5,
     * 0.0, 16.5) it runs from (29, -0.5, 16) to (30, 0.5, 17), so a tower displaced by more than
     * half a block is not found and a second one is spawned.
     */
    private static TowerEntity createTower(class_3218 world, double x, double y, double z, String name) {
        // Check if tower already exists at this location
        List<TowerEntity> existingTowers = world.method_8390(TowerEntity.class, 
            new class_238(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5),
            entity -> true);
        
        if (!existingTowers.isEmpty()) {
            System.out.println("HEALTH LOG: TowerManager.createTower() - Tower already exists at " + x + "," + y + "," + z + ", returning existing");
            // With several matches, the first entry of the query result is kept and the others
            // stay in the world untracked.
            return existingTowers.get(0);
        }
        
        System.out.println("HEALTH LOG: TowerManager.createTower() - Creating NEW tower: " + name + " at " + x + "," + y + "," + z);
        TowerEntity tower = new TowerEntity(ModEntities.TOWER, world);
        // Position, team and yaw are all set before method_8649 is called with the tower, and the
        // glow team is assigned only after that call.
        tower.method_5814(x, y, z);
        tower.method_5875(true);
        
        // Assign team and rotation based on position
        if (x > 0) {
            // Team 1 towers use yaw 0
            TeamManager.assignEntityToTeam(tower, TeamManager.Team.TEAM_1);
            tower.method_36456(0.0f);
        } else {
            // Team 2 towers are turned around (yaw 180)
            TeamManager.assignEntityToTeam(tower, TeamManager.Team.TEAM_2);
            tower.method_36456(180.0f);
        }
        
        world.method_8649(tower);
        
        // Apply glow team from scoreboard to this tower
        EntityGlowHelper.assignToGlowTeam(tower, world.method_14170());
        
        // The cast truncates the logged health to an int.
        System.out.println("HEALTH LOG: TowerManager.createTower() - Tower spawned with health: " + (int)tower.method_6032());
        
        return tower;
    }
    
    /**
     * Follows the same flow as createTower but queries and constructs KingTowerEntity, so a
     * regular tower standing at a king tower's position is not reused.
     */
    private static KingTowerEntity createKingTower(class_3218 world, double x, double y, double z, String name) {
        // Check if king tower already exists at this location
        List<KingTowerEntity> existingTowers = world.method_8390(KingTowerEntity.class, 
            new class_238(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5),
            entity -> true);
        
        if (!existingTowers.isEmpty()) {
            System.out.println("KING TOWER LOG: King Tower already exists at " + x + "," + y + "," + z + ", returning existing");
            return existingTowers.get(0);
        }
        
        System.out.println("KING TOWER LOG: Creating NEW King Tower: " + name + " at " + x + "," + y + "," + z);
        KingTowerEntity kingTower = new KingTowerEntity(ModEntities.KING_TOWER, world);
        kingTower.method_5814(x, y, z);
        kingTower.method_5875(true);
        
        // Assign team and rotation based on position
        if (x > 0) {
            // Team 1 king tower uses yaw 0
            TeamManager.assignEntityToTeam(kingTower, TeamManager.Team.TEAM_1);
            kingTower.method_36456(0.0f);
        } else {
            // Team 2 king tower is turned around (yaw 180)
            TeamManager.assignEntityToTeam(kingTower, TeamManager.Team.TEAM_2);
            kingTower.method_36456(180.0f);
        }
        
        world.method_8649(kingTower);
        
        // Apply glow team from scoreboard
        EntityGlowHelper.assignToGlowTeam(kingTower, world.method_14170());
        
        System.out.println("KING TOWER LOG: King Tower spawned with health: " + (int)kingTower.method_6032());
        
        return kingTower;
    }
    
    /**
     * Destroy all towers and king towers
     */
    public static void destroyAllTowers(class_3218 world) {
        // Only references that are non-null and for which method_31481 returns false get
        // method_5650 with field_26999; the nulling below then runs for all six regardless.
        if (team1Tower1 != null && !team1Tower1.method_31481()) {
            team1Tower1.method_5650(class_1297.class_5529.field_26999);
        }
        if (team1Tower2 != null && !team1Tower2.method_31481()) {
            team1Tower2.method_5650(class_1297.class_5529.field_26999);
        }
        if (team2Tower1 != null && !team2Tower1.method_31481()) {
            team2Tower1.method_5650(class_1297.class_5529.field_26999);
        }
        if (team2Tower2 != null && !team2Tower2.method_31481()) {
            team2Tower2.method_5650(class_1297.class_5529.field_26999);
        }
        if (team1KingTower != null && !team1KingTower.method_31481()) {
            team1KingTower.method_5650(class_1297.class_5529.field_26999);
        }
        if (team2KingTower != null && !team2KingTower.method_31481()) {
            team2KingTower.method_5650(class_1297.class_5529.field_26999);
        }
        
        // Clear references
        team1Tower1 = null;
        team1Tower2 = null;
        team2Tower1 = null;
        team2Tower2 = null;
        team1KingTower = null;
        team2KingTower = null;
    }
    
    /**
     * Get the total health of all regular towers (not including king towers)
     */
    public static int getTotalTowerHealth() {
        // Each live regular tower adds its method_6032 value truncated to int, so 3051.9 counts as
        // 3051. A tower that method_31481 does not flag but that sits at 0 health still
        // contributes 0.
        int totalHealth = 0;
        
        if (team1Tower1 != null && !team1Tower1.method_31481()) {
            totalHealth += (int)team1Tower1.method_6032();
        }
        if (team1Tower2 != null && !team1Tower2.method_31481()) {
            totalHealth += (int)team1Tower2.method_6032();
        }
        if (team2Tower1 != null && !team2Tower1.method_31481()) {
            totalHealth += (int)team2Tower1.method_6032();
        }
        if (team2Tower2 != null && !team2Tower2.method_31481()) {
            totalHealth += (int)team2Tower2.method_6032();
        }
        
        return totalHealth;
    }
    
    /**
     * Get the maximum possible health of all regular towers
     */
    public static int getMaxTowerHealth() {
        // This is a fixed constant rather than a sum over the entities, so it stays 12208 even
        // when fewer than four towers exist.
        return 12208; // 4 towers * 3052 each
    }
    
    /**
     * Get tower health as a percentage (0.0 to 1.0)
     */
    public static double getTowerHealthPercent() {
        // Divides by the fixed 12208. For example, two towers at 3052 and two cleared slots give
        // 6104 / 12208 = 0.5; with all slots null the result is 0.0.
        return (double) getTotalTowerHealth() / getMaxTowerHealth();
    }
    
    /**
     * Check if any tower is still alive
     */
    public static boolean areAnyTowersAlive() {
        // Requires a non-null reference, method_31481 false and health above 0. Before
        // createTowers or after destroyAllTowers every slot is null, so this returns false; king
        // towers are not checked.
        return (team1Tower1 != null && !team1Tower1.method_31481() && team1Tower1.method_6032() > 0) ||
               (team1Tower2 != null && !team1Tower2.method_31481() && team1Tower2.method_6032() > 0) ||
               (team2Tower1 != null && !team2Tower1.method_31481() && team2Tower1.method_6032() > 0) ||
               (team2Tower2 != null && !team2Tower2.method_31481() && team2Tower2.method_6032() > 0);
    }
    
    /**
     * Get references to all towers
     */
    public static TowerEntity getTeam1Tower1() { return team1Tower1; }
    /**
     * The getters return the raw static fields, so callers may receive null or an entity for which
     * method_31481 is true and must check both.
     */
    public static TowerEntity getTeam1Tower2() { return team1Tower2; }
    public static TowerEntity getTeam2Tower1() { return team2Tower1; }
    public static TowerEntity getTeam2Tower2() { return team2Tower2; }
    public static KingTowerEntity getTeam1KingTower() { return team1KingTower; }
    public static KingTowerEntity getTeam2KingTower() { return team2KingTower; }
    
    /**
     * Check if any queen tower (left/right corner tower) has been destroyed
     */
    public static boolean isAnyQueenTowerDestroyed() {
        // Team 1 has 2 towers (left corner and right corner), Team 2 has 2 towers
        // If any tower is dead/removed, a queen tower has been destroyed
        boolean team1Tower1Destroyed = team1Tower1 == null || team1Tower1.method_31481() || team1Tower1.method_6032() <= 0;
        boolean team1Tower2Destroyed = team1Tower2 == null || team1Tower2.method_31481() || team1Tower2.method_6032() <= 0;
        boolean team2Tower1Destroyed = team2Tower1 == null || team2Tower1.method_31481() || team2Tower1.method_6032() <= 0;
        boolean team2Tower2Destroyed = team2Tower2 == null || team2Tower2.method_31481() || team2Tower2.method_6032() <= 0;
        
        // A null slot counts as destroyed, so this returns true before createTowers has run and
        // right after destroyAllTowers. It is the exact negation of all four towers being alive,
        // whereas areAnyTowersAlive needs only one.
        return team1Tower1Destroyed || team1Tower2Destroyed || team2Tower1Destroyed || team2Tower2Destroyed;
    }
    
    /**
     * Recreate towers
     */
    public static void recreateTowers(class_3218 world) {
        // First destroy all existing towers
        destroyAllTowers(world);
        
        // Then recreate them
        createTowers(world);
    }
    
    /**
     * Aliases for createTowers and destroyAllTowers
     */
    public static void createTower(class_3218 world) {
        // Delegates directly. This single-argument overload is public, while the five-argument
        // createTower is private and spawns a single tower.
        createTowers(world);
    }
    
    public static void destroyTower(class_3218 world) {
        destroyAllTowers(world);
    }
    
    /**
     * Alias for getTotalTowerHealth
     */
    public static int getTowerHealth() {
        // Returns the same value as getTotalTowerHealth, so king towers are excluded here too.
        return getTotalTowerHealth();
    }
}
