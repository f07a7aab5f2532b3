/*
 * A path-finding mob that moves toward a target chosen by a team-aware targeting goal. Once within
 * 20 blocks it stands still and throws a spear projectile every 34 ticks. All combat runs on the
 * server inside the tick override rather than through the ranged-attack callback: the tick sets a
 * synced attacking flag, spawns the projectile and counts down two timers. The GeckoLib animation
 * predicate reads that synced flag to choose between the attack, walk and idle clips. Each server
 * tick also enforces walk zones and refreshes a health bar; on death or removal it clears the
 * health bar, team entry and stuck tracking, keyed by this entity's UUID.
 */
package me.welrirex.untitled.entities;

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
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4050;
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

public class SpearGoblinEntity extends class_1314 implements GeoEntity, class_1603 {
    /**
     * Tracked boolean synced to clients. It is set true when a throw starts and false when
     * attackAnimationTicks runs out, and method_6510 reads it, so the animation predicate sees it
     * on both sides.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(SpearGoblinEntity.class, class_2943.field_13323);
    
    /**
     * Compared in the tick with the straight-line distance to the target, not the squared
     * distance.
     */
    private static final double ATTACK_RANGE = 20.0; // Spear throwing range
    /**
     * Both timers are set to this value on a throw and then decremented later in the same tick. A
     * throw at tick T therefore leaves the cooldown at 33, it reaches 0 at T+33, and the next
     * throw happens at T+34.
     */
    private static final int ATTACK_INTERVAL = 34; // Ticks between throws
    
