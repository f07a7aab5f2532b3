// Stand-in for Minecraft's Scoreboard (class_269): teams by name and the team of each score holder.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamsByHolder = new HashMap<>();

    /** getTeam */
    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    /** addTeam */
    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    /** removeTeam */
    public void method_1191(class_268 team) {
        teams.remove(team.getName());
        team.getPlayerList().forEach(teamsByHolder::remove);
        team.getPlayerList().clear();
    }

    /** getScoreHolderTeam */
    public class_268 method_1164(String holder) {
        return teamsByHolder.get(holder);
    }

    /** addScoreHolderToTeam: leaves its old team first. */
    public boolean method_1172(String holder, class_268 team) {
        class_268 old = teamsByHolder.get(holder);
        // A holder already on this team is left as is and gives false here, while Minecraft's
        // Scoreboard clears and re-adds it and returns true.
        if (old == team) {
            return false;
        }
        if (old != null) {
            method_1157(holder, old);
        }
        teamsByHolder.put(holder, team);
        team.getPlayerList().add(holder);
        return true;
    }

    /** removeScoreHolderFromTeam */
    public void method_1157(String holder, class_268 team) {
        if (teamsByHolder.get(holder) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
        }
        teamsByHolder.remove(holder);
        team.getPlayerList().remove(holder);
    }
}
