package me.welrirex.untitled.gameplay;

import java.util.List;

import me.welrirex.untitled.entities.ArchersEntity;
import me.welrirex.untitled.entities.ArrowsEntity;
import me.welrirex.untitled.entities.BabyDragonEntity;
import me.welrirex.untitled.entities.BalloonEntity;
import me.welrirex.untitled.entities.BarbarianEntity;
import me.welrirex.untitled.entities.BatEntity;
import me.welrirex.untitled.entities.DartGoblinEntity;
import me.welrirex.untitled.entities.FireballEntity;
import me.welrirex.untitled.entities.GoblinEntity;
import me.welrirex.untitled.entities.GolemEntity;
import me.welrirex.untitled.entities.HogRiderEntity;
import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.entities.KnightEntity;
import me.welrirex.untitled.entities.LogEntity;
import me.welrirex.untitled.entities.MegaKnightEntity;
import me.welrirex.untitled.entities.MiniPekkaEntity;
import me.welrirex.untitled.entities.MinionsEntity;
import me.welrirex.untitled.entities.NightWitchEntity;
import me.welrirex.untitled.entities.PekkaEntity;
import me.welrirex.untitled.entities.SkeletonEntity;
import me.welrirex.untitled.entities.SpearGoblinEntity;
import me.welrirex.untitled.entities.TowerEntity;
import me.welrirex.untitled.entities.WitchEntity;
import me.welrirex.untitled.entities.WizardEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Adds a colored glowing outline to the game's entities.
 * 
 * The outline comes from Minecraft's built-in glowing effect, which is drawn
 * in the color of the scoreboard team the entity belongs to.
 * 
 * How it works:
 * 1. Team 1 (BLUE) - scoreboard team "clash_team_1"
 * 2. Team 2 (RED) - scoreboard team "clash_team_2"
 * 3. Entities are added to these teams based on TeamManager.getEntityTeam()
 * 4. Entities are marked as glowing with setGlowing(true)
 * 5. Minecraft renders the outline in the team's color automatically
 * 
 * Entities without a team are removed from their scoreboard team and stop
 * glowing.
 */

public class EntityGlowHandler {

    private static class_268 glowTeam1 = null;
    private static class_268 glowTeam2 = null;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(EntityGlowHandler::onServerTick);
    }

    /**
     * Glow state is refreshed only when the server tick count is a multiple of 5, so a change can
     * take up to 4 ticks to show.
     */
    private static void onServerTick(MinecraftServer server) {
        // Update glowing every 5 ticks for performance optimization
        if (server.method_3780() % 5 != 0)
            return;

        for (class_3218 world : server.method_3738()) {
            updateEntityGlowing(world, server.method_3845());
        }
    }

    /**
     * The teams are fetched again on every pass, because a team stored earlier may already have
     * been removed from the scoreboard.
     */
    private static void updateEntityGlowing(class_3218 world, class_269 scoreboard) {
        // Team 1 (Blue)
        glowTeam1 = scoreboard.method_1153("clash_team_1");
        if (glowTeam1 == null) {
            // Team doesn't exist - create it
            glowTeam1 = scoreboard.method_1171("clash_team_1");
        }
        // Always update the team's props
        glowTeam1.method_1141(class_124.field_1078); // Blue

        // Team 2 (Red)
        glowTeam2 = scoreboard.method_1153("clash_team_2");
        if (glowTeam2 == null) {
            // Team doesn't exist - create it
            glowTeam2 = scoreboard.method_1171("clash_team_2");
        }
        // Always update the team's props
        glowTeam2.method_1141(class_124.field_1061); // Red

        // Find all mod entities that need glowing (exclude players and other
        // entities)
        class_238 searchBox = new class_238(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
        List<class_1309> entities = world.method_8390(class_1309.class, searchBox,
                entity -> !(entity instanceof class_1657) && // Exclude players
                        (entity instanceof ArchersEntity ||
                                entity instanceof KnightEntity ||
                                entity instanceof GolemEntity ||
                                entity instanceof MegaKnightEntity ||
                                entity instanceof WizardEntity ||
                                entity instanceof WitchEntity ||
                                entity instanceof MinionsEntity ||
                                entity instanceof MiniPekkaEntity ||
                                entity instanceof PekkaEntity ||
                                entity instanceof HogRiderEntity ||
                                entity instanceof GoblinEntity ||
                                entity instanceof BarbarianEntity ||
                                entity instanceof SkeletonEntity ||
                                entity instanceof BabyDragonEntity ||
                                entity instanceof BalloonEntity ||
                                entity instanceof NightWitchEntity ||
                                entity instanceof BatEntity ||
                                entity instanceof DartGoblinEntity ||
                                entity instanceof SpearGoblinEntity ||
                                entity instanceof TowerEntity ||
                                entity instanceof KingTowerEntity ||
                                entity instanceof LogEntity ||
                                entity instanceof FireballEntity ||
                                entity instanceof ArrowsEntity));

        for (class_1309 entity : entities) {
            TeamManager.Team entityTeam = TeamManager.getEntityTeam(entity);
            // Scoreboard teams hold score-holder names, and for these entities that name is the
            // UUID string.
            String entityUuid = entity.method_5845();
            class_268 currentTeam = scoreboard.method_1164(entityUuid);

            if (entityTeam == TeamManager.Team.TEAM_1) {
                // Remove from other team if needed
                if (currentTeam != null && currentTeam != glowTeam1) {
                    // An entity can be in only one team, so it leaves its current team before
                    // joining the new one.
                    scoreboard.method_1157(entityUuid, currentTeam);
                }
                // Add to Team 1 (Blue) which will make them glow blue
                try {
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
            } else {
                // Remove from all teams
                if (currentTeam != null) {
                    scoreboard.method_1157(entityUuid, currentTeam);
                }
                // Disable glowing
                entity.method_5834(false);
            }
        }
    }

    /**
     * Removes the glow teams from the scoreboard
     */
    public static void cleanup(class_269 scoreboard) {
        // Only teams this handler has seen are removed; the next glow pass creates them again.
        if (glowTeam1 != null) {
            scoreboard.method_1191(glowTeam1);
            glowTeam1 = null;
        }
        if (glowTeam2 != null) {
            scoreboard.method_1191(glowTeam2);
            glowTeam2 = null;
        }
    }
}
