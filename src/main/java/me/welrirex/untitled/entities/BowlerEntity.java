/*
 * A ground mob that walks toward its target and, once within 20 blocks, stops, faces it and throws
 * a rock every 40 ticks. Movement and targeting come from the goals registered in method_5959. The
 * per-tick method runs only on the server and handles zone enforcement, health-bar upkeep, cleanup
 * on death and attack timing. performAttack spawns a BowlerRockEntity that travels flat toward the
 * target and carries this mob's attack-damage attribute as its damage. The IS_ATTACKING flag lives
 * in the data tracker, so the server sets and clears it and the animation predicate reads it to
 * pick attack, walk or idle.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.NoWalkZone;
import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.UnifiedTeamAwareTargetGoal;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class BowlerEntity extends class_1314 implements GeoEntity {
    /**
     * Per-instance GeckoLib animation state, handed out by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    
    // Attack animation tracking
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(BowlerEntity.class, class_2943.field_13323);
    /**
     * Ticks left before IS_ATTACKING is cleared; it is set together with attackCooldown, so the
     * attack flag stays on for the whole interval between throws.
     */
    private int attackAnimationTicks = 0;
    /**
     * Ticks until the next throw is allowed; a throw starts only on a tick where this is zero or
     * below when the range check runs.
     */
    private int attackCooldown = 0;
    private static final int ATTACK_INTERVAL = 40; // 2 seconds between attacks (approx.)
    /**
     * Compared with the straight-line distance to the target, so a height difference counts too;
     * beyond it the bowler paths toward the target instead of throwing.
     */
    private static final float ATTACK_RANGE = 20.0f; // Range to start attacking

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // The flag must be registered with the tracker here, starting false, before method_6510 or
        // the tick can read or set it.
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    public BowlerEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createBowlerAttributes() {
        // The attack-damage value 270 is what each rock deals, read at throw time in
        // performAttack; the speed literal is the exact double value of the float 0.3.
        return class_1429.method_26828()
                .method_26868(class_5134.field_23716, 1596.0)
                .method_26868(class_5134.field_23721, 270.0)
                .method_26868(class_5134.field_23723, 2.0)
                .method_26868(class_5134.field_23719, 0.30000001192092896)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Lower numbers run first, so tower seeking at 3 outranks the goals at 6 and 7, and the
        // radius shown here is passed on to FindNearestTowerGoal.
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0D));
        this.field_6201.method_6277(6, new class_1394(this, 0.75D, 1.0f));
        this.field_6201.method_6277(7, new class_1376(this));

        // Target acquisition: players outside zone and towers
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }
    
    /**
     * Perform a ranged attack by shooting a rock
     */
    private void performAttack(class_1309 target) {
        // Every condition must hold or nothing happens, sound included; the pattern binding
        // supplies the server world needed to create and add the rock.
        if (!this.method_37908().field_9236 && target != null && target.method_5805() && 
            this.method_37908() instanceof class_3218 serverWorld) {
            
            // Spawn rocks from the bowler's position with a slight offset upward
            class_243 startPos = this.method_19538()
                    .method_1031(0, 0.5, 0);
            // Both points are raised by 0.5, and only the horizontal gap is used below. Example: a
            // bowler at (0,64,0) and a target at (3,70,4) give the direction (0.6,0,0.8), whatever
            // the height gap.
            class_243 targetPos = target.method_19538()
                    .method_1031(0, 0.5, 0);
            
            // Calculate horizontal direction (ignore vertical component)
            class_243 horizontalDirection = new class_243(
                    targetPos.field_1352 - startPos.field_1352,
                    0, // Force horizontal movement
                    targetPos.field_1350 - startPos.field_1350
            ).method_1029();
            
            // Set rock velocity (speed toward target horizontally)
            double rockSpeed = 0.5;
            // At speed 0.5 that example gives a velocity of (0.3,0,0.4); the rock's own tick also
            // steps 0.5 per tick along moveDirection.
            class_243 rockVelocity = horizontalDirection.method_1021(rockSpeed);
            
            // Create rock entity
            BowlerRockEntity rock = ModEntities.BOWLER_ROCK.method_5883(serverWorld);
            // If the entity type yields no instance, no rock is spawned, but the sound below still
            // plays.
            if (rock != null) {
                rock.method_5814(startPos.field_1352, startPos.field_1351, startPos.field_1350);
                rock.method_18799(rockVelocity);
                // Shooter, direction and damage must all be set before spawning: the rock uses the
                // shooter for team checks and as the damage source, and without a direction it
                // removes itself on its first server tick.
                rock.setShooter(this);
                rock.setMoveDirection(horizontalDirection);
                rock.setDamage((float)this.method_45325(class_5134.field_23721));
                serverWorld.method_8649(rock);
            }
            
            // Play sound
            this.method_37908().method_43128(
                    null,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    ModSounds.BOWLER_ATTACK,
                    class_3419.field_15250,
                    10.0f,
                    1.0f
            );
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Enforce NoWalkZone restrictions
        if (!this.method_37908().field_9236) {
            // Runs before the client early return, so it applies on every server tick, even the
            // tick on which the bowler is found dead.
            NoWalkZone.enforceZone(this);
        }
        
        // Skip AI and health bar updates on client side
        if (this.method_37908().field_9236) {
            // Everything below is server-only; clients see only the synced attack flag.
            return;
        }
        
        // Update health bar (server-side)
        EntityHealthBarHelper.updateHealthBar(this);
        
        // Remove health bar if entity is dead
        if (this.method_29504() || this.method_31481()) {
            // Once dead or removed, the bowler drops its health bar, team membership and stuck
            // tracking, and the return skips the attack logic.
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            TeamManager.removeEntity(this);
            NoWalkZone.resetStuckTracking(this.method_5667());
            return;
        }
        
        // Attack logic - check if we should throw rocks
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);
            
            // If target is within range, stop moving and attack
            if (distance <= ATTACK_RANGE) {
                // Stop moving
                this.method_5942().method_6340();
                // Besides stopping the path, the velocity is zeroed so the bowler does not slide
                // while throwing.
                this.method_18800(0, 0, 0);
                
                // Look at target
                this.method_5951(target, 30.0f, 30.0f);
                
                // Try to attack
                if (attackCooldown <= 0) {
                    // Start attack animation
                    this.field_6011.method_12778(IS_ATTACKING, true);
                    // Both timers get the same 40, and both are decremented later in this same
                    // tick. Trace: set on tick t, they reach zero on tick t+39, where the flag is
                    // cleared. On tick t+40 the cooldown check passes and the next throw starts,
                    // so throws are 40 ticks apart while the target stays in range.
                    attackAnimationTicks = ATTACK_INTERVAL;
                    attackCooldown = ATTACK_INTERVAL;
                    
                    // Spawn rock projectile at attack start
                    performAttack(target);
                }
            } else {
                // Move towards target
                this.method_5942().method_6335(target, 1.0);
            }
        }
        
        // Decrement attack animation timer
        if (attackAnimationTicks > 0) {
            // Counts down even after the target leaves range or dies, so an interrupted throw
            // still ends its animation on schedule.
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                // Animation finished
                this.field_6011.method_12778(IS_ATTACKING, false);
            }
        }
        
        // Decrement attack cooldown
        if (attackCooldown > 0) {
            attackCooldown--;
        }
    }

    @Override
    public boolean method_6510() {
        // Read from the tracker, so the client gets the server's value when choosing the
        // animation.
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Check if attacking
        if (method_6510()) {
            // Checked before movement, so a bowler standing still to throw shows the attack rather
            // than idle or walk.
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        
        // Walking animation when moving
        if (tAnimationState.isMoving()) {
            // isMoving decides between walk and idle once the attack flag is off.
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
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


    @Override
    protected class_3414 method_6002() {
        return ModSounds.BOWLER_DEATH; // Custom death sound
    }
}
