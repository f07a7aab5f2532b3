/*
 * Runs a per-player match clock for a tower-battle game on top of Fabric's end-of-server-tick
 * event, turning elapsed ticks into phases, elixir rates, remaining time and the end of the match.
 * init registers onServerTick, startFor creates a GameTimer keyed by the player's UUID, and each
 * tick advances every active timer, handles the main-game deadline, overtime sudden death and the
 * final phase, and pushes a TimerUpdatePayload every 20 ticks. Team points, the overtime flag and
 * the last tower-damage tick are static and shared by all timers, so one player's tick can decide
 * the match for everyone. endGameWithWinner freezes all timers, announces the result and schedules
 * repeated entity sweeps before tearing down each player's state.
 */
package me.welrirex.untitled.gameplay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.welrirex.untitled.entities.EntityHealthBarHelper;
import me.welrirex.untitled.entities.KingTowerEntity;
import me.welrirex.untitled.entities.TowerEntity;
import me.welrirex.untitled.network.CenterMessagePayload;
import me.welrirex.untitled.network.ClashTogglePayload;
import me.welrirex.untitled.network.TimerUpdatePayload;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_2168;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class TimerManager {

    /**
     * Three minutes at 20 ticks per second, so 3600 ticks; this is the boundary between regular
     * play and overtime.
     */
    private static final int MAIN_GAME_TICKS = 3 * 20 * 60;

    /**
     * Overtime adds 2400 ticks, so the final phase begins at tick 6000; LAST_MINUTE_TICKS (1200)
     * marks the last minute of each period.
     */
    private static final int OVERTIME_TICKS = 2 * 20 * 60;
    private static final int LAST_MINUTE_TICKS = 1 * 20 * 60;

    /**
     * Ticks between elixir gains. Smaller means faster: 28 doubles the 56-tick rate and 19 roughly
     * triples it.
     */
    private static final int ELIXIR_NORMAL_TICKS = 56;
    private static final int ELIXIR_2X_TICKS = 28;
    private static final int ELIXIR_3X_TICKS = 19;

    /**
     * One timer per player UUID. A player counts as in a match exactly while an entry exists here.
     */
    private static final Map<UUID, GameTimer> playerTimers = new ConcurrentHashMap<>();
    /**
     * Points are global rather than per timer, and checkMainGameEnd, checkSuddenDeath,
     * handleFinalPhase and endGameWithWinner all decide outcomes from them.
     */
    private static int team1Points = 0;
    private static int team2Points = 0;
    /**
     * Set once the main game ends level. It also stops checkMainGameEnd from running again for
     * later timers that reach tick 3600.
     */
    private static boolean overtimeStarted = false;
    /**
     * Shared across all timers and not cleared by resetPoints.
     */
    private static int lastTowerDamageTick = -1;

    /**
     * Any other value, including null, is ignored.
     */
    public static void awardPoint(TeamManager.Team team) {
        if (team == TeamManager.Team.TEAM_1) {
            team1Points++;
        } else if (team == TeamManager.Team.TEAM_2) {
            team2Points++;
        }
    }
    
    public static int getTeam1Points() {
        return team1Points;
    }
    
    public static int getTeam2Points() {
        return team2Points;
    }
    
    /**
     * Leaves lastTowerDamageTick and the timers untouched.
     */
    public static void resetPoints() {
        team1Points = 0;
        team2Points = 0;
        overtimeStarted = false;
    }
    
    /**
     * Declaration order matters: sendTimerUpdate sends phase.ordinal(), so reordering changes what
     * clients receive.
     */
    public enum GamePhase {
        MAIN_GAME,
        MAIN_GAME_LAST_MIN,
        OVERTIME,
        OVERTIME_LAST_MIN,
        FINAL_PHASE
    }

    /**
     * Each call registers another listener, so calling it twice would advance every timer twice
     * per tick.
     */
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            onServerTick(server);
        });
    }

    /**
     * This also clears the shared points and overtime flag, so starting any player mid-match
     * resets the score for everyone. The immediate update lets the client show the full 3600 ticks
     * before the first periodic send.
     */
    public static void startFor(class_3222 player) {
        playerTimers.put(player.method_5667(), new GameTimer());
        resetPoints();
        sendTimerUpdate(player);
    }

    public static void stopFor(class_3222 player) {
        playerTimers.remove(player.method_5667());
    }

    public static boolean isInClash(class_3222 player) {
        return playerTimers.containsKey(player.method_5667());
    }

    /**
     * For example, 2400 ticks gives MAIN_GAME_LAST_MIN, 3600 gives OVERTIME, 4800 gives
     * OVERTIME_LAST_MIN, and 6000 or more gives FINAL_PHASE. A player without a timer reads as
     * MAIN_GAME.
     */
    public static GamePhase getCurrentPhase(class_3222 player) {
        GameTimer timer = playerTimers.get(player.method_5667());
        if (timer == null) return GamePhase.MAIN_GAME;

        int totalTicks = timer.ticks;

        if (totalTicks < MAIN_GAME_TICKS - LAST_MINUTE_TICKS) {
            return GamePhase.MAIN_GAME;
        } else if (totalTicks < MAIN_GAME_TICKS) {
            return GamePhase.MAIN_GAME_LAST_MIN;
        } else if (totalTicks < MAIN_GAME_TICKS + LAST_MINUTE_TICKS) {
            return GamePhase.OVERTIME;
        } else if (totalTicks < MAIN_GAME_TICKS + OVERTIME_TICKS) {
            return GamePhase.OVERTIME_LAST_MIN;
        } else {
            return GamePhase.FINAL_PHASE;
        }
    }

    /**
     * Plain OVERTIME and FINAL_PHASE fall back to the normal 56-tick rate. Only the last minute of
     * each period speeds up.
     */
    public static int getElixirGainTicks(class_3222 player) {
        GamePhase phase = getCurrentPhase(player);
        return switch (phase) {
            case MAIN_GAME_LAST_MIN -> ELIXIR_2X_TICKS;
            case OVERTIME_LAST_MIN -> ELIXIR_3X_TICKS;
            case FINAL_PHASE -> ELIXIR_NORMAL_TICKS;
            default -> ELIXIR_NORMAL_TICKS;
        };
    }

    /**
     * Counts down to the end of the current period. At 3000 ticks it returns 600; at 4000 it
     * returns 6000 - 4000 = 2000; from 6000 on it returns 0.
     */
    public static int getRemainingTicks(class_3222 player) {
        GameTimer timer = playerTimers.get(player.method_5667());
        if (timer == null) return 0;

        int totalTicks = timer.ticks;

        if (totalTicks < MAIN_GAME_TICKS) {
            return MAIN_GAME_TICKS - totalTicks;
        } else if (totalTicks < MAIN_GAME_TICKS + OVERTIME_TICKS) {
            return (MAIN_GAME_TICKS + OVERTIME_TICKS) - totalTicks;
        } else {
            return 0;
        }
    }

    /**
     * True from tick 3600 onward, including the final phase.
     */
    public static boolean isOvertime(class_3222 player) {
        GameTimer timer = playerTimers.get(player.method_5667());
        if (timer == null) return false;
        return timer.ticks >= MAIN_GAME_TICKS;
    }

    public static boolean isFinalPhase(class_3222 player) {
        return getCurrentPhase(player) == GamePhase.FINAL_PHASE;
    }

    /**
     * Walks the online player list rather than the timer map, so the timer of a player who is not
     * in that list does not advance.
     */
    private static void onServerTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            GameTimer timer = playerTimers.get(player.method_5667());
            if (timer == null) continue;
            
            // Ended timers stay in the map, frozen, until the delayed task in endGameWithWinner
            // calls stopFor.
            if (timer.gameEnded) continue;

            // The phase is read before and after the increment, so a boundary crossing is seen on
            // exactly the tick it happens.
            GamePhase oldPhase = getCurrentPhase(player);
            timer.ticks++;

            GamePhase newPhase = getCurrentPhase(player);

            // If points differ, checkMainGameEnd ends the match and the flag stays false, so the
            // rest of this tick is skipped. Because overtimeStarted is shared, timers that reach
            // 3600 later skip the check once overtime has begun.
            if (timer.ticks == MAIN_GAME_TICKS && !overtimeStarted) {
                checkMainGameEnd(player);
                if (!overtimeStarted) continue;
            }

            if (oldPhase != newPhase) {
                handlePhaseTransition(player, oldPhase, newPhase);
            }

            // Skipped on tick 3600 itself, so a king tower found destroyed on that tick is acted
            // on one tick later, after the overtime decision.
            if (timer.ticks != MAIN_GAME_TICKS && isAnyKingTowerDestroyed(player)) {
                endGameWithWinner(player);
                continue;
            }

            // In overtime, a fallen queen or king tower ends the match only once the points
            // differ.
            if (isOvertime(player) && !isFinalPhase(player) && overtimeStarted) {
                checkSuddenDeath(player);
            }
            
            if (overtimeStarted && isOvertime(player) && !isFinalPhase(player)) {
                int remainingTicks = getRemainingTicks(player);
                if (remainingTicks <= 0) {
                    endGameWithWinner(player);
                    continue;
                }
            }

            // This runs after handlePhaseTransition, so on tick 6000 startFinalPhase has already
            // reset finalPhaseTicks and taken the points snapshot.
            if (isFinalPhase(player)) {
                handleFinalPhase(player, timer);
            }

            // Uses the timer's own tick count, so players started on different ticks receive
            // updates on different server ticks.
            if (timer.ticks % 20 == 0) {
                sendTimerUpdate(player);
            }
        }
    }

    /**
     * Only the move into FINAL_PHASE has an action; other phase changes need nothing here.
     */
    private static void handlePhaseTransition(class_3222 player, GamePhase oldPhase, GamePhase newPhase) {
        if (newPhase == GamePhase.FINAL_PHASE) {
            startFinalPhase(player);
        }
    }

    /**
     * Uses the whole online player list. Overtime items go only to players with a timer, but every
     * online player gets the OVERTIME message.
     */
    private static void checkMainGameEnd(class_3222 player) {
        List<class_3222> allPlayers = player.method_5682().method_3760().method_14571();
        
        System.out.println("TIMER DEBUG: Main game ended. Team1 Points: " + team1Points + ", Team2 Points: " + team2Points);
        
        if (team1Points == team2Points) {
            overtimeStarted = true;
            System.out.println("TIMER DEBUG: Starting overtime - points are equal");
            
            for (class_3222 p : allPlayers) {
                if (isInClash(p)) {
                    giveOvertimeItems(p);
                }
            }
            
            for (class_3222 p : allPlayers) {
                ServerPlayNetworking.send(p, new CenterMessagePayload("OVERTIME!", 6000L));
            }
        } else {
            System.out.println("TIMER DEBUG: Points differ - ending game. Team1: " + team1Points + ", Team2: " + team2Points);
            // With unequal points, endGameWithWinner picks the higher team as the winner.
            endGameWithWinner(player);
        }
    }

    /**
     * Runs vanilla item replace commands through a command source built from the server. They
     * overwrite container slots 5 to 9, all four armor slots and the offhand, and the player's
     * name is inserted directly into each command string.
     */
    private static void giveOvertimeItems(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;
        
        String playerName = player.method_5477().getString();
        class_2168 commandSource = server.method_3739().method_9206(4).method_9217();
        
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " container.5 with minecraft:diamond_axe");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " container.6 with minecraft:diamond_sword");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " container.7 with minecraft:bow");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " container.8 with minecraft:crossbow");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " container.9 with minecraft:arrow 10");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " armor.head with minecraft:diamond_helmet");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " armor.chest with minecraft:diamond_chestplate");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " armor.legs with minecraft:diamond_leggings");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " armor.feet with minecraft:diamond_boots");
        server.method_3734().method_44252(commandSource, "item replace entity " + playerName + " weapon.offhand with minecraft:shield");
    }

    /**
     * Destroyed towers alone do not end a tied overtime; a point change must first break the tie.
     */
    private static void checkSuddenDeath(class_3222 player) {
        if (TowerManager.isAnyQueenTowerDestroyed() || isAnyKingTowerDestroyed(player)) {
            if (team1Points != team2Points) {
                endGameWithWinner(player);
            }
        }
    }

    /**
     * A king tower counts as destroyed if it is null, flagged by method_31481, or at 0 health or
     * below. A null tower therefore ends the match as soon as this check runs.
     */
    private static boolean isAnyKingTowerDestroyed(class_3222 player) {
        KingTowerEntity team1King = TowerManager.getTeam1KingTower();
        KingTowerEntity team2King = TowerManager.getTeam2KingTower();
        
        boolean team1Destroyed = team1King == null || team1King.method_31481() || team1King.method_6032() <= 0;
        boolean team2Destroyed = team2King == null || team2King.method_31481() || team2King.method_6032() <= 0;
        
        return team1Destroyed || team2Destroyed;
    }

    /**
     * finalPhaseStarted makes this run once per timer. killAllTroops clears the field so that, of
     * the living entities, only towers and class_1657 entities remain while the towers wear down.
     */
    private static void startFinalPhase(class_3222 player) {
        GameTimer timer = playerTimers.get(player.method_5667());
        if (timer == null || timer.finalPhaseStarted) return;

        timer.finalPhaseStarted = true;

        killAllTroops(player.method_51469());

        timer.finalPhaseTicks = 0;
        // Snapshot of the total score; any later point award ends the final phase in
        // handleFinalPhase.
        timer.finalPhaseStartPoints = team1Points + team2Points;
    }

    /**
     * Every 20 final-phase ticks, each standing tower loses 50 health, so towers wear down until
     * one falls and ends the game. Towers that fell before the phase do not end it.
     */
    private static void handleFinalPhase(class_3222 player, GameTimer timer) {
        timer.finalPhaseTicks++;

        // finalPhaseTicks is reset to 0 when the phase starts, so the first tower damage lands 20
        // ticks into the phase. The towers are shared by every player's timer, so they are worn
        // down once per server tick.
        if (timer.finalPhaseTicks % 20 == 0 && lastTowerDamageTick != player.method_5682().method_3780()) {
            lastTowerDamageTick = player.method_5682().method_3780();
            damageAllTowers(player.method_51469());
        }

        // Any point scored since the phase began, or any fallen king tower, ends the match. The
        // winner is then decided by points alone.
        if (team1Points + team2Points != timer.finalPhaseStartPoints || isAnyKingTowerDestroyed(player)) {
            endGameWithWinner(player);
        }
    }

    /**
     * An infinite box matches every living entity the world query returns. Towers, king towers and
     * class_1657 entities are excluded, and each remaining entity takes Float.MAX_VALUE damage.
     */
    private static void killAllTroops(class_3218 world) {
        class_238 searchBox = new class_238(
                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY
        );

        List<class_1309> entities = world.method_8390(
                class_1309.class,
                searchBox,
                entity -> entity.method_5805() &&
                        !(entity instanceof TowerEntity) &&
                        !(entity instanceof KingTowerEntity) &&
                        !(entity instanceof class_1657)
        );

        for (class_1309 entity : entities) {
            entity.method_5643(world.method_48963().method_48830(), Float.MAX_VALUE);
        }
    }

    /**
     * The six towers are fetched from TowerManager on every call, so any tower replaced there
     * mid-phase is picked up on the next round.
     */
    private static void damageAllTowers(class_3218 world) {
        int damage = 50;
        
        TowerEntity team1Tower1 = TowerManager.getTeam1Tower1();
        TowerEntity team1Tower2 = TowerManager.getTeam1Tower2();
        TowerEntity team2Tower1 = TowerManager.getTeam2Tower1();
        TowerEntity team2Tower2 = TowerManager.getTeam2Tower2();
        KingTowerEntity team1King = TowerManager.getTeam1KingTower();
        KingTowerEntity team2King = TowerManager.getTeam2KingTower();
        
        if (team1Tower1 != null && !team1Tower1.method_31481() && team1Tower1.method_6032() > 0) {
            team1Tower1.damageCustomHealth(damage, "Final Phase");
        }
        if (team1Tower2 != null && !team1Tower2.method_31481() && team1Tower2.method_6032() > 0) {
            team1Tower2.damageCustomHealth(damage, "Final Phase");
        }
        if (team2Tower1 != null && !team2Tower1.method_31481() && team2Tower1.method_6032() > 0) {
            team2Tower1.damageCustomHealth(damage, "Final Phase");
        }
        if (team2Tower2 != null && !team2Tower2.method_31481() && team2Tower2.method_6032() > 0) {
            team2Tower2.damageCustomHealth(damage, "Final Phase");
        }
        
        if (team1King != null && !team1King.method_31481() && team1King.method_6032() > 0) {
            team1King.damageCustomHealth(damage, "Final Phase");
        }
        if (team2King != null && !team2King.method_31481() && team2King.method_6032() > 0) {
            team2King.damageCustomHealth(damage, "Final Phase");
        }
    }

    /**
     * Acts on every online player, not only those with timers. Marking each timer ended makes
     * onServerTick skip it from now on, and decks are stopped before the result is announced.
     */
    private static void endGameWithWinner(class_3222 player) {
        System.out.println("TIMER DEBUG: endGameWithWinner called. Team1 Points: " + team1Points + ", Team2 Points: " + team2Points + ", Overtime Started: " + overtimeStarted);
        
        List<class_3222> allPlayers = player.method_5682().method_3760().method_14571();

        for (class_3222 p : allPlayers) {
            GameTimer pTimer = playerTimers.get(p.method_5667());
            if (pTimer != null) {
                pTimer.gameEnded = true;
            }

            DeckManager.stopFor(p);
        }

        // The winner comes from points only; a null winner means a tie and shows DRAW! to
        // everyone.
        TeamManager.Team winner = null;
        if (team1Points > team2Points) {
            winner = TeamManager.Team.TEAM_1;
        } else if (team2Points > team1Points) {
            winner = TeamManager.Team.TEAM_2;
        }
        
        for (class_3222 p : allPlayers) {
            TeamManager.Team playerTeam = TeamManager.getPlayerTeam(p);
            String personalMessage;
            
            if (winner == null) {
                personalMessage = "DRAW!";
            } else if (playerTeam == winner) {
                // The § prefixes are Minecraft formatting codes, green for a win and red for a
                // loss.
                personalMessage = "§aYOU WON";
            } else {
                personalMessage = "§cYOU LOST";
            }
            
            ServerPlayNetworking.send(p, new CenterMessagePayload(personalMessage, 8000L));
        }

        for (class_3222 p : allPlayers) {
            // Everyone is moved to x 0, y 61, z 0 in the world they are already in, with zero yaw
            // and pitch.
            p.method_14251(p.method_51469(), 0.0, 61.0, 0.0, 0.0F, 0.0F);
        }

        // Sweeps every server world now, then again 40, 80 and 120 ticks later.
        for (class_3218 world : player.method_5682().method_3738()) {
            removeAllGameEntities(world);
        }

        PlacementHandler.scheduleTask(player.method_51469(), 40, () -> {
            for (class_3218 world : player.method_5682().method_3738()) {
                removeAllGameEntities(world);
            }
        });

        PlacementHandler.scheduleTask(player.method_51469(), 80, () -> {
            for (class_3218 world : player.method_5682().method_3738()) {
                removeAllGameEntities(world);
            }
        });

        PlacementHandler.scheduleTask(player.method_51469(), 120, () -> {
            for (class_3218 world : player.method_5682().method_3738()) {
                removeAllGameEntities(world);
            }
        });

        // allPlayers is the list captured when the match ended, so players who joined afterwards
        // are not reset here. stopFor finally drops the frozen timers, which makes isInClash
        // false.
        PlacementHandler.scheduleTask(player.method_51469(), 120, () -> {
            for (class_3222 p : allPlayers) {
                stopFor(p);
                ElixirManager.stopFor(p);
                SaturationManager.stopFor(p);
                MovementLockHandler.unlock(p);
                PlacementHandler.clearCooldown(p);

                p.method_31548().method_5448();

                ServerPlayNetworking.send(p, new ClashTogglePayload(false));
            }

            EntityGlowHandler.cleanup(player.method_5682().method_3845());
        });
    }

    /**
     * Works in three passes: every non-class_1657 entity from method_27909, then living
     * non-class_1657 entities found by an infinite box query, then every class_1676 found the same
     * way. Errors are caught per entity so that one failure does not stop the sweep.
     */
    public static void removeAllGameEntities(class_3218 world) {
        EntityHealthBarHelper.clearAll();

        // Copies into a list first, so removals during the loop do not change the collection being
        // walked.
        List<class_1297> allEntities = new ArrayList<>();
        world.method_27909().forEach(entity -> {
            if (!(entity instanceof class_1657)) {
                allEntities.add(entity);
            }
        });

        for (class_1297 entity : allEntities) {
            try {
                if (entity.method_31481()) continue;

                // Tries several kill paths in turn and falls back to method_6078 if the entity
                // still reports alive.
                if (entity instanceof class_1309 livingEntity) {
                    if (livingEntity.method_5805()) {
                        livingEntity.method_5643(world.method_48963().method_48830(), Float.MAX_VALUE);
                        livingEntity.method_6033(0.0f);
                        livingEntity.method_5768();

                        if (livingEntity.method_5805()) {
                            livingEntity.method_6078(world.method_48963().method_48830());
                        }
                    }
                }

                // Checked again because the kill steps above may already have flagged the entity.
                if (!entity.method_31481()) {
                    entity.method_31745(class_1297.class_5529.field_26999);
                    entity.method_5650(class_1297.class_5529.field_26999);
                    entity.method_31472();
                }

            } catch (Exception e) {
                // If the full sequence throws, this falls back to method_5650 alone, then to
                // method_31472 alone, and ignores any further error.
                try {
                    if (!entity.method_31481()) {
                        entity.method_5650(class_1297.class_5529.field_26999);
                    }
                } catch (Exception ex) {
                    try {
                        if (!entity.method_31481()) {
                            entity.method_31472();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        class_238 searchBox = new class_238(
                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY
        );

        List<class_1309> livingEntities = world.method_8390(
                class_1309.class,
                searchBox,
                entity -> !(entity instanceof class_1657)
        );

        for (class_1309 entity : livingEntities) {
            if (!entity.method_31481()) {
                try {
                    entity.method_5643(world.method_48963().method_48830(), Float.MAX_VALUE);
                    entity.method_6033(0.0f);
                    entity.method_5768();
                    entity.method_5650(class_1297.class_5529.field_26999);
                    entity.method_31472();
                } catch (Exception ignored) {
                }
            }
        }

        List<class_1676> projectiles = world.method_8390(
                class_1676.class,
                searchBox,
                entity -> true
        );

        for (class_1676 projectile : projectiles) {
            if (!projectile.method_31481()) {
                try {
                    projectile.method_5650(class_1297.class_5529.field_26999);
                    projectile.method_31472();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Sends the remaining ticks of the current period, the phase ordinal and the overtime flag.
     * Nothing is sent for a player without a timer.
     */
    private static void sendTimerUpdate(class_3222 player) {
        GameTimer timer = playerTimers.get(player.method_5667());
        if (timer == null) return;

        int remainingTicks = getRemainingTicks(player);
        GamePhase phase = getCurrentPhase(player);
        boolean isOvertime = isOvertime(player);

        ServerPlayNetworking.send(player, new TimerUpdatePayload(
                remainingTicks,
                phase.ordinal(),
                isOvertime
        ));
    }

    /**
     * Per-player state, changed only by onServerTick, startFinalPhase, handleFinalPhase and
     * endGameWithWinner.
     */
    private static class GameTimer {
        /**
         * Ticks since startFor; the count advances only while gameEnded is false.
         */
        int ticks = 0;
        /**
         * Reset to 0 when the final phase starts and raised once per tick in handleFinalPhase.
         */
        int finalPhaseTicks = 0;
        int finalPhaseStartPoints = 0;
        boolean finalPhaseStarted = false;
        boolean gameEnded = false;
    }
}
