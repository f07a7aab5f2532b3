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

public class HogRiderEntity extends class_1314 implements GeoEntity {

    // Shared synced data for animations
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(HogRiderEntity.class,
            class_2943.field_13323);

    // Attack tracking
    private int attackAnimationTicks = 0;
    private int attackWindupTicks = 0;
    private int attackCooldown = 0; // Cooldown before hog rider can attack again
    private boolean wasInAttackRange = false; // Track if we were already in range last tick
    private class_1309 lastTarget = null; // Track current target for charge sound

    public HogRiderEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    public static class_5132.class_5133 createHogRiderAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 2023.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23721, 318.0D)
                .method_26868(class_5134.field_23717, 100.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Goal to find and walk towards nearest tower
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0D));
        // Target hostile entities using the unified team-aware system
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public void triggerAttackAnimation() {
        // Ignored client-side and while a windup or swing is still running, so repeated calls
        // during an attack never restart it or shorten its timing.
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            // Start windup period (5 ticks before the hit lands)
            attackWindupTicks = 5;
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("HOG RIDER DEBUG: Attack triggered");
        }
    }

    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("HOG RIDER DEBUG: Performing attack");
            // Set before the alive check, so the animation flag and the 10-tick cooldown still run
            // even when the target died during the windup.
            attackAnimationTicks = 30; // 1.5 seconds of attack animation
            if (target != null && target.method_5805()) {
                float damage = (float) this.method_45325(class_5134.field_23721);
                System.out.println("HOG RIDER DEBUG: Dealing " + damage + " damage to "
                        + target.getClass().getSimpleName());
                // Preserve target velocity to prevent knockback effect
                class_243 originalVelocity = target.method_18798();
                target.method_5643(this.method_48923().method_48812(this), damage);
                target.method_18799(originalVelocity);
                // Play hog rider attack sound at 200%
                this.method_5783(ModSounds.HOG_RIDER_ATTACK, 2.0f, 1.0f);
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();

        // Enforce movement zone (server-side only)
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        // Update health bar using shared helper (server-side only)
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Remove health bar when entity is removed or dead (server-side only)
        if ((this.method_31481() || this.method_29504()) && !this.method_37908().field_9236) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            // Clear stuck tracking when entity dies
            NoWalkZone.resetStuckTracking(this.method_5667());
        }

        // Ensure entity dies when health reaches 0
        if (this.method_6032() <= 0 && !this.method_29504()) {
            // Any path that leaves health at or below zero without a death gets forced through a
            // generic damage call, so removal and the death sound still happen.
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Handle attack windup period before the hit
        if (attackWindupTicks > 0) {
            attackWindupTicks--;
            if (attackWindupTicks <= 0) {
                // Windup finished, deal damage NOW
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }

        // Handle attack animation duration
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                // Clearing the synced flag is what lets the animation predicate fall back to walk
                // or idle.
                this.field_6011.method_12778(IS_ATTACKING, false);
                // Start cooldown after attack finishes (10 ticks = 0.5 seconds)
                attackCooldown = 10;
                System.out.println("HOG RIDER DEBUG: Attack finished, starting cooldown");
            }
        }

        // Update attack cooldown
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // Attack logic
        class_1309 target = this.method_5968();

        // Play charge attack sound when starting a new target
        if (target != null && lastTarget == null) {
            this.method_5783(ModSounds.HOG_RIDER_CHARGE_ATTACK, 2.0f, 1.0f);
        }
        lastTarget = target;

        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);
            boolean isTower = target instanceof TowerEntity;

            // Hog Rider attack range: 4 blocks for units, 7 blocks for towers
            float attackRange = isTower ? 7.0f : 4.0f;
            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // Stopping navigation in range keeps the rider from pushing into the target while
                // it winds up.
                this.method_5942().method_6340();
                // Face the target
                this.method_5951(target, 30.0f, 30.0f);

                // Attack if: just entered range OR (in range AND windup/animation/cooldown
                // finished)
                if (!wasInAttackRange) {
                    // Just entered range - attack immediately!
                    triggerAttackAnimation();
                } else if (attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                    // Already in range - attack if cooldown finished
                    triggerAttackAnimation();
                } else {
                    // Logs once per second (every 20 ticks) so waiting does not flood the console.
                    if (this.field_6012 % 20 == 0) {
                        System.out.println("HOG RIDER DEBUG: Waiting (windup: " + attackWindupTicks + ", animation: " +
                                attackAnimationTicks + ", cooldown: " + attackCooldown + ")");
                    }
                }
            } else {
                // Out of attack range - navigate using helper
                NoWalkZone.safeNavigateTo(this, target, 1.0);
            }

            // Update tracking for next tick
            wasInAttackRange = inAttackRange;
        } else {
            // No target - reset tracking
            wasInAttackRange = false;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Order matters: the attack flag wins over movement, so the swing plays even while the rider
     * is still sliding.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Only when attacking
        if (this.method_6510()) {
            tAnimationState.getController()
                    .setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        // Walking when moving
        if (tAnimationState.isMoving()) {
            tAnimationState.getController()
                    .setAnimation(RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        // Idle
        tAnimationState.getController()
                .setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Sound events
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_22256;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_22260;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.HOG_RIDER_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.8f;
    }

}
