/*
 * Defines a flying mob with no gravity that flies toward its current target and, once within 8
 * blocks, stops and drops a bomb. A bomb falls on every tick whose age is a multiple of 60 and
 * deals the mob's full attack damage. Each bomb also plays a sound and prints a debug line.
 * Targets come from the registered target goal; the tick only reads them. Its GeckoLib controller
 * always plays the looping idle clip, so attacks have no animation of their own.
 */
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

public class BalloonEntity extends class_1314 implements GeoEntity {
    
    public BalloonEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super((class_1299<? extends class_1314>) entityType, world);
        // Flight movement plus gravity turned off, matching the navigator from method_5965, lets
        // the balloon travel in three dimensions.
        this.field_6207 = new class_1331(this, 20, true);
        this.method_5875(true);
    }
    
    @Override
    protected class_1408 method_5965(class_1937 world) {
        // The same flying navigator type as the baby dragon, but with all three flags set to
        // false.
        class_1407 birdNavigation = new class_1407(this, world);
        birdNavigation.method_6332(false);
        birdNavigation.method_6354(false);
        birdNavigation.method_6331(false);
        return birdNavigation;
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }
    
    /**
     * Attributes for this type: 2023 health, 723 attack damage (read for every bomb), 100 follow
     * range, 0.3 flying speed and 1.0 for the final attribute.
     */
    public static class_5132.class_5133 createBalloonAttributes() {
        return class_1314.method_26827()
                .method_26868(class_5134.field_23716, 2023.0)  // Balloon HP
                .method_26868(class_5134.field_23719, 0.25)  // Balloon speed
                .method_26868(class_5134.field_23721, 723.0)  // Balloon damage
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23720, 0.3)
                .method_26868(class_5134.field_23718, 1.0);
    }
    
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // 3000.0 is the goal's search range. At priority 2 it outranks the wander goal at 3 but
        // gives way to swimming at 1.
        this.field_6201.method_6277(2, new FindNearestTowerGoal(this, 3000.0)); // Priority 2 - towers first!
        this.field_6201.method_6277(3, new class_1395(this, 1.2D));
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        // Only the health bar and the damage call are limited to the server; the movement calls
        // further down run on both sides.
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }
        
        // A dying balloon drops no more bombs.
        if (this.method_29504() || this.method_31481()) {
            if (!this.method_37908().field_9236) {
                EntityHealthBarHelper.removeHealthBar(this.method_5667());
            }
            return;
        }
        
        if (this.method_6032() <= 0 && !this.method_29504()) {
            // When health has reached zero without the dead flag set, Float.MAX_VALUE damage
            // forces the normal death path.
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }
        
        // Attack logic - drop bombs on targets
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);
            
            // Attack range - balloon needs to be close to drop bombs
            float attackRange = 8.0f;
            
            // With attackRange 8, a target 8.0 blocks away is bombed, and one at 8.1 blocks is
            // chased at speed 1.2.
            boolean inAttackRange = distance <= attackRange;
            
            if (inAttackRange) {
                // Stop moving when attacking
                this.method_5942().method_6340();
                
                // Drop bomb every 3 seconds (60 ticks)
                if (this.field_6012 % 60 == 0 && !this.method_37908().field_9236) {
                    // Drop bomb on target (deal direct damage + play sound)
                    float damage = (float) this.method_45325(class_5134.field_23721);
                    // The timer is the entity's age, not a cooldown. A bomb can come up to 59
                    // ticks after the balloon enters range, and leaving and re-entering range does
                    // not reset it. Velocity is saved before the damage call and restored after
                    // it, so the bomb does not push the target.
                    class_243 originalVelocity = target.method_18798();
                    // The damage source is built from this mob, unlike the dragon's hits, which
                    // use a source that does not take the attacker.
                    target.method_5643(this.method_48923().method_48812(this), damage);
                    target.method_18799(originalVelocity);
                    
                    // Play bomb drop sound
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            ModSounds.BALLOON_ATTACK, class_3419.field_15250, 10.0f, 1.0f);
                    
                    // Writes one line to standard output for each bomb.
                    System.out.println("BALLOON DEBUG: Dropped bomb dealing " + damage + " damage to " + target.getClass().getSimpleName());
                }
            } else {
                // Move towards target if not in attack range
                this.method_5942().method_6335(target, 1.2);
            }
        }
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    
    /**
     * Returns the looping idle clip in every state, whether the balloon is moving or attacking.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> state) {
        // Just play idle animation (balloon floats)
        state.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    
    @Override
    protected class_3414 method_5994() {
        return null; // No sound
    }
    
    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return null; // No sound
    }
    
    @Override
    protected class_3414 method_6002() {
        return ModSounds.BALLOON_DEATH;
    }
    
    @Override
    protected float method_6107() {
        return 0.3f;
    }
    
    @Override
    public boolean method_5973(class_1299<?> type) {
        // Passes every entity type straight to the superclass decision.
        return super.method_5973(type); // Default behavior
    }
}
