/*
 * Drives a heavy melee unit that heads for towers, takes targets from a team-aware goal, and lands
 * one slow, delayed hit per cycle. Each tick does server-side zone and health-bar upkeep, then
 * advances the windup, animation and cooldown counters in that order, and finally checks range to
 * either start an attack or chase. The tracked attacking flag links this server-side cycle to the
 * GeckoLib predicate, which reads it to choose between the attack, walk and idle animations. There
 * is no summoning here; the timings and ranges are larger than those of the other units.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.NoWalkZone;
import me.welrirex.untitled.gameplay.UnifiedTeamAwareTargetGoal;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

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

public class PekkaEntity extends class_1314 implements GeoEntity {
    /**
     * Tracked boolean registered for this class. It is true from a trigger until the attack
     * animation ends, and is read through method_6510 by the animation predicate.
     */
    private static final class_2940<Boolean> IS_ATTACKING =
            class_2945.method_12791(PekkaEntity.class, class_2943.field_13323);

    /**
     * Ticks left in the post-hit phase. performAttack sets it to 36, and reaching zero clears the
     * flag and starts the 40-tick cooldown.
     */
    private int attackAnimationTicks = 0;
    /**
     * Ticks until the delayed hit lands, 8 after each trigger.
     */
    private int attackWindupTicks = 0;
    private int attackCooldown = 0;
    /**
     * Range result from the previous tick. A change from false to true starts an attack without
     * waiting for the cooldown.
     */
    private boolean wasInAttackRange = false;

    public PekkaEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    /**
     * The 816.0 entry is read back in performAttack as the damage dealt by each hit.
     */
    public static class_5132.class_5133 createPekkaAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 4165.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 816.0)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    /**
     * Movement goals sit at priorities 1 and 3, with lower numbers winning, and targeting is one
     * team-aware goal. The striking is handled in method_5773, not by a goal.
     */
    @Override
    protected void method_5959() {
        // Swim goal
        this.field_6201.method_6277(1, new class_1347(this));

        // Head for the nearest tower
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0));

        // Team-aware targeting
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public void triggerAttackAnimation() {
        // Acts only on the server and only when no windup or animation is running. Cooldown is not
        // checked here; the repeat-attack branch in method_5773 tests it before calling.
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            this.attackWindupTicks = 8; // Pekka has longer windup
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("PEKKA DEBUG: Attack triggered");
        }
    }

    /**
     * Runs when the windup reaches zero, using the target current at that moment. The 36-tick
     * animation starts even for a null or dead target, but damage and sound only happen for a
     * living one.
     */
    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("PEKKA DEBUG: Performing attack");

            this.attackAnimationTicks = 36;

            if (target != null && target.method_5805()) {
                float damage = (float) this.method_45325(class_5134.field_23721);
                System.out.println("PEKKA DEBUG: Dealing " + damage + " damage to " + target.getClass().getSimpleName());

                // NO LAUNCH - just damage
                class_243 originalVelocity = target.method_18798();
                target.method_5643(this.method_48923().method_48812(this), damage);
                target.method_18799(originalVelocity);

                // Play attack sound
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.PEKKA_ATTACK, class_3419.field_15250, 10.0F, 1.0F);
            }
        }
    }

    /**
     * Per-instance GeckoLib cache, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }


        // Update health bar (ONLY ON SERVER)
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Remove health bar when dead (ONLY ON SERVER)
        if ((this.method_29504() || this.method_31481()) && !this.method_37908().field_9236) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            // Reset stuck tracking
            NoWalkZone.resetStuckTracking(this.method_5667());
        }

        // Minimum HP protection
        if (this.method_6032() <= 0 && !this.method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Handle windup timer
        if (attackWindupTicks > 0) {
            attackWindupTicks--;
            if (attackWindupTicks <= 0) {
                // performAttack sets the animation to 36, and the next block decrements it in this
                // same tick, leaving 35.
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }

        // Handle attack animation timer
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                // Clearing the flag returns the predicate to walk or idle. The 40 set here is
                // decremented once more this tick, leaving 39.
                this.field_6011.method_12778(IS_ATTACKING, false);
                attackCooldown = 40;
                System.out.println("PEKKA DEBUG: Attack finished, starting very long cooldown");
            }
        }

        // Handle cooldown timer
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // Check for attack range and trigger attacks
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            // Example: a non-tower target at 4 blocks is in range (limit 4.5) but one at 5 is
            // chased, while a tower at 7 is in range (limit 8).
            double distance = this.method_5739(target);

            boolean isTower = target instanceof TowerEntity;
            float attackRange = isTower ? 8.0f : 4.5f;

            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // Navigation stops so the unit holds position, and it turns toward the target
                // before any trigger.
                this.method_5942().method_6340();
                this.method_5951(target, 30.0f, 30.0f);

                // Entering range triggers at once, subject only to the windup and animation check
                // inside triggerAttackAnimation. Staying in range also waits for the cooldown.
                if (!wasInAttackRange) {
                    triggerAttackAnimation();
                } else {
                    if (attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                        triggerAttackAnimation();
                    } else if (this.field_6012 % 20 == 0) {
                        System.out.println("PEKKA DEBUG: Waiting (windup: " + attackWindupTicks + ", animation: " + attackAnimationTicks + ", cooldown: " + attackCooldown + ")");
                    }
                }
            } else {
                // Chase the target
                NoWalkZone.safeNavigateTo(this, target, 1.0);
            }

            wasInAttackRange = inAttackRange;
        } else {
            // Having no living target resets the flag, so reaching the next target counts as a
            // fresh entry.
            wasInAttackRange = false;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 0-tick transition, fed by predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * The attack flag beats movement, and movement beats idle. The attack clip plays once while
     * the others loop, and every branch returns CONTINUE.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        if (this.method_6510()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        if (tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15233;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.PEKKA_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.8F;
    }
}
