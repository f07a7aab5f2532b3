package me.welrirex.untitled.entities;

import java.util.List;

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
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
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

/**
 * Ground unit that closes on targets, leaps at ones 10 to 15 blocks away, and splash-attacks
 * nearby enemies. Timers count down once per tick in method_5773, and all state changes happen
 * only when field_9236 is false.
 */
public class MegaKnightEntity extends class_1314 implements GeoEntity {

    /**
     * Three synced flags let the animation predicate see server-side state. Each must be given a
     * default in method_5693 or reading it fails.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(MegaKnightEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_LEAPING = class_2945.method_12791(MegaKnightEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_CHARGING_LEAP = class_2945.method_12791(MegaKnightEntity.class, class_2943.field_13323);
    private int attackAnimationTicks = 0;
    private int attackWindupTicks = 0;
    private int attackCooldown = 0;

    // Leap mechanics
    private int leapChargeTicks = 0;
    /**
     * Ticks spent standing still before the leap starts; at 20 ticks per second, 10 ticks is half
     * a second.
     */
    private static final int LEAP_CHARGE_DURATION = 10; // 0.5 seconds zoom-up
    private int leapTicks = 0;
    /**
     * Length of the leap arc in ticks. Landing is forced once progress passes 0.85, so the leap
     * really lasts about 43 ticks, not 50.
     */
    private static final int LEAP_DURATION = 50;
    private class_243 leapStartPos = null;
    private class_243 leapTargetPos = null;
    private class_1309 leapTarget = null; // Track the target for leap recalculation
    /**
     * Set false at each leap start, and set true by performLeapLanding so one leap never deals
     * landing damage twice.
     */
    private boolean hasLeapLanded = false; // Prevent multiple landings
    /**
     * Value from the previous tick, so the first tick inside attack range can start an attack
     * without waiting for the cooldown.
     */
    private boolean wasInAttackRange = false;
    private float leapYaw = 0.0f; // Store yaw during leap to prevent spinning

