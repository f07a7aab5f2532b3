/*
 * Defines a ground melee mob whose server tick runs a three-stage attack. triggerAttackAnimation
 * raises the synced attacking flag and starts a 5-tick windup. When the windup ends, performAttack
 * deals full attack damage and starts a 24-tick animation timer. When that timer ends, the flag
 * clears and a 10-tick cooldown begins. Each tick also enforces NoWalkZone, and movement toward a
 * target goes through NoWalkZone.safeNavigateTo. Attack range is 6.5 blocks for TowerEntity
 * targets and 3.5 otherwise, and a target entering range is attacked at once.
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

public class BarbarianEntity extends class_1314 implements GeoEntity {
    /**
     * Set when an attack is triggered and cleared when the animation timer ends. While a target
     * stays in range, the cycle is: trigger on tick t, damage on t+5, flag cleared on t+28, next
     * trigger on t+37.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(BarbarianEntity.class, class_2943.field_13323);
    private int attackAnimationTicks = 0;
    private int attackWindupTicks = 0; // Windup before damage
    private int attackCooldown = 0; // Cooldown before next attack
    /**
     * Last tick's in-range result, so that crossing into range can start an attack immediately
     * instead of waiting for the cooldown.
     */
    private boolean wasInAttackRange = false; // Track if we were in range last tick

    public BarbarianEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super((class_1299<? extends class_1314>) entityType, world);
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }
    
    /**
     * Attributes: 720 health, 0.3 movement speed, 191 attack damage (read in performAttack), 100
     * follow range and 1.0 for the final attribute.
     */
    public static class_5132.class_5133 createBarbarianAttributes() {
        return class_1314.method_26827()
                .method_26868(class_5134.field_23716, 720.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 191.0)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }
    
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The tower goal sits at priority 3 with search range 3000. Only swimming at 1 comes
        // before it, and no wander goal is added, so with no target the barbarian has no movement
        // goal.
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0)); // Priority 3 - towers first!
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }
    
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }
    
    /**
     * Runs only on the server and does nothing while a windup or animation is still running. The
     * cooldown is not checked here; callers decide that.
     */
    public void triggerAttackAnimation() {
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            attackWindupTicks = 5; // 0.25 second windup before damage (5 ticks)
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("BARBARIAN DEBUG: Attack triggered");
        }
    }

    /**
     * Starts the 24-tick animation timer even for a null or dead target, so the flag and the
     * cooldown cycle always complete. Damage and sound need a living target.
     */
    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("BARBARIAN DEBUG: Performing attack");
            attackAnimationTicks = 24; // Animation lasts ~1.2 seconds (24 ticks)

            if (target != null && target.method_5805()) {
                // Direct damage
                float damage = (float) this.method_45325(class_5134.field_23721); // Use entity's attack damage
                System.out.println("BARBARIAN DEBUG: Dealing " + damage + " damage to " + target.getClass().getSimpleName());

                // Velocity is saved before the damage call and restored after it, so the hit does
                // not knock the target back.
                class_243 originalVelocity = target.method_18798();
                // The damage source is built from this mob, so the hit is tied to it.
                target.method_5643(this.method_48923().method_48812(this), damage);
                target.method_18799(originalVelocity);

                // Play attack sound
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.BARBARIAN_ATTACK, class_3419.field_15250, 10.0f, 1.0f);
            }
        }
    }
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        if (!this.method_37908().field_9236) {
            // Zone enforcement runs on every server tick, before the health bar update and the
            // attack logic.
            NoWalkZone.enforceZone(this);
        }
        
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }
        
        if (this.method_29504() || this.method_31481()) {
            if (!this.method_37908().field_9236) {
                // Removes the health bar and clears stuck tracking for this entity's id. This
                // block does not return, so the method carries on below.
                EntityHealthBarHelper.removeHealthBar(this.method_5667());
                NoWalkZone.resetStuckTracking(this.method_5667());
            }
        }
        
        if (this.method_6032() <= 0 && !this.method_29504()) {
            // When health has reached zero without the dead flag set, Float.MAX_VALUE damage
            // forces the normal death path.
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }
        
        // Handle windup countdown
        if (attackWindupTicks > 0) {
            attackWindupTicks--;

            // Deal damage when windup finishes
            if (attackWindupTicks <= 0) {
                // The target is read again when the windup ends, so the damage goes to whatever
                // target is current at that moment, which may be null.
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }

        // Handle animation countdown
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
                // The cooldown starts only after the animation ends, giving 10 more ticks before
                // the next attack can start while the target stays in range.
                attackCooldown = 10; // 0.5 second cooldown after attack finishes
            }
        }

        // Handle cooldown countdown
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // Attack logic - start animation when entering range
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);

            // Check if target is a tower (bigger entity, needs more range)
            boolean isTower = target instanceof TowerEntity;
            // A target 5 blocks away is hit if it is a TowerEntity (range 6.5) but chased if it is
            // anything else (range 3.5).
            float attackRange = isTower ? 6.5f : 3.5f;

            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // Stop moving when attacking
                this.method_5942().method_6340();

                // Face the target while attacking
                this.method_5951(target, 30.0F, 30.0F);

                // Start attack INSTANTLY when entering range
                if (!wasInAttackRange) {
                    // On the first tick in range the attack starts at once, skipping any remaining
                    // cooldown; a running windup or animation still blocks it inside
                    // triggerAttackAnimation.
                    triggerAttackAnimation();
                }
                // Continue attacking only after cooldown
                else if (attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                    // While the target stays in range, a new attack needs windup, animation and
                    // cooldown all at zero.
                    triggerAttackAnimation();
                }
            } else {
                // Move towards target
                NoWalkZone.safeNavigateTo(this, target, 1.0);
            }

            // Stored after the decision so the next tick can tell a fresh entry from staying in
            // range; a missing or dead target resets it to false.
            wasInAttackRange = inAttackRange;
        } else {
            wasInAttackRange = false;
        }
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> state) {
        // The clip is chosen in order: attack while the synced flag is set, then walk while
        // moving, then idle.
        if (this.method_6510()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        state.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14976;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15159;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.BARBARIAN_DEATH; // Custom death sound
    }

    @Override
    protected float method_6107() {
        return 0.6f; // Volume for sounds
    }
}
