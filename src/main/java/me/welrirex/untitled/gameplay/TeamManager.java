package me.welrirex.untitled.gameplay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Manages team assignments during clashes.
 * Ensures players and their own summons are on the same team,
 * and enemy team players and summons are on the other team.
 */
public class TeamManager {
    public enum Team {
        TEAM_1("Team 1", class_124.field_1078),
        TEAM_2("Team 2", class_124.field_1061);

        private final String displayName;
        private final class_124 color;

        Team(String displayName, class_124 color) {
            this.displayName = displayName;
            this.color = color;
        }

        public String getDisplayName() {
            return displayName;
        }

        public class_124 getColor() {
            return color;
        }

        public Team getOpposite() {
            // Always maps to the other of the two teams.
            return this == TEAM_1 ? TEAM_2 : TEAM_1;
        }
    }

    // Maps player UUIDs to their assigned team
    private static final Map<UUID, Team> playerTeams = new ConcurrentHashMap<>();
    
    // Maps entity UUIDs to their assigned team
    private static final Map<UUID, Team> entityTeams = new ConcurrentHashMap<>();

    // Teams given to the first and second player
    private static Team currentTeam1 = Team.TEAM_1;
    /**
     * Never changed here, so the first player is always TEAM_1 and the second TEAM_2.
     */
    private static Team currentTeam2 = Team.TEAM_2;

    /**
     * Assigns teams to players in a clash.
     * First player gets team 1, second player gets team 2.
     */
    public static void assignTeams(List<class_3222> players) {
        // Entity teams are cleared as well, so summons from an earlier clash lose their team.
        playerTeams.clear();
        entityTeams.clear();
        
        // Players past the second are given no team.
        if (players.size() >= 2) {
            playerTeams.put(players.get(0).method_5667(), currentTeam1);
            playerTeams.put(players.get(1).method_5667(), currentTeam2);
        } else if (players.size() == 1) {
            playerTeams.put(players.get(0).method_5667(), currentTeam1);
        }
    }

    /**
     * Gets the current team assignment for a player
     */
    public static Team getPlayerTeam(class_1657 player) {
        return playerTeams.get(player.method_5667());
    }

    /**
     * Gets the team assignment for an entity (mob, summon, etc.)
     */
    public static Team getEntityTeam(class_1309 entity) {
        return entityTeams.get(entity.method_5667());
    }

    /**
     * Assigns an entity to the same team as a player
     */
    public static void assignEntityToPlayerTeam(class_1309 entity, class_1657 player) {
        Team playerTeam = getPlayerTeam(player);
        // A player with no team leaves the entity unassigned instead of storing a null value.
        if (playerTeam != null) {
            entityTeams.put(entity.method_5667(), playerTeam);
        }
    }

    /**
     * Assigns an entity to a specific team
     */
    public static void assignEntityToTeam(class_1309 entity, Team team) {
        entityTeams.put(entity.method_5667(), team);
    }

    /**
     * Checks if two entities are on the same team
     */
    public static boolean areOnSameTeam(class_1309 entity1, class_1309 entity2) {
        // Players are only in the player-team map, so their team is read from there.
        Team team1 = entity1 instanceof class_1657 player1 ? getPlayerTeam(player1) : getEntityTeam(entity1);
        Team team2 = entity2 instanceof class_1657 player2 ? getPlayerTeam(player2) : getEntityTeam(entity2);
        
        // An entity with no team is never on anyone's team, so it counts as an enemy of
        // everything.
        if (team1 == null || team2 == null) return false;
        return team1 == team2;
    }

    /**
     * Checks if two entities are not on the same team (enemies)
     */
    public static boolean areEnemies(class_1309 entity1, class_1309 entity2) {
        // Two untracked entities also count as enemies.
        return !areOnSameTeam(entity1, entity2);
    }

    /**
     * Determines if an entity should target another entity
     * Returns false if they're on the same team or the target is a player, true if they're enemies
     */
    public static boolean shouldTarget(class_1309 attacker, class_1309 target) {
        if (areOnSameTeam(attacker, target)) {
            return false; // Never target our own team
        }
        
        // Never target players
        if (target instanceof class_1657) {
            return false;
        }
        
        // The same-team case has already returned above, so this is always true when reached.
        return areEnemies(attacker, target);
    }

    /**
     * Clears all team assignments
     */
    public static void clearTeams() {
        playerTeams.clear();
        entityTeams.clear();
    }

    /**
     * Removes an entity's team assignment
     */
    public static void removeEntity(class_1309 entity) {
        entityTeams.remove(entity.method_5667());
    }

    /**
     * Gets all entities on a specific team
     */
    public static List<UUID> getEntitiesOnTeam(Team team) {
        // Returns a new list, so later team changes do not alter it.
        return entityTeams.entrySet().stream()
                .filter(e -> e.getValue() == team)
                .map(Map.Entry::getKey)
                .collect(ArrayList::new, ArrayList::add, ArrayList::addAll);
    }

    /**
     * Gets team info as a formatted string
     */
    public static String getTeamInfo() {
        StringBuilder info = new StringBuilder("Team Assignments:\n");
        // Prints the map as it stands, with each UUID paired with its enum name.
        info.append("Players: ").append(playerTeams).append("\n");
        info.append("Entities: ").append(entityTeams.size()).append(" entities tracked");
        return info.toString();
    }
}