    public MegaKnightEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
        builder.method_56912(IS_LEAPING, false);
        builder.method_56912(IS_CHARGING_LEAP, false);
    }

    public static class_5132.class_5133 createMegaKnightAttributes() {
        return class_1314.method_26827()
                .method_26868(class_5134.field_23716, 3974.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 289.0) // Base attack damage
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0); // Full knockback resistance
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0)); //search radius set 3000

        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public boolean isLeaping() {
        return this.field_6011.method_12789(IS_LEAPING);
    }

    public boolean isChargingLeap() {
        return this.field_6011.method_12789(IS_CHARGING_LEAP);
    }

    /**
     * Begins the standing charge. It does nothing on the client or when the target is null or
     * dead, so the leap fields stay as they were.
     */
    private void triggerLeapCharge(class_1309 target) {
        if (!this.method_37908().field_9236 && target != null && target.method_5805()) {
            this.leapTarget = target;
            this.leapTargetPos = target.method_19538();
            this.leapChargeTicks = LEAP_CHARGE_DURATION;
            this.field_6011.method_12778(IS_CHARGING_LEAP, true);

            // Store current yaw to prevent rotation during charge/leap
            this.method_5942().method_6340();
            this.method_5951(target, 30.0f, 30.0f);
            // Read after method_5951 so the stored yaw points at the target, and method_5773
            // reapplies it every tick until landing.
            this.leapYaw = this.method_36454(); // Lock yaw for entire leap
        }
    }

    /**
     * Called when the charge countdown reaches zero. The start point is taken now, after the
     * charge, so the arc begins where the entity stands.
     */
    private void startLeap() {
        if (!this.method_37908().field_9236 && this.leapTarget != null) {
            // Recalculate target position
            this.leapStartPos = this.method_19538();
            // Taken again here because the target may have moved during the charge.
            this.leapTargetPos = this.leapTarget.method_19538();
            this.leapTicks = LEAP_DURATION;
            this.hasLeapLanded = false;
            this.field_6011.method_12778(IS_CHARGING_LEAP, false);
            this.field_6011.method_12778(IS_LEAPING, true);
        }
    }

    /**
     * Picks a spot beside the target on the side facing this entity, so the two boxes do not
     * overlap. It then drops the Y value to the first non-air block below.
     */
    private class_243 calculateSafeLandingPosition(class_1309 target) {
        if (target == null || !target.method_5805()) {
            return this.method_19538(); // Fallback to current position
        }

        // Get target's bounding box
        class_238 targetBox = target.method_5829();
        class_243 targetCenter = target.method_19538();
        class_243 megaKnightPos = this.method_19538();

        // Calculate direction from target to Mega Knight
        class_243 direction = megaKnightPos.method_1020(targetCenter);
        // A near-zero vector cannot be normalized to a usable direction, so a fixed +X direction
        // is used instead.
        if (direction.method_1027() < 0.01) {
            // If too close, use a default direction
            direction = new class_243(1, 0, 0);
        }
        direction = direction.method_1029();

        // Calculate safe distance: target size + Mega Knight size + buffer
        double targetWidth = Math.max(targetBox.method_17939(), targetBox.method_17941());
        double megaKnightWidth = Math.max(this.method_5829().method_17939(), this.method_5829().method_17941());
        // Half of each footprint's larger side, plus a gap. For example, a 0.6-wide target and a
        // 1.4-wide knight give 0.3 + 0.7 + 0.5 = 1.5 blocks.
        double safeDistance = (targetWidth / 2.0) + (megaKnightWidth / 2.0) + 0.5; // 0.5 block buffer

        // Calculate safe position
        double safeX = targetCenter.field_1352 + direction.field_1352 * safeDistance;
        double safeY = targetCenter.field_1351; // Use target's Y level
        double safeZ = targetCenter.field_1350 + direction.field_1350 * safeDistance;

        // Ensure we're not falling - find the ground level
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Start from target Y and go down until we find a solid block
            class_2338 groundPos = class_2338.method_49637(safeX, safeY, safeZ);

            // Check if there's a solid block below
            while (groundPos.method_10264() > serverWorld.method_31607() &&
                   serverWorld.method_8320(groundPos).method_26215()) {
                // Steps down one block while the block is air, stopping at the world's minimum
                // height. This means the loop always ends.
                groundPos = groundPos.method_10074();
            }

            // Place Mega Knight on top of the solid block
            safeY = groundPos.method_10264() + 1.0;
        }

        return new class_243(safeX, safeY, safeZ);
    }

    /**
     * Applies at most one landing splash per leap, because hasLeapLanded blocks repeats until
     * startLeap clears it.
     */
    private void performLeapLanding() {
        if (!this.method_37908().field_9236 && !hasLeapLanded) {
            hasLeapLanded = true;

            System.out.println("MEGA KNIGHT DEBUG: Leap landing!");

            // Deal splash damage at landing location
            double splashRadius = 4.0; // 4 block splash radius
            // A box 8 blocks wide and 4 tall, from 1 below the feet to 3 above, centred on the
            // landing spot.
            class_238 splashBox = new class_238(
                this.method_23317() - splashRadius, this.method_23318() - 1.0, this.method_23321() - splashRadius,
                this.method_23317() + splashRadius, this.method_23318() + 3.0, this.method_23321() + splashRadius
            );

            List<class_1309> nearbyEntities =
                this.method_37908().method_8390(class_1309.class, splashBox,
                    e -> e != this && e.method_5805() && TeamManager.shouldTarget(this, e));

            System.out.println("MEGA KNIGHT DEBUG: Leap found " + nearbyEntities.size() + " entities in splash range");

            // A fixed value, so unlike the melee hit it does not follow the attack-damage
            // attribute.
            float leapDamage = 50.0f; // High leap damage

            for (class_1309 entity : nearbyEntities) {
                System.out.println("MEGA KNIGHT DEBUG: Leap dealing " + leapDamage + " damage to " + entity.getClass().getSimpleName());

                // Preserve existing velocity (including knockback)
                class_243 originalVelocity = entity.method_18798();

                // Direct damage without changing velocity
                entity.method_5643(this.method_48923().method_48812(this), leapDamage);

                // Restore original velocity (preserves prior knockback)
                entity.method_18799(originalVelocity);
            }

            // Play landing sound
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Uses the attack sound at pitch 0.8, lower than the melee hit's 1.0, so the
                // landing sounds different.
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.MEGA_KNIGHT_ATTACK, class_3419.field_15250, 10.0f, 0.8f);
            }
        }
    }

    /**
     * Starts only the 5-tick windup; damage is dealt later in method_5773. Calls during a windup
     * or animation are ignored, so hits do not stack.
     */
    public void triggerAttackAnimation() {
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            // Start windup phase
            attackWindupTicks = 5; // 5 tick windup for animation sync
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("MEGA KNIGHT DEBUG: Attack triggered");
        }
    }

    /**
     * Hits every hostile living entity in the box, not just target; target is only used as a gate
     * by the caller. It also starts the 36-tick lockout before the attack flag clears.
     */
    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("MEGA KNIGHT DEBUG: Performing attack");

            // Set attack timing - 1.8 seconds = 36 ticks (synced with animation)
            attackAnimationTicks = 36;

            // Deal splash damage to all entities in radius
            double splashRadius = 3.5; // 3.5 block splash radius
            class_238 splashBox = new class_238(
                this.method_23317() - splashRadius, this.method_23318() - 1.0, this.method_23321() - splashRadius,
                this.method_23317() + splashRadius, this.method_23318() + 3.0, this.method_23321() + splashRadius
            );

            List<class_1309> nearbyEntities =
                this.method_37908().method_8390(class_1309.class, splashBox,
                    e -> e != this && e.method_5805() && TeamManager.shouldTarget(this, e));

            System.out.println("MEGA KNIGHT DEBUG: Found " + nearbyEntities.size() + " entities in splash range");

            // Read from the attribute, so the value set in createMegaKnightAttributes applies
            // unless a modifier changes it.
            float attackDamage = (float) this.method_45325(class_5134.field_23721);

            for (class_1309 entity : nearbyEntities) {
                System.out.println("MEGA KNIGHT DEBUG: Dealing " + attackDamage + " damage to " + entity.getClass().getSimpleName());

                // Preserve existing velocity (including knockback)
                class_243 originalVelocity = entity.method_18798();

                // Direct damage without changing velocity
                entity.method_5643(this.method_48923().method_48812(this), attackDamage);

                // Restore original velocity (preserves prior knockback)
                entity.method_18799(originalVelocity);
            }

            // Play attack sound
            if (this.method_37908() instanceof class_3218 serverWorld) {
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.MEGA_KNIGHT_ATTACK, class_3419.field_15250, 10.0f, 1.0f);
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        // Runs the base tick first, so the code below works on this tick's updated position and
        // health.
        super.method_5773();

        // Enforce NoWalkZone
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        // Update health bar
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Remove health bar when entity dies or is removed
        if ((this.method_29504() || this.method_31481()) && !this.method_37908().field_9236) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            NoWalkZone.resetStuckTracking(this.method_5667());
        }

        // Death handling
        if (this.method_6032() <= 0 && !this.method_29504()) {
            // If health is zero but the entity is not yet marked dead, this forces the normal
            // death path with a generic damage source.
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Handle leap charge phase
        if (leapChargeTicks > 0) {
            leapChargeTicks--;

            // Stay still during charge - stop all navigation
            this.method_5942().method_6340();

            // Keep velocity at zero so no movement
            this.method_18800(0.0, 0.0, 0.0);

            // Lock yaw during charge to prevent spinning
            this.method_36456(leapYaw);

            // Track target position during charge
            if (leapTarget != null && leapTarget.method_5805()) {
                this.leapTargetPos = leapTarget.method_19538();
            }

            // When charge is done, start leap
            if (leapChargeTicks <= 0) {
                startLeap();
            }
        }

        // Handle leap animation movement with smooth arc
        if (leapTicks > 0 && leapStartPos != null) {
            // Recalculate target position if target exists (for moving targets)
            if (leapTarget != null && leapTarget.method_5805()) {
                this.leapTargetPos = leapTarget.method_19538();
            }

            // Lock yaw during leap
            this.method_36456(leapYaw);

            // Calculate progress (0 to 1)
            float progress = 1.0f - (leapTicks / (float) LEAP_DURATION);

            // Create arc - higher in the middle
            double arcHeight = 8.0; // Peak height above start
            // Sine of progress times pi gives 0 at the start and end and 8 blocks at the midpoint.
            double heightOffset = Math.sin(progress * Math.PI) * arcHeight;

            // Lerp X, Z from start to target
            double targetX = this.leapTargetPos.field_1352;
            // The target position is re-read every tick, so the arc bends to follow a moving
            // target.
            double targetY = this.leapTargetPos.field_1351;
            double targetZ = this.leapTargetPos.field_1350;

            double desiredX = this.leapStartPos.field_1352 + (targetX - this.leapStartPos.field_1352) * progress;
            double desiredY = this.leapStartPos.field_1351 + (targetY - this.leapStartPos.field_1351) * progress + heightOffset;
            double desiredZ = this.leapStartPos.field_1350 + (targetZ - this.leapStartPos.field_1350) * progress;

            // Calculate velocity needed to move from current position to desired position
            class_243 currentPos = this.method_19538();
            class_243 desiredPos = new class_243(desiredX, desiredY, desiredZ);
            // The difference is used directly as the velocity for this tick, so the entity moves
            // to the arc point in one step.
            class_243 velocity = desiredPos.method_1020(currentPos);

            // Scale velocity to make movement visible (velocity is per tick)
            double speed = 1.0; // Adjust this to make leap faster/slower
            velocity = velocity.method_1021(speed);

            // Set the velocity
            this.method_18799(velocity);

            // Check if we've landed (close to target or near end of leap)
            double distanceToTarget = Math.sqrt(
                Math.pow(this.method_23317() - targetX, 2) +
                Math.pow(this.method_23318() - targetY, 2) +
                Math.pow(this.method_23321() - targetZ, 2)
            );

            // If we're very close to target OR near the end of leap, trigger landing
            if (progress > 0.85 || distanceToTarget < 1.5) {
                // Calculate safe landing position to avoid falling
                class_243 safeLandingPos = calculateSafeLandingPosition(this.leapTarget);

                // Snap to safe landing position
                this.method_5814(safeLandingPos.field_1352, safeLandingPos.field_1351, safeLandingPos.field_1350);

                // Zero out velocity on landing
                this.method_18800(0.0, 0.0, 0.0);

                performLeapLanding();
                this.field_6011.method_12778(IS_LEAPING, false);
                leapTicks = 0;
                leapTarget = null;
                leapTargetPos = null;
                leapStartPos = null;
                hasLeapLanded = true;
            }

            // This decrement happens after a landing set leapTicks to 0, making it -1. The checks
            // use "> 0" and "<= 0", so a negative value counts as no leap.
            leapTicks--;
        } else if (this.field_6011.method_12789(IS_LEAPING)) {
            // Safety check - if leap animation ended but flag wasn't reset
            this.field_6011.method_12778(IS_LEAPING, false);

            // If we haven't landed yet, do it now with safe position
            if (!hasLeapLanded && leapTarget != null && leapTarget.method_5805()) {
                class_243 safeLandingPos = calculateSafeLandingPosition(this.leapTarget);
                this.method_5814(safeLandingPos.field_1352, safeLandingPos.field_1351, safeLandingPos.field_1350);
                performLeapLanding();
            }

            leapStartPos = null;
        }

        // Handle windup phase
        if (attackWindupTicks > 0) {
            // Damage lands on the tick the windup hits zero, splashing around the mega knight even if
            // the target is gone by then; attackAnimationTicks starts either way.
            attackWindupTicks--;

            // When windup completes, deal the damage
            if (attackWindupTicks <= 0) {
                // Find target before attacking
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }

        // Handle attack animation timing (1.8 seconds = 36 ticks)
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;

            // When animation is done, can attack again
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
                // This cooldown only blocks repeat attacks while the entity stays in range; the
                // first tick in range ignores it.
                attackCooldown = 10; // Small cooldown after animation
            }
        }

        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // Only handle attack logic if not currently leaping or charging
        if (!this.field_6011.method_12789(IS_LEAPING) && leapTicks <= 0 &&
            !this.field_6011.method_12789(IS_CHARGING_LEAP) && leapChargeTicks <= 0) {
            class_1309 target = this.method_5968();
            if (target != null && target.method_5805()) {
                // Check if in attack range
                double distance = this.method_5739(target);

                // Leap when the target is between 10 and 15 blocks away
                if (distance >= 10.0 && distance <= 15.0 && !method_6510() && !isLeaping() && leapTicks <= 0 && leapChargeTicks <= 0) {
                    // Trigger leap charge
                    triggerLeapCharge(target);
                } else if (distance < 10.0) {
                    // Close range - trigger attack
                    boolean isTower = target instanceof TowerEntity;
                    float attackRange = isTower ? 7.0f : 4.0f; // 7 blocks for towers, 4 for others
                    boolean inAttackRange = distance <= attackRange;

                    if (inAttackRange) {
                        // Stop moving and face target
                        this.method_5942().method_6340();
                        this.method_5951(target, 30.0f, 30.0f);

                        if (!wasInAttackRange) {
                            triggerAttackAnimation();
                        } else if (attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                            // Only trigger another attack if previous one is completely done
                            triggerAttackAnimation();
                        }
                    } else {
                        // Move toward target using safe navigation
                        NoWalkZone.safeNavigateTo(this, target, 1.0);
                    }

                    wasInAttackRange = inAttackRange;
                }
            } else {
                wasInAttackRange = false;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * The order sets priority: leaping beats attacking, attacking beats walking, and idle is the
     * fallback. The local tick counters are read too, but they only change on the server.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Leap animation
        if (this.isChargingLeap() || this.isLeaping() || leapTicks > 0 || leapChargeTicks > 0) {
            tAnimationState.getController().setAnimation(
                RawAnimation.begin().then("animation.jump", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        // Normal animations
        if (this.method_6510()) {
            tAnimationState.getController().setAnimation(
                RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        if (tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(
                RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        tAnimationState.getController().setAnimation(
            RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Sound effects using ModSounds
    @Override
    protected class_3414 method_5994() {
        return null; // No idle sounds
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.MEGA_KNIGHT_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.4f; // 40% volume
    }
}