    // Attack timing variables
    private int attackAnimationTicks = 0;
    private int attackCooldown = 0;
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SpearGoblinEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registers the attacking flag with a false default, so the tracker knows the key before
        // the tick or predicate touches it.
        builder.method_56912(IS_ATTACKING, false);
    }

    /**
     * Built on the base mob attribute set. The value given to field_23721 (81) is what
     * performAttack reads back as each spear's damage, and field_23717 is set far above the
     * 20-block throwing range.
     */
    public static class_5132.class_5133 createSpearGoblinAttributes() {
        return class_1429.method_26828()
                .method_26868(class_5134.field_23716, 133.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23721, 81.0)
                .method_26868(class_5134.field_23723, 2.0)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {

        this.field_6201.method_6277(1, new class_1347(this));
        // Lower numbers take priority. The tower-seeking goal at 3 outranks wandering at 6 and
        // looking around at 7, so those only run while it is idle.
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0));
        this.field_6201.method_6277(6, new class_1394(this, 1.0, 1.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        
        // Team-aware targeting
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    /**
     * Left empty so that any call through the ranged-attack interface launches nothing; spears
     * come only from performAttack in the tick.
     */
    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // Spear throwing is handled in the tick method instead
    }



    /**
     * Runs only on the server and only for a living target. It aims from this mob's standing eye
     * height toward a point at half the target's standing eye height, then normalizes the offset
     * and scales it to 1.2 blocks per tick. Launch speed is therefore the same at any distance,
     * and the spear's own gravity bends the path below that straight aim line.
     */
    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236 && target != null && target.method_5805()) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Calculate spear trajectory
                class_243 startPos = this.method_19538().method_1031(0, this.method_18381(class_4050.field_18076), 0);
                // For a target whose standing eye height is 1.62, the aim point sits 0.81 above
                // its feet.
                class_243 targetPos = target.method_19538().method_1031(0, target.method_18381(class_4050.field_18076) * 0.5, 0);
                class_243 direction = targetPos.method_1020(startPos).method_1029();
                
                // Create and launch spear projectile
                double velocity = 1.2; // Throw speed
                class_243 velocityVec = direction.method_1021(velocity);
                
                // Damage is read from the goblin's current attribute value, so modifiers on it
                // change spear damage. The goblin is passed as shooter so the spear skips it and
                // filters hits by its team.
                SpearProjectileEntity spear = new SpearProjectileEntity(ModEntities.SPEAR_PROJECTILE, serverWorld, this, velocityVec, (float)this.method_45325(class_5134.field_23721));
                // The spawn point is set here to the eye-height start, because the constructor
                // only sets velocity.
                spear.method_5814(startPos.field_1352, startPos.field_1351, startPos.field_1350);
                
                serverWorld.method_8649(spear);
                
                // Play attack sound
                this.method_37908().method_43128(
                    null, 
                    this.method_23317(), this.method_23318(), this.method_23321(), 
                    ModSounds.SPEAR_GOBLIN_ATTACK,  // Custom spear throw sound
                    class_3419.field_15250, 
                    10.0f,  // Volume (very loud)
                    1.4f    // Pitch
                );
            }
        }
    }


    @Override
    public boolean method_6510() {
        // Reads the synced flag, so it is true on clients as well while a throw is animating.
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    @Override
    public void method_5773() {
        // The base tick, including AI goals and movement, runs first; the combat logic below can
        // then override navigation within the same tick.
        super.method_5773();
        
        // Enforce zone restrictions
        if (!this.method_37908().field_9236) {
            // Applied before the health bar and combat steps on every server tick.
            NoWalkZone.enforceZone(this);
        }
        
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
            
            // Clean up once the entity is dead or removed
            if (this.method_29504() || this.method_31481()) {
                // This cleanup runs on every server tick while the entity stays dead or removed,
                // and the early return then skips the combat logic.
                EntityHealthBarHelper.removeHealthBar(this.method_5667());
                TeamManager.removeEntity(this); // Clean up team assignment
                NoWalkZone.resetStuckTracking(this.method_5667()); // Clean up stuck tracking
                return;
            }
            
            // Environmental death detection - for fall damage, lava, drowning, etc.
            if (this.method_6032() <= 0.0f && !this.method_29504()) {
                // Apply maximum damage to ensure proper death processing
                this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
            }
            
            // The target is whatever the targeting goal set. With no target or a dead one, this
            // block does nothing and the goals alone drive movement.
            class_1309 target = this.method_5968();
            
            if (target != null && target.method_5805()) {
                double distance = this.method_5739(target);
                
                // Inside range, navigation is stopped and velocity zeroed each tick so the goblin
                // holds still while throwing. Outside range, it paths to the target at speed
                // factor 1.0.
                if (distance <= ATTACK_RANGE) {
                    // Stop moving and face target when in range
                    this.method_5942().method_6340();
                    this.method_18800(0, 0, 0);
                    // Turns at most 30 degrees per tick in yaw and in pitch toward the target.
                    this.method_5951(target, 30.0F, 30.0F);
                    
                    // A throw needs both range and an elapsed cooldown. The cooldown keeps ticking
                    // down even while the goblin is out of range.
                    if (this.attackCooldown <= 0) {
                        // Start attack animation and reset timers
                        this.field_6011.method_12778(IS_ATTACKING, true);
                        this.attackAnimationTicks = ATTACK_INTERVAL;
                        this.attackCooldown = ATTACK_INTERVAL;
                        
                        // Trigger spear throwing attack
                        performAttack(target);
                    }
                } else {
                    // Move towards target when not in range
                    this.method_5942().method_6335(target, 1.0);
                }
            }
            
            // Handle attack animation timing
            if (this.attackAnimationTicks > 0) {
                // Clears the synced flag on the tick the count reaches zero, which ends the attack
                // clip in the predicate.
                this.attackAnimationTicks--;
                if (this.attackAnimationTicks <= 0) {
                    this.field_6011.method_12778(IS_ATTACKING, false);
                }
            }
            
            // Handle attack cooldown
            if (this.attackCooldown > 0) {
                // Decremented on the same tick it was set, which gives the 34-tick spacing traced
                // at ATTACK_INTERVAL.
                this.attackCooldown--;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with zero transition ticks, whose predicate picks the clip each time
        // GeckoLib evaluates it.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Attack outranks movement: while the synced flag is true the attack clip plays once, even
        // if the goblin is moving.
        if (this.method_6510()) {
            event.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        
        event.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected class_3414 method_5994() {
        // Disable idle sound
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The same hurt sound plays for every damage source.
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.SPEAR_GOBLIN_DEATH;
    }

    @Override
    protected float method_6107() {
        // Scales the mob's own entity sounds, such as hurt and death. The throw sound passes its
        // own volume of 10 and is not affected.
        return 0.4f;
    }
}
