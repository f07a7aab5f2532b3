/*
 * Turns a card item used by a player in a clash into troops or spells at the block the player is
 * looking at, and runs the delayed parts of spells through a small tick-based task queue. The
 * UseItemCallback listener checks several things in turn: server side, clash membership, a
 * CardItem stack, a per-player cooldown for troop cards, elixir, a raycast block hit and, for
 * troops, the no-walk zone. Only after all of these pass does it spend elixir, run the card's
 * branch, take one item from the stack, notify DeckManager and send a visual-effect payload.
 * Spells play their sound and hand the rest to scheduleTask, which queues work in pendingTasks for
 * an end-of-tick listener that counts each task down and runs it at zero. A second end-of-tick
 * listener, registered by init, removes every class_1542 entity in every world on each tick.
 */
package me.welrirex.untitled.gameplay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.welrirex.untitled.entities.ArchersEntity;
import me.welrirex.untitled.entities.BabyDragonEntity;
import me.welrirex.untitled.entities.BalloonEntity;
import me.welrirex.untitled.entities.BarbarianEntity;
import me.welrirex.untitled.entities.BatEntity;
import me.welrirex.untitled.entities.BowlerEntity;
import me.welrirex.untitled.entities.DartGoblinEntity;
import me.welrirex.untitled.entities.GoblinEntity;
import me.welrirex.untitled.entities.GolemEntity;
import me.welrirex.untitled.entities.HogRiderEntity;
import me.welrirex.untitled.entities.KnightEntity;
import me.welrirex.untitled.entities.LogEntity;
import me.welrirex.untitled.entities.MegaKnightEntity;
import me.welrirex.untitled.entities.MiniPekkaEntity;
import me.welrirex.untitled.entities.MinionsEntity;
import me.welrirex.untitled.entities.ModEntities;
import me.welrirex.untitled.entities.NightWitchEntity;
import me.welrirex.untitled.entities.PekkaEntity;
import me.welrirex.untitled.entities.SkeletonEntity;
import me.welrirex.untitled.entities.SpearGoblinEntity;
import me.welrirex.untitled.entities.WitchEntity;
import me.welrirex.untitled.entities.WizardEntity;
import me.welrirex.untitled.items.CardItem;
import me.welrirex.untitled.items.ModItems;
import me.welrirex.untitled.network.VisualEffectPayload;
import me.welrirex.untitled.sounds.ModSounds;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

/**
 * All state here is static: the cooldown map, the pending task list and the scheduler flag are
 * shared by every player and every world on the server.
 */
public class PlacementHandler {
    /**
     * Applies only to troop cards, since spell cards skip the check. A card accepted at 1000 ms
     * blocks troop cards until 1500 ms, so an attempt at 1300 ms is refused while one at 1500 ms
     * goes through.
     */
    private static final long CARD_COOLDOWN_MS = 500; // 0.5 second cooldown
    /**
     * Maps a player's UUID to the wall-clock time in milliseconds of their last troop-card attempt
     * that got past the cooldown. Entries are written only in the use listener and removed only by
     * clearCooldown, so a player's last time stays in the map between clashes.
     */
    private static final Map<UUID, Long> lastCardUseTime = new ConcurrentHashMap<>();

    
    /**
     * Forgets the player's stored time, so their next troop card passes the cooldown check at once
     * no matter how recently they played one.
     */
    public static void clearCooldown(class_3222 player) {
        lastCardUseTime.remove(player.method_5667());
    }

    /**
     * One piece of deferred work with its own tick countdown. Instances are matched by identity
     * when removed from pendingTasks, because equals is not overridden.
     */
    private static class ScheduledTask {
        Runnable task;
        /**
         * Decremented once per server tick by the scheduler listener. The task runs on the tick
         * where this reaches zero or less.
         */
        int remainingTicks;
        
        ScheduledTask(Runnable task, int remainingTicks) {
            this.task = task;
            this.remainingTicks = remainingTicks;
        }
    }
    
    /**
     * Shared queue of delayed tasks from every world. Each read or write is done inside
     * synchronized (pendingTasks), because scheduleTask and the tick listener both touch it.
     */
    private static final List<ScheduledTask> pendingTasks = new ArrayList<>();
    /**
     * Set by the first scheduleTask call so the countdown listener is registered once. Until that
     * call, no scheduler listener exists and nothing counts down.
     */
    private static boolean schedulerInitialized = false;
    
