/*
 * Makes a projectile with no gravity that moves itself each tick by adding its velocity to its
 * position. It explodes at the first of these: an overlapping living entity, an overlapping block,
 * a living entity or block in next tick's box, a living entity closer than 1 block, a speed below
 * 0.01, or 100 ticks of life. Every entity check leaves out the fireball itself and its shooter.
 * On the server, explode plays a sound, spawns particles and deals splash damage, limited by
 * TeamManager.shouldTarget, to living entities in range. Knockback is undone afterwards.
 * hasExploded makes later ticks and repeated explode calls do nothing.
 */
package me.welrirex.untitled.entities;

import java.util.List;

import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.sounds.ModSounds;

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

public class FireballEntity extends class_1314 implements GeoEntity {

    /**
     * Left out of every collision and splash query, and used for the team check in
     * dealSplashDamage. It is null after the two-argument constructor, and then every living
     * entity in range except the fireball is hit.
     */
    private class_1309 shooter;
    /**
     * The launch velocity, kept as the speed to restore. When it is null, the restore step in the
     * tick is skipped.
     */
    private class_243 velocity;
    /**
     * Goes up once per tick until an explosion. When it reaches maxLifeTicks (100), the fireball
     * explodes at the end of that tick.
     */
    private int lifeTicks = 0;
    private final int maxLifeTicks = 100; // 5 seconds
    /**
     * Set at the start of explode, before any effects, so a second explode call in the same tick
     * returns right away and the tick method returns at once.
     */
    private boolean hasExploded = false;

