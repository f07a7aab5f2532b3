/*
 * Defines a flying mob with no gravity whose server tick runs its own ranged attack. When its
 * current target is within 20 blocks, it stops, faces the target and, once its 36-tick cooldown
 * has run out, raises a synced attacking flag and calls performAttack. performAttack damages the
 * target and deals half damage to nearby entities that TeamManager approves, then plays a sound
 * and draws a particle beam. The client-side GeckoLib predicate reads the synced flag to choose
 * between the attack and idle clips, and attackAnimationTicks clears the flag 36 ticks later.
 * Targets are picked by the goals registered in method_5959; the tick only reads the chosen
 * target.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.UnifiedTeamAwareTargetGoal;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1395;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1429;
import net.minecraft.class_1603;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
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
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BabyDragonEntity extends class_1314 implements GeoEntity, class_1603 {
    /**
     * Synced boolean registered for this class, given its default of false in method_5693, set on
     * the server in method_5773 and read on the client through method_6510 to pick the animation.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(BabyDragonEntity.class, class_2943.field_13323);
    private static final double ATTACK_RANGE = 20.0; // Attack targets within 20 blocks
    private static final int ATTACK_INTERVAL = 36; // 1.8 seconds = 36 ticks

    /**
     * Counts down from ATTACK_INTERVAL once per server tick; reaching zero clears IS_ATTACKING.
     */
    private int attackAnimationTicks = 0;
    /**
     * Ticks left before another attack may start; zero or less means ready. It is decremented at
     * the end of each server tick, so after an attack on tick t the next one fires on tick t+36.
     */
    private int attackCooldown = 0;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BabyDragonEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super((class_1299<? extends class_1314>) entityType, world);
        // Flight movement, together with the flying navigator from method_5965 and gravity turned
        // off, lets the mob move and hold position in three dimensions.
        this.field_6207 = new class_1331(this, 20, true); // Allow flying
        this.method_5875(true); // No gravity
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // A flying navigator replaces the default one, so every path the goals request goes
        // through the three flags set here.
        class_1407 birdNavigation = new class_1407(this, world);
        birdNavigation.method_6332(false);
        birdNavigation.method_6354(true); // Can swim
        birdNavigation.method_6331(true);
        return birdNavigation;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    /**
     * Attribute set for this entity type: 1282 health, 191 attack damage (which performAttack
     * reads for each shot), 100 follow range, 0.4 flying speed and 1.0 for the final attribute.
     */
    public static class_5132.class_5133 createBabyDragonAttributes() {
        return class_1429.method_26828()
                .method_26868(class_5134.field_23716, 1282.0)
                .method_26868(class_5134.field_23719, 0.2) // Slow ground speed
                .method_26868(class_5134.field_23721, 191.0) // Attack damage
                .method_26868(class_5134.field_23723, 2.0) // Attack speed
                .method_26868(class_5134.field_23717, 100.0) // Follow range
                .method_26868(class_5134.field_23720, 0.4) // Flying speed
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        // AI goals for the baby dragon
        this.field_6201.method_6277(1, new class_1347(this));
        // 3000.0 is passed to the goal as its search range. Lower goal numbers take precedence, so
        // swimming at 1 outranks this goal, and wandering at 4 only runs when the higher goals
        // leave the controls free.
        this.field_6201.method_6277(2, new FindNearestTowerGoal(this, 3000.0)); // Priority 2
        this.field_6201.method_6277(4, new class_1395(this, 1.0)); // Fly around when no tower
        this.field_6201.method_6277(5, new class_1376(this));

        // This is the only target goal, and whatever it picks is what method_5773 reads back as
        // the attack target.
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    /**
     * Server-only damage routine that does nothing on the client or for a null or dead target. The
     * splash reuses the same attack-damage value halved, so with the default 191 each bystander
     * takes 95.5.
     */
    private void performAttack(class_1309 target) {
        if (!method_37908().field_9236 && target != null && target.method_5805()) {
            // Deal damage
            float damage = (float) this.method_45325(class_5134.field_23721);
            // Velocity is captured before the damage call and written back after it, so the hit
            // does not push the target; each splash victim gets the same treatment.
            class_243 originalVelocity = target.method_18798();
            target.method_5643(method_48923().method_48831(), damage);
            target.method_18799(originalVelocity);

            // Play attack sound
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.BABY_DRAGON_ATTACK, class_3419.field_15250, 10.0F, 1.5F);

            // Server-side particle effects
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // The beam runs from this mob's position to the target's position.
                spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());

                // Splash damage to nearby entities
                double splashRadius = 2.5;
                // Collects living entities whose boxes touch the target's box grown by 2.5 blocks
                // on each side. It leaves out the target itself, dead entities and any entity that
                // TeamManager.shouldTarget rejects.
                serverWorld.method_8390(class_1309.class,
                        target.method_5829().method_1014(splashRadius),
                        e -> e != target && e.method_5805() && TeamManager.shouldTarget(this, e))
                        .forEach(entity -> {
                            class_243 splashVelocity = entity.method_18798();
                            entity.method_5643(method_48923().method_48831(), damage * 0.5f);
                            entity.method_18799(splashVelocity);
                        });
            }
        }
    }

    /**
     * Callback required by the implemented interface. No code in this class calls it; damage comes
     * only from method_5773 through performAttack.
     */
    public void method_7105(class_1309 target, float pullProgress) {
        // Empty - we'll handle attacks ourselves
    }

    /**
     * Draws three patterns. First, bursts every 0.5 blocks along the line from 'from' to 'to',
     * raised 1.2 blocks. Then a 12-particle impact 1 block above the target. Last, a ring of eight
     * small bursts. For a 10-block gap the beam loop runs at d = 0, 0.5, … 9.5, which is 20
     * bursts.
     */
    private void spawnAttackParticles(class_3218 world, class_243 from, class_243 to) {
        // When both points coincide, distance is 0 and the beam loop never runs, so the direction
        // of a zero-length vector is never used.
        class_243 direction = to.method_1020(from).method_1029();
        double distance = from.method_1022(to);

        // Create particle beam
        for (double d = 0; d < distance; d += 0.5) {
            double x = from.field_1352 + (direction.field_1352 * d);
            double y = from.field_1351 + 1.2 + (direction.field_1351 * d);
            double z = from.field_1350 + (direction.field_1350 * d);

            world.method_14199(class_2398.field_11240, x, y, z, 3, 0.15, 0.15, 0.15, 0.01);
        }

        // Impact explosion at target
        world.method_14199(class_2398.field_11239, to.field_1352, to.field_1351 + 1.0, to.field_1350,
                12, 0.5, 0.7, 0.5, 0.1);

        // Smaller secondary impacts
        for (int i = 0; i < 8; i++) {
            // The angle steps by pi/4 (45 degrees), so i = 0..7 spreads eight points evenly on a
            // circle of radius 1.5; i = 2 gives offsets of about (0, 1.5).
            double angle = (Math.PI / 4) * i;
            double offsetX = Math.cos(angle) * 1.5;
            double offsetZ = Math.sin(angle) * 1.5;
            world.method_14199(class_2398.field_11240, to.field_1352 + offsetX, to.field_1351 + 1.0,
                    to.field_1350 + offsetZ, 2, 0.1, 0.1, 0.1, 0.02);
        }
    }

    /**
     * Reads the synced flag, so it gives the same answer on client and server; the animation
     * predicate depends on this.
     */
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    @Override
    public void method_5773() {
        // The base tick runs first, so standard movement and goal processing happen before the
        // custom attack logic below.
        super.method_5773(); // Run the base entity's tick logic

        if (this.method_37908().field_9236) {
            return; // Don't run server logic on client
        }

        EntityHealthBarHelper.updateHealthBar(this);

        // A dead or removed dragon drops its health bar and team entry and skips all attack and
        // timer logic.
        if (this.method_29504() || this.method_31481()) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            TeamManager.removeEntity(this);
            return;
        }

        // Death handler
        if (this.method_6032() <= 0 && !this.method_29504()) {
            // When health is at or below zero but the entity is not yet flagged dead,
            // Float.MAX_VALUE damage pushes it through the normal death path.
            this.method_5643(method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Find tower target and update movement
        class_1309 target = this.method_5968();
        // With no living target nothing below attacks or moves, but the animation timer and
        // cooldown still count down.
        if (target != null && target.method_5805()) {
            // Compared with ATTACK_RANGE: at 20.0 blocks the dragon fires, at 20.1 it keeps flying
            // toward the target.
            double distance = this.method_5739(target);

            // Attack when within range
            if (distance <= ATTACK_RANGE) {
                // Stop moving when in attack range
                this.method_5942().method_6340();

                // Stop horizontal movement
                class_243 currentVel = this.method_18798();
                // Only X and Z are zeroed, so the dragon keeps its vertical motion while it holds
                // position to fire.
                this.method_18800(0, currentVel.field_1351, 0); // Keep Y velocity

                // Face the target while attacking
                this.method_5951(target, 30.0F, 30.0F);

                // Both timers are set to 36 together; the animation timer clears the flag and the
                // cooldown gates the next shot.
                if (attackCooldown <= 0) {
                    this.field_6011.method_12778(IS_ATTACKING, true);
                    this.attackAnimationTicks = ATTACK_INTERVAL;
                    this.attackCooldown = ATTACK_INTERVAL;

                    // Deal damage directly and spawn particle effects
                    this.performAttack(target);
                }
            } else {
                // Move towards target
                this.method_5942().method_6335(target, 1.0);
            }
        }

        // Handle attack animation timer
        if (this.attackAnimationTicks > 0) {
            this.attackAnimationTicks--;
            // Counting down from 36 on the attack tick t, the flag clears on tick t+35, one tick
            // before the cooldown allows the next attack on t+36.
            if (this.attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
            }
        }

        // Play flying sound periodically
        if (this.method_18798().method_1027() > 0.01 && this.field_6012 % 40 == 0) {
            // Plays only on ticks where age is a multiple of 40 and the squared speed exceeds
            // 0.01, which means a speed above 0.1 blocks per tick.
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.BABY_DRAGON_FLAP, class_3419.field_15250, 10.0F, 1.0F);
        }

        // Handle attack cooldown
        if (attackCooldown > 0) {
            // The cooldown is decremented after the attack check, so a cooldown of 36 set on this
            // tick is already 35 when the next tick begins.
            attackCooldown--;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with zero transition ticks, whose clip is chosen by predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Sets the one-shot attack clip while the synced flag is true and the looping idle clip
     * otherwise; it always returns CONTINUE, so the controller never stops.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> state) {
        // Attack animation while attacking
        if (this.method_6510()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        // Default idle animation
        state.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return null; // Silent idle
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return null; // Silent hurt
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.BABY_DRAGON_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.5F; // Sound volume
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false; // Immune to fall damage
    }

}
