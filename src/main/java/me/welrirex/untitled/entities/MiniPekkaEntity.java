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

/**
 * Single-target melee unit. It uses the same windup, animation and cooldown timers as the Mega
 * Knight, but has no leap.
 */
public class MiniPekkaEntity extends class_1314 implements GeoEntity {

    /**
     * A synced flag for the client-side animation predicate. It is set true at windup and false
     * when the 36-tick animation ends.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(MiniPekkaEntity.class, class_2943.field_13323);
    private int attackAnimationTicks = 0;
    private int attackWindupTicks = 0;
    private int attackCooldown = 0;
    private boolean wasInAttackRange = false;

    public MiniPekkaEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    public static class_5132.class_5133 createMiniPekkaAttributes() {
        return class_1314.method_26827()
                .method_26868(class_5134.field_23716, 1359.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 720.0) // Base attack damage
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0); // Full knockback resistance
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0)); //search radius set 3000

        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    /**
     * Starts the 5-tick windup. It is ignored while a windup or animation is running, so a hit
     * cannot be queued twice.
     */
    public void triggerAttackAnimation() {
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            // Start windup phase
            attackWindupTicks = 5; // 5 tick windup for animation sync
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("MINI PEKKA DEBUG: Attack triggered");
        }
    }

    /**
     * Hits only the given target, and only if it is still alive. The 36-tick animation lock starts
     * even when no hit lands.
     */
    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("MINI PEKKA DEBUG: Performing attack");

            // Set attack timing - 1.8 seconds = 36 ticks (synced with animation)
            attackAnimationTicks = 36;

            // Deal single target damage
            if (target != null && target.method_5805()) {
                // Taken from the attribute each time, so modifiers on attack damage apply.
                float attackDamage = (float) this.method_45325(class_5134.field_23721);
                System.out.println("MINI PEKKA DEBUG: Dealing " + attackDamage + " damage to " + target.getClass().getSimpleName());

                // Preserve existing velocity (including knockback)
                class_243 originalVelocity = target.method_18798();

                // Direct damage without changing velocity
                target.method_5643(this.method_48923().method_48812(this), attackDamage);

                // Restore original velocity (preserves prior knockback)
                target.method_18799(originalVelocity);

                // Play attack sound
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.MINI_PEKKA_ATTACK, class_3419.field_15250, 10.0f, 1.0f);
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();

        // Enforce NoWalkZone
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        // Update health bar
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Remove health bar when entity dies or is removed
        if ((this.method_29504() || this.method_31481()) && !this.method_37908().field_9236) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            NoWalkZone.resetStuckTracking(this.method_5667());
        }

        // Death handling
        if (this.method_6032() <= 0 && !this.method_29504()) {
            // If health is zero but the entity is not yet marked dead, this forces the normal
            // death path with a generic damage source.
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Handle windup phase
        if (attackWindupTicks > 0) {
            attackWindupTicks--;

            // When windup completes, deal the damage
            if (attackWindupTicks <= 0) {
                // Find target before attacking
                class_1309 target = this.method_5968();
                // If the target is lost during the windup, performAttack deals no damage but still
                // starts attackAnimationTicks, so IS_ATTACKING clears.
                performAttack(target);
            }
        }

        // Handle attack animation timing (1.8 seconds = 36 ticks for damage dealing)
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;

            // When damage animation is done, start longer cooldown
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
                // In range, a full cycle is 5 + 36 + 30 ticks, about 3.5 seconds between hits. On
                // re-entering range the cooldown is skipped.
                attackCooldown = 30; // Longer cooldown after animation completes
                System.out.println("MINI PEKKA DEBUG: Attack finished, starting long cooldown");
            }
        }

        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // Handle attack logic
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            // Check if in attack range
            double distance = this.method_5739(target);
            boolean isTower = target instanceof TowerEntity;
            // Towers require more space (7 blocks), everything else is 4 blocks
            float attackRange = isTower ? 7.0f : 4.0f;
            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // Stop moving and face target
                this.method_5942().method_6340();
                this.method_5951(target, 30.0f, 30.0f);

                // Entering range starts an attack at once, but triggerAttackAnimation still
                // refuses if an earlier windup or animation is running.
                if (!wasInAttackRange) {
                    triggerAttackAnimation();
                } else if (attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                    // Only trigger another attack if all timers are completely done
                    triggerAttackAnimation();
                } else {
                    // Debug: Show why waiting
                    if (this.field_6012 % 20 == 0) { // Once per second
                        System.out.println("MINI PEKKA DEBUG: Waiting (windup: " + attackWindupTicks +
                            ", animation: " + attackAnimationTicks + ", cooldown: " + attackCooldown + ")");
                    }
                }
            } else {
                // Move toward target using safe navigation
                NoWalkZone.safeNavigateTo(this, target, 1.0);
            }

            wasInAttackRange = inAttackRange;
        } else {
            wasInAttackRange = false;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Add animation controller
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Attacking beats walking, and idle is the fallback.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Check if attacking
        if (this.method_6510()) {
            // Play attack animation once
            tAnimationState.getController().setAnimation(
                RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        // If moving, play walk animation
        if (tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(
                RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        // Otherwise play idle animation
        tAnimationState.getController().setAnimation(
            RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Sound effects using ModSounds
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
        return ModSounds.MINI_PEKKA_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.6f; // 60% volume
    }
}
