/*
 * Runs a mob that stops to strike a target within ATTACK_RANGE and periodically spawns four
 * skeletons on its own team. All gameplay runs in method_5773 when field_9236 is false: zone
 * enforcement, health-bar refresh, cleanup on death, the attack step and three countdown timers.
 * performAttack and summonSkeleton set the tracked IS_ATTACKING and IS_SUMMONING flags, the timers
 * clear them, and predicate reads them to choose the animation. method_7105 is left empty, so hits
 * come from performAttack as called by method_5773.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.EntityGlowHelper;
import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.NoWalkZone;
import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.UnifiedTeamAwareTargetGoal;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1429;
import net.minecraft.class_1603;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WitchEntity extends class_1314 implements GeoEntity, class_1603 {
    /**
     * Both flags are written only on the server side of method_5773 and its helpers; predicate
     * reads them to choose animations.
     */
    private static final class_2940<Boolean> IS_ATTACKING =
            class_2945.method_12791(WitchEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_SUMMONING =
            class_2945.method_12791(WitchEntity.class, class_2943.field_13323);

    /**
     * Compared with the method_5739 result to choose between standing to attack and navigating
     * toward the target.
     */
    private static final double ATTACK_RANGE = 20.0;
    /**
     * Serves as both the attack animation length and the cooldown between hits, counted in
     * method_5773 calls.
     */
    private static final int ATTACK_INTERVAL = 20;

    private int attackAnimationTicks = 0;
    private int attackCooldown = 0;
    /**
     * Starts full, so the first summon happens 140 calls after spawning; SUMMON_INTERVAL is a
     * compile-time constant, so its later declaration is fine.
     */
    private int summonCooldown = SUMMON_INTERVAL;
    private int summonAnimationTicks = 0;
    private static final int SUMMON_INTERVAL = 140;

    public WitchEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
        builder.method_56912(IS_SUMMONING, false);
    }

    /**
     * The field_23721 value of 83 is read back through method_45325 as the damage of each hit in
     * performAttack.
     */
    public static class_5132.class_5133 createWitchAttributes() {
        return class_1429.method_26828()
                .method_26868(class_5134.field_23716, 838.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 83.0)
                .method_26868(class_5134.field_23723, 2.0)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    /**
     * Lower numbers get higher priority in the goal selector; the single target-selector goal
     * picks targets with team awareness.
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000));
        this.field_6201.method_6277(6, new class_1394(this, 0.6f, 1.0f));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    /**
     * Intentionally empty; the ranged hit is driven by the cooldown in method_5773 instead.
     */
    @Override
    public void method_7105(class_1309 target, float pullProgress) {
    }

    /**
     * Returns silently on the client side or for a null or dead target, so callers need no checks
     * of their own.
     */
    private void performAttack(class_1309 target) {
        if (this.method_37908().field_9236) return;
        if (target == null || !target.method_5805()) return;

        float damage = (float) this.method_45325(class_5134.field_23721);

        // Store original velocity before damage
        class_243 originalVelocity = target.method_18798();

        // Apply damage - this will trigger the attack but may also knock back
        target.method_5643(this.method_48923().method_48831(), damage);

        // Reset velocity to prevent knockback
        target.method_18799(originalVelocity);

        // Sound and particles are each gated by their own class_3218 check; both run together
        // whenever the world is a class_3218.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.WITCH_ATTACK, class_3419.field_15250, 10F, 1.0f);
        }

        if (this.method_37908() instanceof class_3218 serverWorld) {
            spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());
        }
    }

    /**
     * Places puffs every 0.5 blocks along the unit direction, raised 1.0, then a burst of 8 at the
     * target. For a distance of 3, d runs 0 to 2.5, giving 6 points with 2 particles each; a zero
     * distance skips the loop.
     */
    private void spawnAttackParticles(class_3218 world, class_243 from, class_243 to) {
        class_243 direction = to.method_1020(from).method_1029();
        double distance = from.method_1022(to);

        for (double d = 0; d < distance; d += 0.5) {
            double x = from.field_1352 + direction.field_1352 * d;
            double y = from.field_1351 + 1.0 + direction.field_1351 * d;
            double z = from.field_1350 + direction.field_1350 * d;

            world.method_14199(class_2398.field_11249, x, y, z, 2, 0.1, 0.1, 0.1, 0.01);
        }

        world.method_14199(class_2398.field_11249, to.field_1352, to.field_1351 + 1.0, to.field_1350, 8, 0.3, 0.5, 0.3, 0.1);
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public boolean isSummoning() {
        return this.field_6011.method_12789(IS_SUMMONING);
    }

    /**
     * Turns on IS_SUMMONING for 25 calls, then places four skeletons 1.5 blocks out at angles 0,
     * π/2, π and 3π/2, giving offsets of about (1.5, 0), (0, 1.5), (-1.5, 0) and (0, -1.5).
     */
    private void summonSkeleton() {
        if (this.method_37908().field_9236) return;

        if (this.method_37908() instanceof class_3218 serverWorld) {
            summonAnimationTicks = 25;
            this.field_6011.method_12778(IS_SUMMONING, true);

            serverWorld.method_14199(
                    class_2398.field_11249,
                    this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    50, 1.5, 1.0, 1.5, 0.1
            );

            for (int i = 0; i < 4; i++) {
                SkeletonEntity skeleton = new SkeletonEntity(ModEntities.SKELETON, serverWorld);
                double angle = Math.PI * 0.5 * i;
                double offsetX = Math.cos(angle) * 1.5;
                double offsetZ = Math.sin(angle) * 1.5;

                skeleton.method_5814(this.method_23317() + offsetX, this.method_23318(), this.method_23321() + offsetZ);

                // The team is assigned before method_8649, so each skeleton joins the world
                // already on the team; a null team leaves it unassigned.
                TeamManager.Team witchTeam = TeamManager.getEntityTeam(this);
                if (witchTeam != null) {
                    TeamManager.assignEntityToTeam(skeleton, witchTeam);
                }

                serverWorld.method_8649(skeleton);
                EntityGlowHelper.assignToGlowTeam(skeleton, serverWorld.method_14170());

                // The spawn sound plays once, at the first skeleton, and not four times.
                if (i == 0) {
                    skeleton.method_37908().method_43128(null, skeleton.method_23317(), skeleton.method_23318(), skeleton.method_23321(),
                            ModSounds.SKELETON_SPAWN, class_3419.field_15250, 10f, 1.0f);
                }
            }

            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.WITCH_SKELETON_SPAWN, class_3419.field_15250, 10f, 1.0f);
        }
    }

    /**
     * The GeckoLib instance cache returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();

        // CHECK NO WALK ZONE
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        // Everything below runs only when field_9236 is false.
        if (this.method_37908().field_9236) return;

        EntityHealthBarHelper.updateHealthBar(this);

        // Cleanup runs on every call while dead or removed, and the early return stops all attacks
        // and summons.
        if (method_29504() || method_31481()) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            // REMOVE FROM TEAM ON DEATH
            TeamManager.removeEntity(this);
            // CLEANUP STUCK TRACKING
            NoWalkZone.resetStuckTracking(this.method_5667());
            return;
        }

        // Forces death with Float.MAX_VALUE damage when method_6032 is at or below zero but
        // method_29504 is still false.
        if (this.method_6032() <= 0 && !method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        class_1309 target = this.method_5968();

        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);

            // In range, it stops navigation, zeroes its own velocity and turns toward the target,
            // so it fires from a standstill; out of range, it paths toward the target at speed
            // 1.0.
            if (distance <= ATTACK_RANGE) {
                this.method_5942().method_6340();
                this.method_18800(0, 0, 0);
                this.method_5951(target, 30.0f, 30.0f);

                // Cooldown is set to 20 and then drops by one at the end of this call and of each
                // later one, reaching 0 at the end of the 19th later call, so hits land every 20
                // calls.
                if (attackCooldown <= 0) {
                    this.field_6011.method_12778(IS_ATTACKING, true);
                    attackAnimationTicks = ATTACK_INTERVAL;
                    attackCooldown = ATTACK_INTERVAL;
                    performAttack(target);
                }
            } else {
                this.method_5942().method_6335(target, 1.0);
            }
        }

        // Set to 20 in the attack call and decremented in that same call, so IS_ATTACKING clears
        // 19 calls later.
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
                                                                            // check if attacking ended
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
            }
        }

        if (summonAnimationTicks > 0) {
            summonAnimationTicks--;
            if (summonAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_SUMMONING, false);
            }
        }

        // summon when the cooldown reaches 0
        if (summonCooldown > 0) {
            summonCooldown--;
            // Reaching zero triggers the summon, and the cooldown restarts at 140 even when
            // summonSkeleton returns early.
            if (summonCooldown <= 0 && !isSummoning()) {
                summonSkeleton();
                summonCooldown = SUMMON_INTERVAL;
            }
        }

        // Decremented last, so a cooldown set earlier in this call is already reduced by one when
        // the call ends.
        if (attackCooldown > 0) {
            attackCooldown--;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with no transition time; predicate chooses the animation again on
        // every evaluation.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Priority is summon, then attack, then walk, then idle; every branch returns CONTINUE, so the
     * controller never stops.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        if (isSummoning()) {
            tAnimationState.getController().setAnimation(
                    RawAnimation.begin().then("animation.summon", Animation.LoopType.PLAY_ONCE)
            );
            return PlayState.CONTINUE;
        } else if (method_6510()) {
            tAnimationState.getController().setAnimation(
                    RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE)
            );
            return PlayState.CONTINUE;
        } else if (tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(
                    RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP)
            );
            return PlayState.CONTINUE;
        }

        tAnimationState.getController().setAnimation(
                RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP)
        );
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        // Returns null; the other sound overrides return a built-in constant,
        // ModSounds.WITCH_DEATH and a 0.4 factor.
        return null;
    }

    @Nullable
    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15115;
    }

    @Nullable
    @Override
    protected class_3414 method_6002() {
        return ModSounds.WITCH_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.4f;
    }
}
