/*
 * A rock that steps half a block along a horizontal direction on each server tick. It damages each
 * eligible living entity within reach once and removes itself when its count of travelled blocks
 * reaches 15. The bowler fills in the shooter, direction and damage through the setters right
 * after creation. The shooter decides both who is spared by the team check and whose attack the
 * damage is credited to. It has no AI goals, makes no sounds and refuses all damage.
 */
package me.welrirex.untitled.entities;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.welrirex.untitled.gameplay.TeamManager;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A projectile rock thrown by bowlers using GeckoLib for animations
 */
public class BowlerRockEntity extends class_1314 implements GeoEntity {
    private class_1309 shooter;
    private class_243 moveDirection;
    private float damage;
    /**
     * Counts ticks on which the rock's x or z block column changed, not the exact distance.
     */
    private int blocksTraveled = 0;
    private final int maxBlocks = 15;
    /**
     * Entities this rock has already hit, so one rock damages each entity at most once even while
     * overlapping it for several ticks.
     */
    private final Set<class_1309> hitEntities = new HashSet<>();

    public BowlerRockEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5684(true);
        this.method_5875(true);
    }

    public BowlerRockEntity(class_1299<? extends class_1314> entityType, class_1937 world, class_1309 shooter, class_243 velocity, float damage) {
        this(entityType, world);
        this.shooter = shooter;
        // This constructor keeps any vertical part of the velocity in the direction, unlike
        // setMoveDirection, which flattens it.
        this.moveDirection = velocity.method_1029();
        this.damage = damage;
        this.method_18799(velocity);
    }

    public void setShooter(class_1309 shooter) {
        this.shooter = shooter;
    }

    public void setMoveDirection(class_243 direction) {
        // Drops y and renormalizes: (0.6,0.3,0.8) becomes (0.6,0,0.8), which already has length 1.
        this.moveDirection = new class_243(direction.field_1352, 0, direction.field_1350).method_1029();
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public static class_5132.class_5133 createBowlerRockAttributes() {
        // Health of 1 and zero speed and range, since the tick moves the rock by setting its
        // position directly.
        return method_26827()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23717, 0.0);
    }

    @Override
    protected void method_5959() {
        // No AI goals for this entity
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Movement, hits and removal all happen only on the server.
        if (this.method_37908().field_9236) {
            return;
        }
        
        // Move in the shoot direction
        if (this.moveDirection != null) {
            class_243 currentPos = this.method_19538();
            class_243 newPos = currentPos.method_1019(this.moveDirection.method_1021(0.5));
            // Position is set directly, 0.5 blocks per tick along moveDirection. With direction
            // (1,0,0) from x=0.2 the positions go 0.7, 1.2, 1.7, 2.2, so the column changes every
            // second tick and 15 counted blocks take about 30 ticks. On a diagonal both axes
            // change, but a tick still counts at most once.
            this.method_33574(newPos);
            
            // Track blocks traveled (approximate by position changes)
            if (Math.floor(newPos.field_1352) != Math.floor(currentPos.field_1352) || 
                Math.floor(newPos.field_1350) != Math.floor(currentPos.field_1350)) {
                blocksTraveled++;
            }
            
            // Check for entity collisions
            damageEntitiesInPath();
        }
        
        // Remove after traveling max blocks, or at once when it has no direction to move in
        if (this.moveDirection == null || blocksTraveled >= maxBlocks) {
            this.method_5650(class_1297.class_5529.field_26999);
        }
    }
    
    private void damageEntitiesInPath() {
        if (this.method_37908().field_9236) return;
        
        // Check for entities around the rock
        class_238 damageBox = this.method_5829().method_1009(1.0, 0.5, 1.0);
        // Keeps only entities other than the rock and the shooter that are alive, not yet hit and
        // enemies of the shooter according to TeamManager; with no shooter set, every other living
        // entity qualifies.
        List<class_1309> nearbyEntities = this.method_37908().method_8390(
            class_1309.class,
            damageBox,
            e -> e != this && e != shooter && e.method_5805() && !hitEntities.contains(e) && 
                 (shooter == null || TeamManager.shouldTarget(shooter, e))
        );
        
        // Hit all enemies in the area
        for (class_1309 entity : nearbyEntities) {
            // Store velocity before attack to cancel knockback
            class_243 originalVelocity = entity.method_18798();
            
            // Damage is credited to the shooter as the attacking mob.
            entity.method_5643(this.method_48923().method_48812(shooter), damage);
            
            // Restore velocity to cancel knockback
            entity.method_18799(originalVelocity);
            hitEntities.add(entity);
            
            // Spawn hit particles
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Five particles centred one block above the hit entity's feet, spread 0.3, 0.5
                // and 0.3, with speed 0.1.
                serverWorld.method_14199(
                    class_2398.field_11205,
                    entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
                    5, 0.3, 0.5, 0.3, 0.1
                );
            }
        }
    }

    // GeckoLib animation support
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            // A single looping idle animation; no state is checked.
            state.setAnimation(RawAnimation.begin().thenLoop("animation.idle"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Audio configuration
    @Override
    protected class_3414 method_5994() {
        // The rock has no ambient, hurt or death sound.
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return null;
    }

    @Override
    protected class_3414 method_6002() {
        return null;
    }

    @Override
    public boolean method_5655() {
        return true;
    }
    
    /**
     * Returning true for every source makes the rock immune to all damage.
     */
    @Override
    public boolean method_5679(class_1282 damageSource) {
        // Rocks cannot be damaged
        return true;
    }
}
