/*
 * Runs a melee unit that does the following on each update on the server: it keeps itself within
 * the NoWalkZone rules, refreshes its health bar, clears its team and tracking records once dead
 * or removed, and drives a three-phase attack cycle. The phases are a 5-update windup, then a hit
 * followed by a 22-update animation, then a 10-update cooldown. The synced IS_ATTACKING flag
 * covers windup and animation and feeds both method_6510 and the animation predicate. Targets come
 * from the goals added in method_5959. Out of range the unit paths toward its target; in range it
 * stops, faces the target and attacks.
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

public class KnightEntity extends class_1314 implements GeoEntity {

    /**
     * Synced flag that clients read for attack state: it is registered as false in method_5693,
     * set true when windup starts and set false when the animation timer runs out.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(KnightEntity.class, class_2943.field_13323);
    /**
     * Counts down after the hit lands; at zero it clears IS_ATTACKING and starts the cooldown.
     */
    private int attackAnimationTicks = 0;
    private int attackWindupTicks = 0;
    private int attackCooldown = 0;
    /**
     * Range state from the previous update, so the update on which the target first comes into
     * range triggers an attack without waiting for the cooldown.
     */
    private boolean wasInAttackRange = false;

    public KnightEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    public static class_5132.class_5133 createKnightAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 1684.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23721, 201)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0D));
        field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public void triggerAttackAnimation() {
        // Server only, and ignored while a windup or animation is already running; the cooldown is
        // not checked here, so callers that care must check it themselves.
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            this.attackWindupTicks = 5;
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("KNIGHT DEBUG: Attack triggered - windup started");
        }
    }

    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("KNIGHT DEBUG: Performing attack");
            // The animation timer starts even with no living target, so the attack flag still
            // clears later.
            this.attackAnimationTicks = 22;

            if (target != null && target.method_5805()) {
                // The target's motion is saved and restored around the damage call, so the hit
                // changes its health but not its velocity; the amount comes from the field_23721
                // attribute, which has a base of 201.
                class_243 originalVelocity = target.method_18798();
                target.method_5643(this.method_48923().method_48812(this),
                        (float) this.method_45325(class_5134.field_23721));
                target.method_18799(originalVelocity);

                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.KNIGHT_ATTACK, class_3419.field_15250,
                        10.0f, 1.0f);
                System.out.println("KNIGHT DEBUG: Dealt " + this.method_45325(class_5134.field_23721) + " damage");
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();

        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Health at or below zero without the dead flag gets Float.MAX_VALUE damage from the
        // method_48830 source, so it passes through damage handling.
        if (this.method_6032() <= 0.0f && !this.method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // TeamManager is updated on both sides, but the health bar and stuck tracking are
        // server-only; this repeats on every update while the entity stays dead or removed.
        if (this.method_29504() || this.method_31481()) {
            TeamManager.removeEntity(this);

            if (!this.method_37908().field_9236) {
                EntityHealthBarHelper.removeHealthBar(this.method_5667());
                NoWalkZone.resetStuckTracking(this.method_5667());
            }
        }

        // Damage is applied when windup reaches zero, against whatever the current target is at
        // that moment. If the target is gone, no hit happens, but the animation timer still starts,
        // so IS_ATTACKING clears.
        if (this.attackWindupTicks > 0) {
            this.attackWindupTicks--;
            if (this.attackWindupTicks <= 0) {
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }

        if (this.attackAnimationTicks > 0) {
            this.attackAnimationTicks--;
            if (this.attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
                // Traced from a trigger at update T: the windup reaches zero and the hit lands at
                // T+5, the animation ends at T+26 with the cooldown set to 10 and cut to 9 in the
                // same pass, and the cooldown hits zero at T+35. That means one hit about every 35
                // updates while the target stays in range.
                this.attackCooldown = 10;
                System.out.println("KNIGHT DEBUG: Attack animation finished, starting cooldown");
            }
        }

        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);
            boolean isTower = target instanceof TowerEntity;
            // Towers are attacked from 6.0 and everything else from 3.5, so at a distance of 5 the
            // unit swings at a tower but keeps walking toward any other target.
            float attackRange = isTower ? 6.0F : 3.5F;
            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // Stops pathing and turns toward the target at up to 30 degrees on each axis.
                this.method_5942().method_6340();
                this.method_5951(target, 30.0F, 30.0F);

                // Entering range triggers at once; after that, a new attack waits until windup,
                // animation and cooldown are all zero.
                if (!wasInAttackRange) {
                    triggerAttackAnimation();
                } else {
                    if (this.attackWindupTicks <= 0 && this.attackAnimationTicks <= 0 && this.attackCooldown <= 0) {
                        System.out.println("KNIGHT DEBUG: Attack cycle complete, starting new attack (distance: " + distance + ")");
                        triggerAttackAnimation();
                    } else if (this.field_6012 % 20 == 0) {
                        System.out.println("KNIGHT DEBUG: In range, waiting (windup: " + this.attackWindupTicks + ", animation: " + this.attackAnimationTicks + ", cooldown: " + this.attackCooldown + ")");
                    }
                }
            } else {
                // Out of range, movement goes through the NoWalkZone helper at speed 1.0 instead
                // of navigating directly.
                NoWalkZone.safeNavigateTo(this, target, 1.0);
            }

            wasInAttackRange = inAttackRange;
        } else {
            // With no living target the range state resets, so the next target that comes into
            // range is attacked at once.
            wasInAttackRange = false;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Checks in priority order: the attack (played once) overrides walking, and walking overrides
     * idle, both of which loop.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        if (method_6510()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        if(tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // No ambient sound
    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.KNIGHT_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.4f;
    }
}