    public FireballEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        // No gravity - just fly straight
        this.method_5875(true);
    }

    /**
     * Launches the fireball with the given shooter and velocity, and enlarges its collision box by
     * 0.2 on each axis so hits register a little earlier.
     */
    public FireballEntity(class_1299<? extends class_1314> entityType, class_1937 world, class_1309 shooter,
            class_243 velocity) {
        this(entityType, world);
        this.shooter = shooter;
        this.velocity = velocity;

        // Set initial velocity
        this.method_18799(velocity);

        // No gravity
        this.method_5875(true);

        // Set bounding box
        this.method_5857(this.method_5829().method_1009(0.2, 0.2, 0.2));
    }

    public static class_5132.class_5133 createFireballAttributes() {
        // These values are never read by the tick method, which does its own movement and
        // collision.
        return method_26827()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23719, 0.0) // We handle movement manually
                .method_26868(class_5134.field_23721, 0.0)
                .method_26868(class_5134.field_23717, 0.0);
    }

    @Override
    protected void method_5959() {
        // No AI goals for fireball
    }

    @Override
    public boolean method_30948() {
        return false;
    }

    @Override
    public void method_18799(class_243 velocity) {
        super.method_18799(velocity);
    }

    @Override
    public void method_5762(double deltaX, double deltaY, double deltaZ) {
        // Ignore all external velocity additions
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The full entity tick is replaced here: only the base tick is run, then collision
     * checks go from most to least direct, each one exploding and returning early.
     */
    @Override
    public void method_5773() {
        // Once exploded, the tick does nothing while the entity waits to be removed.
        if (hasExploded)
            return;

        // Mobs need this to tick living logic; the move itself is done by hand below, not by the
        // built-in movement, which would move it a second time.
        this.method_5670();

        lifeTicks++;

        // Check if currently colliding with something
        class_238 currentBoundingBox = this.method_5829().method_1014(0.5);

        // Check entities
        List<class_1309> allCurrentEntities = this.method_37908().method_8390(
                class_1309.class,
                currentBoundingBox,
                entity -> entity != this && entity != shooter);

        // Check order runs from overlap now, to overlap next tick, to proximity, to stall. The
        // first check that matches explodes and returns, so later checks and the move itself are
        // skipped.
        if (!allCurrentEntities.isEmpty()) {
            if (this.method_37908() instanceof class_3218) {
                System.out.println("FIREBALL DEBUG: Currently colliding with entity "
                        + allCurrentEntities.get(0).getClass().getSimpleName());
            }
            explode();
            return;
        }

        // Check blocks - if block is solid, explode
        boolean isBlockSolid = !this.method_37908().method_8587(this, currentBoundingBox);
        // method_8587 returns true for a free box, so the negation means the box grown by 0.5
        // overlaps something solid.
        if (isBlockSolid) {
            if (this.method_37908() instanceof class_3218) {
                System.out.println(
                        "FIREBALL DEBUG: Currently colliding with block at " + this.method_19538());
            }
            explode();
            return;
        }

        // Check what we're about to hit
        class_243 nextPos = this.method_19538().method_1019(this.method_18798());
        // The box as it will be after this tick's move: the current box shifted by the velocity.
        class_238 nextBoundingBox = this.method_5829().method_997(this.method_18798());

        // Check for entities in our way
        List<class_1309> allNextEntities = this.method_37908().method_8390(
                class_1309.class,
                nextBoundingBox,
                entity -> entity != this && entity != shooter);

        if (!allNextEntities.isEmpty()) {
            if (this.method_37908() instanceof class_3218) {
                System.out.println("FIREBALL DEBUG: Will collide with entity "
                        + allNextEntities.get(0).getClass().getSimpleName());
            }
            explode();
            return;
        }

        // Check for solid blocks in our way
        boolean willCollideWithBlock = !this.method_37908().method_8587(this, nextBoundingBox);
        if (willCollideWithBlock) {
            if (this.method_37908() instanceof class_3218) {
                System.out.println("FIREBALL DEBUG: Will collide with block at " + nextPos);
            }
            explode();
            return;
        }

        // Also check for nearby entities in a 2-block radius (catch entities we might
        // pass near)
        List<class_1309> allNearbyEntities = this.method_37908().method_8390(
                class_1309.class,
                this.method_5829().method_1014(2.0),
                entity -> entity != this && entity != shooter);

        // The query box is 2 blocks larger on each side, but an explosion needs a distance under
        // 1.0 to the entity.
        for (class_1309 entity : allNearbyEntities) {
            double distance = this.method_5739(entity);
            if (distance < 1.0) {
                if (this.method_37908() instanceof class_3218) {
                    System.out.println("FIREBALL DEBUG: Close to entity " + entity.getClass().getSimpleName()
                            + " at distance " + distance);
                }
                explode();
                return;
            }
        }

        // Check if velocity is too low (hitting invisible barrier or something)
        double velocityMagnitude = this.method_18798().method_1033();
        // A fireball that has nearly stopped explodes instead of hanging in place.
        if (velocityMagnitude < 0.01) {
            if (this.method_37908() instanceof class_3218) {
                System.out.println("FIREBALL DEBUG: Moving too slowly, exploding (velocity: " + velocityMagnitude + ")");
            }
            explode();
            return;
        }

        // Try to prevent slowdown by checking if we're being affected by something
        class_243 currentVel = this.method_18798();
        // Restores the launch speed when the current speed drops below 90% of it. With a launch
        // speed of 1.0, a speed of 0.85 is reset to 1.0, while 0.95 is left alone.
        if (velocity != null && currentVel.method_1033() < velocity.method_1033() * 0.9) {
            // Velocity has been reduced - force it back
            if (this.method_37908() instanceof class_3218) {
                System.out.println("FIREBALL DEBUG: Restoring velocity from " + currentVel.method_1033() + " to "
                        + velocity.method_1033());
            }
            this.method_18799(velocity);
        }

        // Debug movement (lower frequency to avoid spam)
        if (lifeTicks % 10 == 0 && this.method_37908() instanceof class_3218) {
            // Logs once every 10 ticks, on the server only.
            System.out
                    .println("FIREBALL DEBUG: Velocity = " + this.method_18798().method_1033() + ", Position = "
                            + this.method_19538());
        }

        // Move in the velocity direction - set position directly
        this.method_33574(this.method_19538().method_1019(this.method_18798()));

        // Spawn particles
        if (this.method_37908() instanceof class_3218) {
            ((class_3218) this.method_37908()).method_14199(class_2398.field_11240,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 2, 0.1, 0.1, 0.1, 0.01);
            ((class_3218) this.method_37908()).method_14199(class_2398.field_11251,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 1, 0.05, 0.05, 0.05, 0.01);
        }

        // Check lifetime
        if (lifeTicks >= maxLifeTicks) {
            // This lifetime check comes after the move, so on tick 100 the fireball moves once
            // more and then explodes.
            explode();
        }
    }

    /**
     * Sound, particles and damage happen only on the server; removal happens on whichever side
     * calls this.
     */
    private void explode() {
        if (hasExploded)
            return;
        hasExploded = true;

        class_243 explosionPos = this.method_19538();

        // Play explosion sound and spawn particles
        if (this.method_37908() instanceof class_3218) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.FIREBALL, class_3419.field_15250, 10.0F, 1.0F);

            ((class_3218) this.method_37908()).method_14199(class_2398.field_11236,
                    explosionPos.field_1352, explosionPos.field_1351, explosionPos.field_1350,
                    20, 1.0, 1.0, 1.0, 0.5);

            ((class_3218) this.method_37908()).method_14199(class_2398.field_11240,
                    explosionPos.field_1352, explosionPos.field_1351, explosionPos.field_1350,
                    50, 1.5, 1.5, 1.5, 0.1);

            // Deal splash damage
            dealSplashDamage(explosionPos, 1.5f, 3.0f);
        }

        // Remove entity
        this.method_5650(class_1297.class_5529.field_26999);
    }

    /**
     * The damage area is a cube centred on the explosion with half-width radius. With radius 1.5
     * that is a 3×3×3-block box, not a sphere. Each entity's velocity is saved before the damage
     * and restored afterwards, so the splash does not launch it. The 10 particles mark each entity
     * that was hit.
     */
    private void dealSplashDamage(class_243 center, float radius, float damage) {
        if (!(this.method_37908() instanceof class_3218))
            return;
        class_3218 world = (class_3218) this.method_37908();

        class_238 damageBox = new class_238(
                center.field_1352 - radius,
                center.field_1351 - radius,
                center.field_1350 - radius,
                center.field_1352 + radius,
                center.field_1351 + radius,
                center.field_1350 + radius);

        List<class_1309> entities = world.method_8390(
                class_1309.class,
                damageBox,
                entity -> entity != this
                        && entity != shooter
                        && (shooter == null
                                || TeamManager.shouldTarget(shooter, entity)));

        for (class_1309 entity : entities) {
            // Save velocity before damage
            class_243 originalVelocity = entity.method_18798();

            entity.method_5643(this.method_48923().method_48831(), damage);

            // Restore velocity to prevent knockback/launch
            entity.method_18799(originalVelocity);

            // Spawn particles around damaged entity
            world.method_14199(class_2398.field_11240,
                    entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
                    10, 0.5, 0.5, 0.5, 0.1);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Reads the local hasExploded field: once it is set, the explode animation plays a single
        // time, and until then the fly animation loops.
        controllers.add(new AnimationController<>(this, "main_controller", 0, state -> {
            if (hasExploded) {
                state.setAnimation(RawAnimation.begin().thenPlay("animation.explode"));
                return PlayState.CONTINUE;
            }

            // Default flying animation
            state.setAnimation(RawAnimation.begin().thenLoop("animation.fly"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_6002() {
        // The death and hurt sounds are vanilla sound events, and the quiet volume matches the
        // goblin's 0.4.
        return class_3417.field_15152.comp_349();
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14842;
    }

    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected float method_6107() {
        return 0.4F;
    }
}
