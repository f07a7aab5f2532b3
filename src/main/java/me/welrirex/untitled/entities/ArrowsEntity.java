/*
 * Defines a GeckoLib-animated mob that fights through AI goals instead of a custom attack routine.
 * Its target goals pick enemy units in a fixed order and fall back to towers when none is found.
 * Each tick adds a backup kill for an entity whose health reached zero without dying. The
 * animation controller chooses between attack, walk and idle clips from the entity's current
 * state.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.TeamAwareTargetGoal;
import me.welrirex.untitled.gameplay.TowerTargetGoal;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_4291;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ArrowsEntity extends class_1314 implements GeoEntity {
    
    public ArrowsEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }
    
    /**
     * Starts from the base mob attribute builder and overrides max health (10), movement speed
     * (0.35), attack damage (1.5) and follow range (25). Any attribute not set here keeps the
     * builder's default.
     */
    public static class_5132.class_5133 createArrowsAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 10.0) // max health
                .method_26868(class_5134.field_23719, 0.35) // movement speed
                .method_26868(class_5134.field_23721, 1.5) // attack damage
                .method_26868(class_5134.field_23717, 25.0);
    }
    
    @Override
    protected void method_5959() {
        // In the goal selector a lower number runs first, so the priority-1 goal outranks the
        // attack, movement and look goals below it.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false)); // Attack when close
        this.field_6201.method_6277(3, new class_4291(this, 0.6, false));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        
        // Team-aware targeting, highest priority first
        this.field_6185.method_6277(1, new TeamAwareTargetGoal<>(this, class_1642.class, true));
        this.field_6185.method_6277(2, new TeamAwareTargetGoal<>(this, ArchersEntity.class, true));
        this.field_6185.method_6277(3, new TeamAwareTargetGoal<>(this, KnightEntity.class, true));
        this.field_6185.method_6277(4, new TeamAwareTargetGoal<>(this, MegaKnightEntity.class, true));
        this.field_6185.method_6277(5, new TeamAwareTargetGoal<>(this, WizardEntity.class, true));
        this.field_6185.method_6277(6, new TeamAwareTargetGoal<>(this, MinionsEntity.class, true));
        this.field_6185.method_6277(7, new TeamAwareTargetGoal<>(this, WitchEntity.class, true));
        this.field_6185.method_6277(8, new TeamAwareTargetGoal<>(this, GolemEntity.class, true));
        
        // Tower Fallback
        this.field_6185.method_6277(30, new TowerTargetGoal(this, true));
    }

    /**
     * The cache is built per instance during field initialization and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();
        // Backup death check
        if (this.method_6032() <= 0.0f && !this.method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches clips at once. The lambda checks the states in order,
        // so attacking overrides walking. The attack clip plays once through thenPlay, while walk
        // and idle loop.
        controllers.add(new AnimationController<>(this, "main_controller", 0, state -> {
            // Priority: attack > move > idle
            if (this.method_6510()) {
                state.setAnimation(RawAnimation.begin().thenPlay("animation.attack"));
                return PlayState.CONTINUE;
            }
            
            if (state.isMoving()) {
                state.setAnimation(RawAnimation.begin().thenLoop("animation.walk"));
                return PlayState.CONTINUE;
            }
            
            // Always play idle loop when nothing else is happening
            state.setAnimation(RawAnimation.begin().thenLoop("animation.idle"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    
    // Custom sounds
    @Override
    protected class_3414 method_5994() {
        return null; // No ambient sound
    }

    /**
     * Returning null for the ambient, hurt and death sounds means this mob plays none of them.
     * That leaves the 0.4 volume below with nothing to scale.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return null;  // No hurt sound
    }

    @Override
    protected class_3414 method_6002() {
        return null;  // No death sound
    }
    
    @Override
    protected float method_6107() {
        return 0.4F;  // 40% volume
    }
}