    /**
     * Each tick, the listener snapshots the queue under the lock, runs the due tasks outside the
     * lock, then removes them under the lock again. Running outside the lock lets a task call
     * scheduleTask without changing the list being iterated. A task added during the pass is not
     * in the snapshot and starts its countdown on the next tick.
     */
    private static void initScheduler() {
        if (schedulerInitialized) return;
        schedulerInitialized = true;
        
        ServerTickEvents.END_SERVER_TICK.register((server) -> {
            List<ScheduledTask> tasksToProcess;
            synchronized (pendingTasks) {
                // With an empty queue the listener returns straight away, so it costs one lock per
                // tick when nothing is pending.
                if (pendingTasks.isEmpty()) return;
                // The copy is taken while holding the lock, so the loop below can iterate without
                // it.
                tasksToProcess = new ArrayList<>(pendingTasks);
            }
            
            List<ScheduledTask> tasksToRemove = new ArrayList<>();
            for (ScheduledTask scheduled : tasksToProcess) {
                // A task queued with delay 20 goes 20, 19, and so on down to 0, and runs on the
                // 20th end of tick after it was queued.
                scheduled.remainingTicks--;
                if (scheduled.remainingTicks <= 0) {
                    // A task that throws has its stack trace printed and is still added to
                    // tasksToRemove. It is therefore never retried, and the remaining due tasks in
                    // this pass still run.
                    try {
                        scheduled.task.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tasksToRemove.add(scheduled);
                }
            }
            
            // removeAll drops only the exact instances that ran. Tasks queued by scheduleTask
            // since the snapshot was taken stay in the list.
            if (!tasksToRemove.isEmpty()) {
                synchronized (pendingTasks) {
                    pendingTasks.removeAll(tasksToRemove);
                }
            }
        });
    }
    
    /**
     * Registers an end-of-tick listener that goes over each world from server.method_3738(),
     * collects every class_1542 entity and removes each one with reason field_26999. Each call to
     * this method adds one more such listener.
     */
    private static void initCardReturnHandler() {
        ServerTickEvents.END_SERVER_TICK.register((server) -> {
            for (class_3218 world : server.method_3738()) {
                // The box is unbounded on all three axes, so position never limits the query, and
                // the predicate below accepts every entity of the class.
                class_238 searchBox = new class_238(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                    Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
                List<class_1542> itemEntities = world.method_8390(class_1542.class, searchBox,
                    (entity) -> true);
                
                for (class_1542 itemEntity : itemEntities) {
                    itemEntity.method_5650(class_1297.class_5529.field_26999);
                }
            }
        });
    }
    
    /**
     * Adds the entity to the world first, then passes it to EntityGlowHelper with
     * world.method_14170(). Every troop and the log in init go through here, while spell arrows
     * are added directly with method_8649 and get no glow team.
     */
    private static void spawnEntityWithGlow(class_3218 world, class_1309 entity) {
        world.method_8649(entity);
        EntityGlowHelper.assignToGlowTeam(entity, world.method_14170());
    }
    
    /**
     * Registers the item-removal tick listener and the use-item listener. The scheduler listener
     * is not registered here; it is added on the first scheduleTask call. Calling init again
     * registers another copy of both listeners.
     */
    public static void init() {
        initCardReturnHandler();
        // Runs on every item use. Each early return gives back method_22430 with the held stack
        // and changes nothing. Only a completed placement reaches the method_29237 return, with
        // one item already removed from the stack.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Don't process on client - let server handle it
            if (world.field_9236) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            // SERVER SIDE  from here onwards
            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            // Outside a clash, cards act as plain items. This check comes before the stack is
            // read, so no cooldown or elixir is touched for such players.
            if (!DeckManager.isInClash(serverPlayer)) {
                return class_1271.method_22430(player.method_5998(hand));
            }
            
            class_1799 stack = player.method_5998(hand);
            // Only CardItem stacks continue. Any other item leaves cooldown and elixir untouched.
            if (!(stack.method_7909() instanceof CardItem)) {
                return class_1271.method_22430(stack);
            }
            
            // Check cooldown
            class_1792 cardItem = stack.method_7909();
            // Exactly four cards count as spells. Spells skip the cooldown and the no-walk-zone
            // check and use a 100-block raycast. Every other card, including one not handled by
            // any branch below, is treated as a troop.
            boolean isSpell = cardItem == ModItems.CARD_ARROWS || cardItem == ModItems.CARD_FIREBALL || 
                            cardItem == ModItems.CARD_GIANT_SNOWBALL || cardItem == ModItems.CARD_THE_LOG;
            
            if (!isSpell) {
                UUID playerId = serverPlayer.method_5667();
                long currentTime = System.currentTimeMillis();
                Long lastUseTime = lastCardUseTime.get(playerId);
                
                // A first use has no entry and passes. Otherwise the gap since the stored time
                // must reach CARD_COOLDOWN_MS, so a gap of exactly 500 ms is accepted.
                if (lastUseTime != null && (currentTime - lastUseTime) < CARD_COOLDOWN_MS) {
                    return class_1271.method_22430(stack); // Still on cooldown
                }
                
                // The time is stored before the elixir, raycast and zone checks. A troop attempt
                // refused by one of those later checks still starts a fresh 500 ms cooldown.
                lastCardUseTime.put(playerId, currentTime);
            }
            
            int elixirCost = CardItem.getElixirCost(stack.method_7909());
            // Elixir is only checked here. It is deducted further down, after a block has been hit
            // and the zone check has passed, so a refused placement costs nothing.
            if (!ElixirManager.canSpendElixir(serverPlayer, elixirCost)) {
                return class_1271.method_22430(stack);
            }
            
            // Troops are limited to ReachHandler.EXTENDED_REACH, while spells can target blocks up
            // to 100 away.
            double range = isSpell ? 100.0 : ReachHandler.EXTENDED_REACH;
            class_239 hit = raycastFromPlayer(serverPlayer, range);
            
            // Only a result whose method_17783() is field_1332 is cast to class_3965 and placed.
            // Any other result falls through to the final return, after elixir was checked but not
            // spent.
            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_3965 bhr = (class_3965) hit;
                // placePos is the struck block position moved by method_10093 along the side from
                // method_17780. Every spawn point, spell centre and the payload coordinates below
                // are derived from it.
                class_2338 placePos = bhr.method_17777().method_10093(bhr.method_17780());
                
                // Spells may be aimed inside a NoWalkZone. Troops aimed there are refused before
                // any elixir is spent.
                if (!isSpell) {
                    // The zone test uses the centre of placePos. For placePos (10, 64, -3), the
                    // tested point is (10.5, 64.5, -2.5).
                    class_243 placementVec = new class_243(
                        placePos.method_10263() + 0.5,
                        placePos.method_10264() + 0.5,
                        placePos.method_10260() + 0.5
                    );
                    if (NoWalkZone.isInsideZone(placementVec)) {
                        return class_1271.method_22430(stack);
                    }
                }
                
                // From here on the card is committed, because elixir is deducted before the branch
                // runs. A CardItem that matches none of the branches below still pays, loses one
                // item and notifies DeckManager, with nothing spawned.
                ElixirManager.spendElixir(serverPlayer, elixirCost);
                
                // Troop branches share one pattern: build the entity, place it relative to the
                // centre of placePos, assign it to the player's team with TeamManager, spawn it
                // through spawnEntityWithGlow, and play its sound. Multi-unit cards play the sound
                // only for the first unit, so each card gives one sound.
                if (cardItem == ModItems.CARD_ARCHERS) {
                    ArchersEntity[] archers = new ArchersEntity[2];
                    for (int i = 0; i < 2; i++) {
                        archers[i] = new ArchersEntity(ModEntities.ARCHERS, serverPlayer.method_51469());
                        // The two archers stand 1.2 blocks apart along x, at centre x minus 0.6
                        // and centre x plus 0.6, with the same y and z.
                        double side = (i == 0 ? -0.6 : 0.6);
                        archers[i].method_5814(
                            placePos.method_10263() + 0.5 + side,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5
                        );
                        TeamManager.assignEntityToPlayerTeam(archers[i], serverPlayer);
                    }
                    
                    // Both archers are built and team-assigned in the loop above before either is
                    // spawned here.
                    for (int i = 0; i < 2; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), archers[i]);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                archers[i].method_23317(), archers[i].method_23318(), archers[i].method_23321(),
                                ModSounds.ARCHERS_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_ARROWS) {
                   
                    // Spell sounds are played at the caster's position, not at the target.
                    serverPlayer.method_51469().method_43128(
                        null,
                        serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                        ModSounds.ARROWS,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                    
                    // The arrows fall 20 ticks after the cast. placePos and serverPlayer are
                    // captured now, while serverPlayer.method_51469() is read again when the task
                    // runs.
                    scheduleTask(serverPlayer.method_51469(), 20, () -> {
                        spawnArrowsSpell(serverPlayer.method_51469(), placePos, serverPlayer);
                    });
                } else if (cardItem == ModItems.CARD_FIREBALL) {
                    // Fireball timing, counted from the cast: the spell task starts the fall at
                    // tick 20; the fall lasts 60 ticks, so impact lands at tick 80; and this sound
                    // task fires at tick 40, halfway through the fall. The two tasks are queued in
                    // this order but each runs on its own countdown.
                    scheduleTask(serverPlayer.method_51469(), 40, () -> {
                        serverPlayer.method_51469().method_43128(
                            null,
                            serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                            ModSounds.FIREBALL,
                            class_3419.field_15248,
                            10.0f,
                            1.0f
                        );
                    });
                    
                    scheduleTask(serverPlayer.method_51469(), 20, () -> {
                        spawnFireballSpell(serverPlayer.method_51469(), placePos, serverPlayer);
                    });
                } else if (cardItem == ModItems.CARD_GOLEM) {
                    // Single-unit troops spawn at the block centre of placePos. For placePos (10,
                    // 64, -3), the golem stands at (10.5, 64.5, -2.5).
                    GolemEntity golem = new GolemEntity(ModEntities.GOLEM, serverPlayer.method_51469());
                    golem.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(golem, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), golem);
                    
                    // GOLEM_SPAWN is played twice at the golem, once with category field_15250 and
                    // once with field_15248. The other troop branches play one sound each.
                    serverPlayer.method_51469().method_43128(
                        null,
                        golem.method_23317(), golem.method_23318(), golem.method_23321(),
                        ModSounds.GOLEM_SPAWN,
                        class_3419.field_15250,
                        10.0f,
                        1.0f
                    );
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        golem.method_23317(), golem.method_23318(), golem.method_23321(),
                        ModSounds.GOLEM_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_KNIGHT) {
                    KnightEntity knight = new KnightEntity(ModEntities.KNIGHT, serverPlayer.method_51469());
                    knight.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(knight, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), knight);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        knight.method_23317(), knight.method_23318(), knight.method_23321(),
                        ModSounds.KNIGHT_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_MEGA_KNIGHT) {
                    MegaKnightEntity megaKnight = new MegaKnightEntity(ModEntities.MEGA_KNIGHT, serverPlayer.method_51469());
                    megaKnight.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(megaKnight, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), megaKnight);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        megaKnight.method_23317(), megaKnight.method_23318(), megaKnight.method_23321(),
                        ModSounds.MEGA_KNIGHT_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_MINIONS) {
                    // Each minion is spawned inside the same loop it is built in. Archers and
                    // barbarians, by contrast, are all built first and spawned in a second loop.
                    for (int i = 0; i < 3; i++) {
                        MinionsEntity minions = new MinionsEntity(ModEntities.MINIONS, serverPlayer.method_51469());
                        // Offsets for i = 0, 1, 2 are (-0.6, -0.4), (0.0, 0.4) and (0.6, -0.4) in
                        // x and z, forming a triangle around the centre. Minions start 3 blocks
                        // above placePos instead of the usual 0.5.
                        double offsetX = (i == 0 ? -0.6 : (i == 1 ? 0.0 : 0.6));
                        double offsetZ = (i == 0 ? -0.4 : (i == 1 ? 0.4 : -0.4));
                        minions.method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 3.0,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(minions, serverPlayer);
                        spawnEntityWithGlow(serverPlayer.method_51469(), minions);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                minions.method_23317(), minions.method_23318(), minions.method_23321(),
                                ModSounds.MINIONS_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_THE_LOG) {
                    serverPlayer.method_51469().method_43128(
                        null,
                        serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                        ModSounds.THE_LOG_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                    
                    // The roll direction is fixed at cast time from where the player stands now,
                    // not from where they stand when the log appears 20 ticks later.
                    class_243 playerPos = serverPlayer.method_19538();
                    class_243 targetPos = new class_243(
                        placePos.method_10263() + 0.5, 
                        placePos.method_10264() + 0.5, 
                        placePos.method_10260() + 0.5
                    );
                    // Unit vector from the player's position to the target centre. A player at
                    // (0.5, 64.5, 0.5) and a centre at (3.5, 64.5, 4.5) differ by (3, 0, 4), of
                    // length 5, giving (0.6, 0, 0.8). Any height difference is kept, so the
                    // direction is not flat when the two heights differ.
                    class_243 rollDirection = targetPos.method_1020(playerPos).method_1029();
                    
                    // Unlike the troop branches, the log is built, directed, team-assigned and
                    // spawned together inside the delayed task, 20 ticks after the sound. No
                    // further sound plays when it appears.
                    scheduleTask(serverPlayer.method_51469(), 20, () -> {
                        LogEntity log = new LogEntity(ModEntities.LOG, serverPlayer.method_51469());
                        log.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                        // setMoveDirection receives the vector computed at cast time.
                        log.setMoveDirection(rollDirection);
                        TeamManager.assignEntityToPlayerTeam(log, serverPlayer);
                        spawnEntityWithGlow(serverPlayer.method_51469(), log);
                    });
                } else if (cardItem == ModItems.CARD_WITCH) {
                    WitchEntity witch = new WitchEntity(ModEntities.WITCH, serverPlayer.method_51469());
                    witch.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(witch, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), witch);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        witch.method_23317(), witch.method_23318(), witch.method_23321(),
                        ModSounds.WITCH_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_WIZARD) {
                    WizardEntity wizard = new WizardEntity(ModEntities.WIZARD, serverPlayer.method_51469());
                    wizard.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(wizard, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), wizard);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        wizard.method_23317(), wizard.method_23318(), wizard.method_23321(),
                        ModSounds.WIZARD_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_BOWLER) {
                    // The bowler's sound uses category field_15250, as do the balloon's sound and
                    // the first golem sound. The other troops use field_15248.
                    BowlerEntity bowler = new BowlerEntity(ModEntities.BOWLER, serverPlayer.method_51469());
                    bowler.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(bowler, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), bowler);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        bowler.method_23317(), bowler.method_23318(), bowler.method_23321(),
                        ModSounds.BOWLER_SPAWN,
                        class_3419.field_15250,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_MINI_PEKKA) {
                    MiniPekkaEntity miniPekka = new MiniPekkaEntity(ModEntities.MINI_PEKKA, serverPlayer.method_51469());
                    miniPekka.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(miniPekka, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), miniPekka);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        miniPekka.method_23317(), miniPekka.method_23318(), miniPekka.method_23321(),
                        ModSounds.MINI_PEKKA_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_PEKKA) {
                    PekkaEntity pekka = new PekkaEntity(ModEntities.PEKKA, serverPlayer.method_51469());
                    pekka.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(pekka, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), pekka);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        pekka.method_23317(), pekka.method_23318(), pekka.method_23321(),
                        ModSounds.PEKKA_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_HOG_RIDER) {
                    HogRiderEntity hogRider = new HogRiderEntity(ModEntities.HOG_RIDER, serverPlayer.method_51469());
                    hogRider.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(hogRider, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), hogRider);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        hogRider.method_23317(), hogRider.method_23318(), hogRider.method_23321(),
                        ModSounds.HOG_RIDER_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_GOBLIN) {
                    for (int i = 0; i < 3; i++) {
                        GoblinEntity goblin = new GoblinEntity(ModEntities.GOBLIN, serverPlayer.method_51469());
                        // Goblin offsets for i = 0, 1, 2 are (0.0, -0.6), (-0.6, 0.0) and (0.6,
                        // 0.0): one on the negative z side and two to the sides along x.
                        double offsetX = (i == 0 ? 0.0 : (i == 1 ? -0.6 : 0.6));
                        double offsetZ = (i == 0 ? -0.6 : 0.0);
                        goblin.method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(goblin, serverPlayer);
                        spawnEntityWithGlow(serverPlayer.method_51469(), goblin);
                        
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                goblin.method_23317(), goblin.method_23318(), goblin.method_23321(),
                                ModSounds.GOBLIN_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_BARBARIAN) {
                    // Builds two BarbarianEntity units with the same plus and minus 0.6 x offsets
                    // as the archers. CARD_BARBARIANS below uses the same entity type with five
                    // units.
                    BarbarianEntity[] barbarians = new BarbarianEntity[2];
                    for (int i = 0; i < 2; i++) {
                        barbarians[i] = new BarbarianEntity(ModEntities.BARBARIAN, serverPlayer.method_51469());
                        double offsetX = (i == 0 ? -0.6 : 0.6);
                        barbarians[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5
                        );
                        TeamManager.assignEntityToPlayerTeam(barbarians[i], serverPlayer);
                    }
                    
                    
                    for (int i = 0; i < 2; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), barbarians[i]);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                barbarians[i].method_23317(), barbarians[i].method_23318(), barbarians[i].method_23321(),
                                ModSounds.BARBARIAN_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_BALLOON) {
                    // The balloon spawns 5 blocks above placePos. The baby dragon branch uses the
                    // same height.
                    BalloonEntity balloon = new BalloonEntity(ModEntities.BALLOON, serverPlayer.method_51469());
                    balloon.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 5.0, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(balloon, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), balloon);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        balloon.method_23317(), balloon.method_23318(), balloon.method_23321(),
                        ModSounds.BALLOON_SPAWN,
                        class_3419.field_15250,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_BABY_DRAGON) {
                    BabyDragonEntity babyDragon = new BabyDragonEntity(ModEntities.BABY_DRAGON, serverPlayer.method_51469());
                    babyDragon.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 5.0, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(babyDragon, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), babyDragon);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        babyDragon.method_23317(), babyDragon.method_23318(), babyDragon.method_23321(),
                        ModSounds.BABY_DRAGON_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_DART_GOBLIN) {
                    DartGoblinEntity dartGoblin = new DartGoblinEntity(ModEntities.DART_GOBLIN, serverPlayer.method_51469());
                    dartGoblin.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(dartGoblin, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), dartGoblin);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        dartGoblin.method_23317(), dartGoblin.method_23318(), dartGoblin.method_23321(),
                        ModSounds.DART_GOBLIN_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_SPEAR_GOBLIN) {
                    SpearGoblinEntity[] spearGoblins = new SpearGoblinEntity[3];
                    for (int i = 0; i < 3; i++) {
                        spearGoblins[i] = new SpearGoblinEntity(ModEntities.SPEAR_GOBLIN, serverPlayer.method_51469());
                        // Spear goblins use the same triangle of offsets as the minions, but at
                        // ground height, y plus 0.5.
                        double offsetX = (i == 0 ? -0.6 : (i == 1 ? 0.0 : 0.6));
                        double offsetZ = (i == 0 ? -0.4 : (i == 1 ? 0.4 : -0.4));
                        spearGoblins[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(spearGoblins[i], serverPlayer);
                    }
                    
                    for (int i = 0; i < 3; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), spearGoblins[i]);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                spearGoblins[i].method_23317(), spearGoblins[i].method_23318(), spearGoblins[i].method_23321(),
                                ModSounds.SPEAR_GOBLIN_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_NIGHT_WITCH) {
                    NightWitchEntity nightWitch = new NightWitchEntity(ModEntities.NIGHT_WITCH, serverPlayer.method_51469());
                    nightWitch.method_5814(placePos.method_10263() + 0.5, placePos.method_10264() + 0.5, placePos.method_10260() + 0.5);
                    TeamManager.assignEntityToPlayerTeam(nightWitch, serverPlayer);
                    spawnEntityWithGlow(serverPlayer.method_51469(), nightWitch);
                    
                    serverPlayer.method_51469().method_43128(
                        null,
                        nightWitch.method_23317(), nightWitch.method_23318(), nightWitch.method_23321(),
                        ModSounds.NIGHT_WITCH_SPAWN,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                } else if (cardItem == ModItems.CARD_BARBARIANS) {
                    // Spawns five of the BarbarianEntity type that CARD_BARBARIAN uses for two.
                    BarbarianEntity[] barbarians = new BarbarianEntity[5];
                    for (int i = 0; i < 5; i++) {
                        barbarians[i] = new BarbarianEntity(ModEntities.BARBARIAN, serverPlayer.method_51469());
                        // For i = 0 to 4, the offsets are (0, 0), (-0.8, -0.8), (0.8, -0.8),
                        // (-0.4, 0.8) and (0.4, 0.8). That puts one in the centre, two wide on the
                        // negative z side and two closer together on the positive z side.
                        double offsetX = (i == 0 ? 0.0 : (i == 1 ? -0.8 : (i == 2 ? 0.8 : (i == 3 ? -0.4 : 0.4))));
                        double offsetZ = (i == 0 ? 0.0 : (i < 3 ? -0.8 : 0.8));
                        barbarians[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(barbarians[i], serverPlayer);
                    }
                    
                    for (int i = 0; i < 5; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), barbarians[i]);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                barbarians[i].method_23317(), barbarians[i].method_23318(), barbarians[i].method_23321(),
                                ModSounds.BARBARIAN_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_BATS) {
                    BatEntity[] bats = new BatEntity[5];
                    for (int i = 0; i < 5; i++) {
                        bats[i] = new BatEntity(ModEntities.BAT, serverPlayer.method_51469());
                        // Bats use a smaller form of that five-unit layout, (0, 0), (-0.6, -0.4),
                        // (0.6, -0.4), (-0.3, 0.4) and (0.3, 0.4), at 3 blocks above placePos.
                        double offsetX = (i == 0 ? 0.0 : (i == 1 ? -0.6 : (i == 2 ? 0.6 : (i == 3 ? -0.3 : 0.3))));
                        double offsetZ = (i == 0 ? 0.0 : (i < 3 ? -0.4 : 0.4));
                        bats[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 3.0,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(bats[i], serverPlayer);
                    }
                    
                    for (int i = 0; i < 5; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), bats[i]);
                        // The sound is skipped when ModSounds.BAT_SPAWN is null, and the bats
                        // still spawn without one. The two skeleton branches guard SKELETON_SPAWN
                        // the same way.
                        if (i == 0 && ModSounds.BAT_SPAWN != null) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                bats[i].method_23317(), bats[i].method_23318(), bats[i].method_23321(),
                                ModSounds.BAT_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_GIANT_SNOWBALL) {
                    // Giant snowball timing, counted from the cast: the sound plays now, the spell
                    // task at tick 20 starts a 40-tick roll, and the hit lands at tick 60.
                    serverPlayer.method_51469().method_43128(
                        null,
                        serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                        ModSounds.GIANT_SNOWBALL,
                        class_3419.field_15248,
                        10.0f,
                        1.0f
                    );
                    
                    scheduleTask(serverPlayer.method_51469(), 20, () -> {
                        spawnGiantSnowballSpell(serverPlayer.method_51469(), placePos, serverPlayer);
                    });
                } else if (cardItem == ModItems.CARD_GOBLIN_GANG) {
                    GoblinEntity[] goblins = new GoblinEntity[3];
                    SpearGoblinEntity[] spearGoblins = new SpearGoblinEntity[3];
                    
                    for (int i = 0; i < 3; i++) {
                        goblins[i] = new GoblinEntity(ModEntities.GOBLIN, serverPlayer.method_51469());
                        double offsetX = (i == 0 ? -0.6 : (i == 1 ? 0.0 : 0.6));
                        double offsetZ = (i == 0 ? -0.4 : (i == 1 ? 0.4 : -0.4));
                        goblins[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(goblins[i], serverPlayer);
                    }
                    
                    for (int i = 0; i < 3; i++) {
                        spearGoblins[i] = new SpearGoblinEntity(ModEntities.SPEAR_GOBLIN, serverPlayer.method_51469());
                        double offsetX = (i == 0 ? -0.6 : (i == 1 ? 0.0 : 0.6));
                        // Spear goblins mirror the goblin triangle in z. At x = -0.6, a goblin
                        // stands at z -0.4 and a spear goblin at z 0.4, so the six units occupy
                        // six distinct points.
                        double offsetZ = (i == 0 ? 0.4 : (i == 1 ? -0.4 : 0.4));
                        spearGoblins[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(spearGoblins[i], serverPlayer);
                    }
                    
                    // Spawn all entities at once with glow effect
                    for (int i = 0; i < 3; i++) {
                        // All three goblins are spawned before any spear goblin. Each group plays
                        // its own sound once, so this card gives two sounds.
                        spawnEntityWithGlow(serverPlayer.method_51469(), goblins[i]);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                goblins[i].method_23317(), goblins[i].method_23318(), goblins[i].method_23321(),
                                ModSounds.GOBLIN_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                    for (int i = 0; i < 3; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), spearGoblins[i]);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                spearGoblins[i].method_23317(), spearGoblins[i].method_23318(), spearGoblins[i].method_23321(),
                                ModSounds.SPEAR_GOBLIN_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_MINION_HORDE) {
                        MinionsEntity[] minions = new MinionsEntity[6];
                    for (int i = 0; i < 6; i++) {
                        minions[i] = new MinionsEntity(ModEntities.MINIONS, serverPlayer.method_51469());
                        // The angle steps by a sixth of a turn with radius 0.8. For i = 1 the
                        // angle is pi/3, an offset of about (0.4, 0.69); for i = 3 it is pi, an
                        // offset of (-0.8, 0).
                        double angle = (i / 6.0) * Math.PI * 2;
                        double radius = 0.8;
                        double offsetX = Math.cos(angle) * radius;
                        double offsetZ = Math.sin(angle) * radius;
                        minions[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 3.0,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(minions[i], serverPlayer);
                    }
                    
                    for (int i = 0; i < 6; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), minions[i]);
                        if (i == 0) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                minions[i].method_23317(), minions[i].method_23318(), minions[i].method_23321(),
                                ModSounds.MINIONS_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_SKELETON_ARMY) {
                    SkeletonEntity[] skeletons = new SkeletonEntity[20];
                    for (int i = 0; i < 20; i++) {
                        skeletons[i] = new SkeletonEntity(ModEntities.SKELETON, serverPlayer.method_51469());
                        // Twenty skeletons are placed at angle steps of 18 degrees around the
                        // centre.
                        double angle = (i / 20.0) * Math.PI * 2;
                        // Each skeleton gets its own radius, between 1.2 and 1.8, from
                        // Math.random(). The ring therefore differs on every cast, while the
                        // angles stay fixed.
                        double radius = 1.2 + Math.random() * 0.6;
                        double offsetX = Math.cos(angle) * radius;
                        double offsetZ = Math.sin(angle) * radius;
                        skeletons[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(skeletons[i], serverPlayer);
                    }
                    
                    // Spawn all entities at once with glow effect
                    for (int i = 0; i < 20; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), skeletons[i]);
                        if (i == 0 && ModSounds.SKELETON_SPAWN != null) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                skeletons[i].method_23317(), skeletons[i].method_23318(), skeletons[i].method_23321(),
                                ModSounds.SKELETON_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                } else if (cardItem == ModItems.CARD_SKELETONS) {
                    SkeletonEntity[] skeletons = new SkeletonEntity[4];
                    for (int i = 0; i < 4; i++) {
                        skeletons[i] = new SkeletonEntity(ModEntities.SKELETON, serverPlayer.method_51469());
                        // Offsets for i = 0 to 3 are (0, 0), (-0.6, -0.4), (0.6, 0.4) and (0,
                        // 0.6).
                        double offsetX = (i == 0 ? 0.0 : (i == 1 ? -0.6 : (i == 2 ? 0.6 : 0.0)));
                        double offsetZ = (i == 0 ? 0.0 : (i == 1 ? -0.4 : (i == 2 ? 0.4 : 0.6)));
                        skeletons[i].method_5814(
                            placePos.method_10263() + 0.5 + offsetX,
                            placePos.method_10264() + 0.5,
                            placePos.method_10260() + 0.5 + offsetZ
                        );
                        TeamManager.assignEntityToPlayerTeam(skeletons[i], serverPlayer);
                    }
                    
                    // Spawn all entities at once with glow effect
                    for (int i = 0; i < 4; i++) {
                        spawnEntityWithGlow(serverPlayer.method_51469(), skeletons[i]);
                        if (i == 0 && ModSounds.SKELETON_SPAWN != null) {
                            serverPlayer.method_51469().method_43128(
                                null,
                                skeletons[i].method_23317(), skeletons[i].method_23318(), skeletons[i].method_23321(),
                                ModSounds.SKELETON_SPAWN,
                                class_3419.field_15248,
                                10.0f,
                                1.0f
                            );
                        }
                    }
                }
                
                // One card is taken from the used stack whether or not anything spawned. This
                // happens after the spawn branches and before DeckManager is told.
                stack.method_7934(1);
                
                // Notify DeckManager that card was used
                int hotbarSlot = serverPlayer.method_31548().field_7545; // Get selected slot
                // DeckManager receives the currently selected hotbar index, read after the stack
                // was reduced.
                DeckManager.onCardUsed(serverPlayer, hotbarSlot);
                
                // Sends the player a VisualEffectPayload with the text "Card Used!", the constant
                // -10496 and the integer coordinates of placePos, not the block centre.
                ServerPlayNetworking.send(serverPlayer, new VisualEffectPayload("Card Used!", -10496, 
                    placePos.method_10263(), placePos.method_10264(), placePos.method_10260()));
                // consume item BUT do NOT swing arm
                return class_1271.method_29237(stack, false);
            }
            
            // Reached when the raycast hits no block. Elixir is untouched, but for a troop card
            // the cooldown time has already been recorded.
            return class_1271.method_22430(player.method_5998(hand));
        });
    }
    
   
    
    /**
     * Calls player.method_5745 over the given distance with the arguments 1.0f and false. The
     * caller acts only on block hits, so any other result type works as a miss.
     */
    private static class_239 raycastFromPlayer(class_3222 player, double distance) {
        return player.method_5745(distance, 1.0f, false);
    }
    
    
    /**
     * Drops 50 arrows from above a disc of radius 6 around the target centre, then removes those
     * still present 80 ticks later. The use listener runs this 20 ticks after the cast.
     */
    private static void spawnArrowsSpell(class_3218 world, class_2338 placePos, class_3222 caster) {
        double targetX = placePos.method_10263() + 0.5;
        double targetY = placePos.method_10264() + 0.5;
        double targetZ = placePos.method_10260() + 0.5;
        
        double radius = 6.0; 
        List<class_1667> spawnedArrows = new ArrayList<>();
        
        int arrowCount = 50;
        
        for (int i = 0; i < arrowCount; i++) {
            
            double randomAngle = Math.random() * Math.PI * 2;
            // Angle and distance are both uniform, so arrows spread evenly over distance from the
            // centre rather than over area. As a result, they land denser near the centre than
            // near the rim.
            double randomDistance = Math.random() * radius;
            
            double x = targetX + Math.cos(randomAngle) * randomDistance;
            double z = targetZ + Math.sin(randomAngle) * randomDistance;
            
            // Spawn height is 15 blocks above the target centre, plus a random offset in the range
            // -2.5 to 2.5, so between 12.5 and 17.5 blocks up.
            double y = targetY + 15.0 + (Math.random() * 5.0 - 2.5);
            
            class_1667 arrow = new class_1667(class_1299.field_6122, world);
            
            
            arrow.method_5814(x, y, z);
            
            // Set velocity to point straight down
            arrow.method_18800(0, -1.5, 0);
            
            // Set arrow damage and properties
            arrow.method_7438(5.9);
            arrow.method_7432(caster);
            
            arrow.method_7439(false);
            
            arrow.field_7572 = class_1665.class_1666.field_7592;
            
            // Each arrow is added with method_8649 directly rather than through
            // spawnEntityWithGlow, so it joins no glow team. It is also kept in spawnedArrows for
            // the cleanup task.
            world.method_8649(arrow);
            spawnedArrows.add(arrow);
        }
        
        // Cleanup runs 80 ticks after the drop, which is 100 ticks after the cast. The list holds
        // the arrow objects themselves, and the checks below decide which of them are still
        // removed.
        scheduleTask(world, 80, () -> {
            for (class_1667 arrow : spawnedArrows) {
                // Only arrows for which method_5805() is true and method_31481() is false are
                // removed here. The rest are left as they are.
                if (arrow != null && arrow.method_5805() && !arrow.method_31481()) {
                    arrow.method_5650(class_1297.class_5529.field_26999);
                }
            }
        });
    }
    
    /**
     * Draws a ring of markers now, then queues 61 tasks, one for each tick from 0 to 60, that move
     * a particle column down from 25 blocks above the target. The task at tick 60 also deals the
     * damage and plays the impact sound.
     */
    private static void spawnFireballSpell(class_3218 world, class_2338 placePos, class_3222 caster) {
        double targetX = placePos.method_10263() + 0.5;
        double targetY = placePos.method_10264() + 0.5;
        double targetZ = placePos.method_10260() + 0.5;
        
        double radius = 3.0; // Small radius for fireball
        int fallDuration = 60; // 3 seconds to fall
        
        // Create particles in a circular pattern on the ground
        double angleStep = Math.PI / 16; // 32 particles around the circle
        // The angle rises from 0 in steps of pi/16 while below a full turn, placing one
        // field_11240 particle at radius 3 for each step, 0.1 above target height.
        for (double angle = 0; angle < Math.PI * 2; angle += angleStep) {
            double x = targetX + Math.cos(angle) * radius;
            double z = targetZ + Math.sin(angle) * radius;
            
            world.method_14199(
                class_2398.field_11240,
                x, targetY + 0.1, z,
                1, 0, 0, 0, 0
            );
        }
        
        // Schedule falling particles
        for (int tick = 0; tick <= fallDuration; tick++) {
            // The loop index is copied into a final local so each task sees its own tick. Tick 0
            // goes through scheduleTask's immediate path, and every later tick goes through the
            // queue.
            final int finalTick = tick;
            scheduleTask(world, tick, () -> {
                // progress runs from 0 to 1. At tick 30 it is 0.5, so the column is drawn at
                // targetY plus 12.5.
                float progress = (float) finalTick / fallDuration;
                double currentY = targetY + 25.0 - (25.0 * progress); // Start at targetY+25, fall to targetY
                
                // Spawn falling particles
                world.method_14199(
                    class_2398.field_11240,
                    targetX, currentY, targetZ,
                    8, 0.5, 0.5, 0.5, 0.02
                );
                
                
                world.method_14199(
                    class_2398.field_11237,
                    targetX, currentY, targetZ,
                    2, 0.2, 0.2, 0.2, 0.01
                );
                
                // When fireball hits ground
                if (finalTick >= fallDuration) {
                    
                    // At tick 60 the impact runs once: one field_11221 particle and a burst of 50
                    // field_11240 particles spread across the radius, followed by the damage and
                    // the sound.
                    world.method_14199(
                        class_2398.field_11221,
                        targetX, targetY, targetZ,
                        1, 0, 0, 0, 0
                    );
                    
                    
                    world.method_14199(
                        class_2398.field_11240,
                        targetX, targetY, targetZ,
                        50, radius, 1.0, radius, 0.1
                    );
                    
                   
                    // The box spans 3 blocks each way in x and z around the centre, and from 1
                    // below to 3 above in y, so its corners reach beyond the radius.
                    class_238 damageBox = new class_238(
                        targetX - radius, targetY - 1, targetZ - radius,
                        targetX + radius, targetY + 3, targetZ + radius
                    );
                    
                    // Only entities for which method_5805() is true and
                    // TeamManager.shouldTarget(caster, e) agrees are hit. The team test uses the
                    // caster captured when the spell began.
                    List<class_1309> nearbyEntities = world.method_8390(
                        class_1309.class,
                        damageBox,
                        (e) -> e.method_5805() && TeamManager.shouldTarget(caster, e)
                    );
                    
                    float damage = 688.0f;
                    for (class_1309 entity : nearbyEntities) {
                        double distance = entity.method_19538().method_1022(new class_243(targetX, targetY, targetZ));
                        // Damage falls off linearly with the straight-line distance from the
                        // centre, including height, and never drops below 30 percent. At distance
                        // 1, 688 times 2/3 is about 458.7. At 2.5 the multiplier is 0.167, raised
                        // to 0.3, giving 206.4. Entities in the box corners more than 3 blocks
                        // away get a negative multiplier, which is also raised to 0.3.
                        float damageMultiplier = (float) (1.0 - (distance / radius));
                        float finalDamage = damage * Math.max(damageMultiplier, 0.3f);
                        
                        entity.method_5643(world.method_48963().method_48831(), finalDamage);
                    }
                    
                    // The impact sound plays at the target centre, not at the caster, with volume
                    // 2.0. The snowball's impact uses the same sound at volume 1.5 and pitch 0.8.
                    world.method_60511(
                        null,
                        targetX, targetY, targetZ,
                        class_3417.field_15152,
                        class_3419.field_15248,
                        2.0f,
                        1.0f
                    );
                }
            });
        }
    }
    
    /**
     * Follows the fireball spell's shape with a radius of 4 and 41 ticks of effect, from 0 to 40.
     * It draws a ring of markers now, spreads particles each tick, and at tick 40 applies damage
     * and a push to each target.
     */
    private static void spawnGiantSnowballSpell(class_3218 world, class_2338 placePos, class_3222 caster) {
        double targetX = placePos.method_10263() + 0.5;
        double targetY = placePos.method_10264() + 0.5;
        double targetZ = placePos.method_10260() + 0.5;
        
        double radius = 4.0;
        int rollDuration = 40; 
        
       
        double angleStep = Math.PI / 16; 
        for (double angle = 0; angle < Math.PI * 2; angle += angleStep) {
            double x = targetX + Math.cos(angle) * radius;
            double z = targetZ + Math.sin(angle) * radius;
            
           
            world.method_14199(
                class_2398.field_28013,
                x, targetY + 0.1, z,
                1, 0, 0, 0, 0
            );
        }



        
        // Unlike the fireball, the per-tick particles here stay at a fixed height of targetY plus
        // 1 instead of descending.
        for (int tick = 0; tick <= rollDuration; tick++) {
            final int finalTick = tick;
            scheduleTask(world, tick, () -> {
                
                
                // Each tick draws 10 particles spread by radius times 0.5, which is 2 blocks, in x
                // and z.
                world.method_14199(
                    class_2398.field_28013,
                    targetX, targetY + 1.0, targetZ,
                    10, radius * 0.5, 0.5, radius * 0.5, 0.02
                );
                
                
                if (finalTick >= rollDuration) {
                    
                    world.method_14199(
                        class_2398.field_11221,
                        targetX, targetY, targetZ,
                        1, 0, 0, 0, 0
                    );
                    
                   
                    world.method_14199(
                        class_2398.field_28013, 
                        targetX, targetY, targetZ,
                        50, radius, 1.0, radius, 0.1
                    );
                    
                   
                    // The snowball's box is 8 by 4 by 8 blocks: 4 each way in x and z, and from 1
                    // below to 3 above the centre.
                    class_238 damageBox = new class_238(
                        targetX - radius, targetY - 1, targetZ - radius,
                        targetX + radius, targetY + 3, targetZ + radius
                    );
                    
                    List<class_1309> nearbyEntities = world.method_8390(
                        class_1309.class,
                        damageBox,
                        (e) -> e.method_5805() && TeamManager.shouldTarget(caster, e)
                    );
                    
                    float damage = 159.0f;
                    for (class_1309 entity : nearbyEntities) {
                        double distance = entity.method_19538().method_1022(new class_243(targetX, targetY, targetZ));
                        // With a base of 159 and a radius of 4, an entity 2 blocks away takes 159
                        // times 0.5, which is 79.5. One 3.5 blocks away gets a multiplier of
                        // 0.125, raised to 0.3, for 47.7.
                        float damageMultiplier = (float) (1.0 - (distance / radius));
                        float finalDamage = damage * Math.max(damageMultiplier, 0.3f);
                        
                        entity.method_5643(world.method_48963().method_48831(), finalDamage);
                        
                       
                        // The direction points from the centre to the entity. Only its x and z
                        // parts are used, scaled by 0.5, while the vertical value passed to
                        // method_5762 is a fixed 0.3. An entity level with the centre and straight
                        // along +x gets (0.5, 0.3, 0), and distance does not change the strength.
                        class_243 knockbackDir = entity.method_19538().method_1023(targetX, targetY, targetZ).method_1029();
                        entity.method_5762(knockbackDir.field_1352 * 0.5, 0.3, knockbackDir.field_1350 * 0.5);
                    }
                    
                    world.method_60511(
                        null,
                        targetX, targetY, targetZ,
                        class_3417.field_15152,
                        class_3419.field_15248,
                        1.5f,
                        0.8f
                    );
                }
            });
        }
    }
    
    /**
     * Entry point for all delayed work in this class. It registers the countdown listener on first
     * use, then either hands the task to world.method_8503().execute or queues it with its
     * countdown. The world matters only on that immediate path; queued tasks belong to no world
     * and run from the server tick listener.
     */
    public static void scheduleTask(class_3218 world, int delayTicks, Runnable task) {
        initScheduler();
        if (delayTicks <= 0) {
            // A delay of 0 or less skips the countdown entirely. The tick-0 tasks of the fireball
            // and snowball take this path.
            world.method_8503().execute(task);
        } else {
            // Adding uses the same lock the tick listener holds for its snapshot and its removal.
            // A task added here is therefore in either the current tick's snapshot or the next
            // one's.
            synchronized (pendingTasks) {
                pendingTasks.add(new ScheduledTask(task, delayTicks));
            }
        }
    }
}
