package me.welrirex.untitled.gameplay;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_268;
import net.minecraft.class_269;

public class EntityGlowHelper {
    /**
     * Force-assign a newly spawned entity to the correct glow team.
     * 
     * This uses the same glow team logic as EntityGlowHandler but is called
     * immediately at spawn time rather than waiting for the next server tick.
     */
    public static void assignToGlowTeam(class_1309 entity, class_269 scoreboard) {
        // Unlike the tick handler, entities with no team are left alone here rather than stripped
        // of a team and glow.
        if (entity == null || scoreboard == null)
            return;

        TeamManager.Team entityTeam = TeamManager.getEntityTeam(entity);
        if (entityTeam == null)
            return; // Entity not assigned to a team yet

        // Get or create glow teams (same names as EntityGlowHandler)
        class_268 glowTeam1 = scoreboard.method_1153("clash_team_1");
        if (glowTeam1 == null) {
            glowTeam1 = scoreboard.method_1171("clash_team_1");
            // The color is set only when the team is created; after that the tick handler keeps it
            // up to date.
            glowTeam1.method_1141(class_124.field_1078);
        }

        class_268 glowTeam2 = scoreboard.method_1153("clash_team_2");
        if (glowTeam2 == null) {
            glowTeam2 = scoreboard.method_1171("clash_team_2");
            glowTeam2.method_1141(class_124.field_1061);
        }

        // Assign entity to the correct team
        String entityUuid = entity.method_5845();
        class_268 currentTeam = scoreboard.method_1164(entityUuid);

        if (entityTeam == TeamManager.Team.TEAM_1) {
            // Remove from other team if needed
            if (currentTeam != null && currentTeam != glowTeam1) {
                scoreboard.method_1157(entityUuid, currentTeam);
            }
            // Add to Team 1 (Blue) which will make them glow blue
            try {
                // Same name-based membership as the tick handler, so both agree on which team an
                // entity is in.
                scoreboard.method_1172(entityUuid, glowTeam1);
            } catch (IllegalStateException e) {
                // Entity already in this team, ignore
            }
            entity.method_5834(true);
        } else if (entityTeam == TeamManager.Team.TEAM_2) {
            // Remove from other team if needed
            if (currentTeam != null && currentTeam != glowTeam2) {
                scoreboard.method_1157(entityUuid, currentTeam);
            }
            // Add to Team 2 (Red) which will make them glow red
            try {
                scoreboard.method_1172(entityUuid, glowTeam2);
            } catch (IllegalStateException e) {
                // Entity already in this team, ignore
            }
            entity.method_5834(true);
        }
    }
}
