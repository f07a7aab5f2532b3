package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.UnifiedTeamAwareTargetGoal;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1395;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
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
 * Flying melee mob that seeks towers and enemy players. Each attack is a 3-tick windup, then
 * damage, then a 20-tick animation, then a 5-tick cooldown. The attacking flag is synced so that
 * clients can play the attack animation.
 */
public class BatEntity extends class_1314 implements GeoEntity {
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(BatEntity.class, class_2943.field_13323);
    private int attackAnimationTicks = 0; // 1-second animation after firing
    private int attackWindupTicks = 0; // 3-tick delay before firing
    private int attackCooldown = 0; // Cooldown between attacks
    private boolean wasInAttackRange = false; // For immediate attack on approach

    public BatEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6207 = new class_1331(this, 20, true);
        this.method_5875(true); // Allow free movement in air
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        class_1407 birdNavigation = new class_1407(this, world);
        birdNavigation.method_6332(false);
        birdNavigation.method_6354(true);
        birdNavigation.method_6331(true);
        return birdNavigation;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    public static class_5132.class_5133 createBatAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 81.0) // Health
                .method_26868(class_5134.field_23719, 0.35) // Fast movement speed
                .method_26868(class_5134.field_23721, 81.0) // Attack damage
                .method_26868(class_5134.field_23717, 100.0) // Very long detection range for tower-finding
                .method_26868(class_5134.field_23720, 0.4) // Flying speed attribute
                .method_26868(class_5134.field_23718, 1.0); // Full knockback resistance
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this)); // Stay afloat in water
        this.field_6201.method_6277(2, new FindNearestTowerGoal(this, 3000.0D)); // Search for nearest tower with memory
        this.field_6201.method_6277(3, new class_1395(this, 1.0D)); // Aerial wandering

        // Target acquisition: players outside zone and towers
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    // Synced attack flag used by the animation controller
    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public void triggerAttackAnimation() {
        // Only the server starts an attack. A new attack cannot start while a windup or an
        // animation is running, so repeated calls during an attack do nothing.
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            // Start 3-tick windup before firing
            attackWindupTicks = 3;
            this.field_6011.method_12778(IS_ATTACKING, true);
        }
    }
    
    /**
     * Damage lands only when the windup ends, not when the attack is triggered. The 20-tick
     * animation timer starts even when the target has died or is null, so the cooldown still
     * follows.
     */
    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            // Start attack animation (1 second)
            attackAnimationTicks = 20;
            
            if (target != null && target.method_5805()) {
                // Deal damage immediately
                float damage = (float) this.method_45325(class_5134.field_23721);
                
                // Store velocity before attack to cancel knockback
                class_243 originalVelocity = target.method_18798();
                
                // Apply damage
                target.method_5643(this.method_48923().method_48812(this), damage);
                
                // Restore velocity to cancel knockback
                target.method_18799(originalVelocity);
                
                // Play attack sound
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                    ModSounds.BAT_ATTACK, class_3419.field_15250, 10.0f, 1.2f);
            }
        }
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Update health bar
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }
        
        // Remove health bar if entity is dead or removed
        if ((this.method_29504() || this.method_31481()) && !this.method_37908().field_9236) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
        }
        
        // Force death if health reached zero without dying
        if (this.method_6032() <= 0 && !this.method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }


        // Handle attack animation and damage timing
        if (attackWindupTicks > 0) {
            attackWindupTicks--;
            
            // Damage the target at the end of windup
            if (attackWindupTicks <= 0) {
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }
        
        // Handle attack animation timer
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            // The flag clears only when the animation runs out, so it stays true through the
            // windup and the whole animation. The 5-tick cooldown is counted from that point.
            if (attackAnimationTicks <= 0) {
                // Animation finished, reset flag and start cooldown
                this.field_6011.method_12778(IS_ATTACKING, false);
                attackCooldown = 5; // Small cooldown between attacks
            }
        }

        // Handle attack cooldown
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);
            // Different attack ranges: towers = 5 blocks, players = 2.5 blocks
            boolean isTower = target instanceof TowerEntity;
            // Compared against the distance from this entity to the target. For example, a tower 4
            // blocks away is in range, but a player 4 blocks away is not.
            float attackRange = isTower ? 5.0f : 2.5f;
            boolean inAttackRange = distance <= attackRange;

            // If in range, stop moving (lock in place while attacking)
            if (inAttackRange) {
                // Stop navigation to prevent moving away
                this.method_5942().method_6340();
                
                // Face the target
                this.method_5951(target, 30.0f, 30.0f);
            }

            // Immediate attack when first entering range
            if (inAttackRange && !wasInAttackRange) {
                triggerAttackAnimation();
            }
            // Normal attack cooldown for subsequent attacks
            else if (inAttackRange && attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                triggerAttackAnimation();
            }
            // If not in range, move towards target
            else if (!inAttackRange) {
                this.method_5942().method_6335(target, 1.0);
            }
            
            // Records the range state so that the next tick can detect a fresh entry into range.
            wasInAttackRange = inAttackRange;
        } else {
            // No target, reset tracking
            wasInAttackRange = false;
        }
    }

    // GeckoLib animation
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition time of 0 makes the switch between idle and attack instant.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // The attack clip plays once for as long as the synced flag stays true. Otherwise the idle
        // clip loops.
        if (this.method_6510()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        // Default idle animation
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Override sound methods to customize bat sounds
    @Override
    protected class_3414 method_5994() {
        return null; // No ambient sound
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return null; // No hurt sound
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.BAT_DEATH; // Custom death sound
    }

    @Override
    protected float method_6107() {
        return 0.3f; // Quieter than other mobs
    }

    @Override
    public boolean method_5696() {
        return true;
    }

    /** Bats take no fall damage */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false; // No fall damage - bats fly
    }
}
