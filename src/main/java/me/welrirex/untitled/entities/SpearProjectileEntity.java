/*
 * A short-lived projectile, built on a mob entity, that a shooter spawns with a starting velocity
 * and damage. It moves by its own per-tick step instead of the built-in movement. Each tick it
 * checks first for living entities nearby that the shooter's team may target, then for blocks,
 * then adds its velocity to its position and subtracts 0.04 from the vertical speed while
 * airborne. A hit damages the first entity found in the shooter's name, restores that entity's
 * velocity to cancel knockback, and discards the spear. Touching a block or reaching 100 ticks
 * also discards it.
 */
package me.welrirex.untitled.entities;

import java.util.List;

import me.welrirex.untitled.gameplay.TeamManager;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SpearProjectileEntity extends class_1314 implements GeoEntity {
    
    /**
     * Null when the two-argument constructor is used. In that case every living entity other than
     * the spear can be hit.
     */
    private class_1309 shooter;
    private class_243 velocity;
    private int lifeTicks = 0;
    private final int maxLifeTicks = 100; // 5 seconds max flight time
    private boolean hasHit = false;
    /**
     * Default for the two-argument constructor; the shooter constructor overwrites it.
     */
    private float damage = 2.0f;
    
    public SpearProjectileEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        // Keep gravity enabled
        this.method_5875(false);
    }
    
    public SpearProjectileEntity(class_1299<? extends class_1314> entityType, class_1937 world, class_1309 shooter, class_243 velocity, float damage) {
        this(entityType, world);
        this.shooter = shooter;
        this.velocity = velocity;
        this.damage = damage;
        // Starting motion. The tick adds it to the position each tick and bends it with manual
        // gravity.
        this.method_18799(velocity);
        // Keep gravity enabled
        this.method_5875(false);
    }
    
    /**
     * Minimal living-entity attributes with one health point and zeros elsewhere.
     */
    public static class_5132.class_5133 createSpearProjectileAttributes() {
        return method_26827()
            .method_26868(class_5134.field_23716, 1.0)
            .method_26868(class_5134.field_23719, 0.0)
            .method_26868(class_5134.field_23721, 0.0)
            .method_26868(class_5134.field_23717, 0.0);
    }
    
    @Override
    protected void method_5959() {
        // No goals needed for projectile
    }
    
    @Override
    public boolean method_30948() {
        // Reports the spear as not collidable, so other entities do not treat it as a solid body.
        return false;
    }
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    @Override
    public void method_5773() {
        // Covers the window between a hit and removal, so one spear never damages twice.
        if (this.hasHit) return;
        
        // Keep some movement tracking for collision detection; the spear is moved by hand below, not
        // by the built-in movement, which would move it and pull it down a second time.
        this.method_5670();
        // Counted before any check, so the removal test near the end of the tick fires on the
        // 100th tick the spear runs.
        this.lifeTicks++;
        
        // Check for entity collision
        class_238 boundingBox = this.method_5829().method_1014(0.3);
        // The box is the spear's bounds grown by 0.3 on each side, so hits register slightly
        // before contact. When a shooter exists, entities its team should not target are filtered
        // out.
        List<class_1309> entities = this.method_37908().method_8390(class_1309.class, boundingBox, entity -> {
            return entity != this && 
                   entity != this.shooter && 
                   entity.method_5805() && 
                   (shooter == null || TeamManager.shouldTarget(shooter, entity));
        });
        
        if (!entities.isEmpty()) {
            // The first entity the world query returns is hit, which is not necessarily the
            // nearest. Only one entity is damaged per spear.
            class_1309 hitEntity = entities.get(0);
            hitTarget(hitEntity);
            return;
        }
        
        // Check for block collision
        if (!this.method_37908().method_8587(this, boundingBox)) {
            // Hit a block - disappear immediately
            this.method_5650(class_1297.class_5529.field_26999);
            // A non-empty box, which includes the 0.3 margin, means a block is touched; the spear
            // is then discarded without damaging anything.
            return;
        }
        
        // Update position
        this.method_33574(this.method_19538().method_1019(this.method_18798()));
        
        // Apply gravity manually
        if (!this.method_24828()) {
            // Each move uses the current velocity before gravity lowers it. For a level throw the
            // drop after 10 ticks is 0.04 × (0+1+…+9) = 1.8 blocks, with vertical speed then at
            // -0.4.
            class_243 currentVel = this.method_18798();
            this.method_18800(currentVel.field_1352, currentVel.field_1351 - 0.04, currentVel.field_1350);
        }
        
        // Remove if life time exceeded
        if (lifeTicks >= this.maxLifeTicks) {
            // Discarded at the lifetime limit wherever it is, even in mid-flight.
            this.method_5650(class_1297.class_5529.field_26999);
        }
    }
    
    /**
     * Marks the spear as spent before anything else, so repeated calls do nothing. Damage, the
     * velocity restore and the sound happen only on the server, while the discard runs on both
     * sides.
     */
    private void hitTarget(class_1309 target) {
        if (hasHit) return;
        
        this.hasHit = true;
        
        if (!this.method_37908().field_9236) {
            // Store the target's velocity so the hit causes no knockback
            class_243 originalVelocity = target.method_18798();
            
            // Apply damage attributed to the shooter
            target.method_5643(this.method_48923().method_48812(this.shooter), this.damage);
            
            // Restore the target's velocity
            target.method_18799(originalVelocity);
            
            // Play hit sound
            this.method_37908().method_43128(
                null, 
                this.method_23317(), this.method_23318(), this.method_23321(), 
                class_3417.field_15151, 
                class_3419.field_15250, 
                10.0f, 
                1.2f
            );
        }
        
        // Remove the projectile
        this.method_5650(class_1297.class_5529.field_26999);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            // A single looping idle clip regardless of flight state.
            state.setAnimation(RawAnimation.begin().thenLoop("animation.idle"));
            return PlayState.CONTINUE;
        }));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    @Override
    protected class_3414 method_5994() {
        return null; // No ambient sound for projectile
    }
    
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return null; // Projectiles don't get hurt
    }
    
    @Override
    protected class_3414 method_6002() {
        return null; // Projectiles don't have death sound
    }
}
