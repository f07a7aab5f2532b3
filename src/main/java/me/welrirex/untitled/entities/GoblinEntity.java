/*
 * Defines a melee goblin mob that chases targets and hits them on a timed attack cycle, with
 * GeckoLib animations driven by a tracked attacking flag. method_5773 runs the whole cycle. It
 * first does no-walk-zone and health-bar upkeep and forces a kill when health reaches zero, then
 * runs three counters that chain windup, hit, animation and cooldown. triggerAttackAnimation
 * starts a windup and sets IS_ATTACKING. When the windup runs out, performAttack deals the hit and
 * starts the animation counter, whose end clears the flag and starts the cooldown. predicate reads
 * that flag through method_6510 to pick between the attack, walk and idle animations.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.NoWalkZone;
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

public class GoblinEntity extends class_1314 implements GeoEntity {
    /**
     * Flag shared by the attack cycle and the animation predicate: set true when a swing is
     * triggered and false when attackAnimationTicks runs out.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(GoblinEntity.class, class_2943.field_13323);

    /**
     * Counts down the swing after the hit; while above zero no new attack can be triggered.
     */
    private int attackAnimationTicks = 0;
    /**
     * Delay before the hit lands: set to 5 on trigger, and the hit happens on the call where it
     * reaches 0.
     */
    private int attackWindupTicks = 0;
    /**
     * Pause between repeated swings while the target stays in range; set to 10 when an animation
     * ends.
     */
    private int attackCooldown = 0;
    /**
     * Range state from the previous call, so entering range attacks at once instead of waiting for
     * the cooldown.
     */
    private boolean wasInAttackRange = false;

    public GoblinEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Gives the attacking flag its starting value of false.
        builder.method_56912(IS_ATTACKING, false);
    }

    /**
     * Both field_23716 and field_23721 are set to 201.0; performAttack reads field_23721 as the
     * damage of each hit.
     */
    public static class_5132.class_5133 createGoblinAttributes() {
        return class_1314.method_26827()
                .method_26868(class_5134.field_23716, 201.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23721, 201.0)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0));
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public void triggerAttackAnimation() {
        // Refuses while a windup or animation is still running, so repeated calls from method_5773
        // cannot restart a swing midway.
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            this.attackWindupTicks = 5;
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("GOBLIN DEBUG: Attack triggered");
        }
    }

    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("GOBLIN DEBUG: Performing attack");
            // The animation counter starts even if the target has died during windup, so the swing
            // still plays out and the cooldown still follows.
            this.attackAnimationTicks = 20;

            if (target != null && target.method_5805()) {
                float damage = (float) this.method_45325(class_5134.field_23721);
                System.out.println("GOBLIN DEBUG: Dealing " + damage + " damage to " + target.getClass().getSimpleName());

                class_243 originalVelocity = target.method_18798();

                target.method_5643(this.method_48923().method_48812(this), damage);

                // Restore velocity so the hit causes no knockback
                target.method_18799(originalVelocity);

                // The sound plays only when a live target was hit, at volume 10.0F.
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.GOBLIN_ATTACK, class_3419.field_15250, 10.0F, 1.0F);
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();

        // Enforce no-walk zone
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        // Update health bar
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Remove health bar when entity is dead or removed
        if ((this.method_29504() || this.method_31481()) && !this.method_37908().field_9236) {
            // Also clears the no-walk-zone stuck tracking under the same method_5667 key.
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            NoWalkZone.resetStuckTracking(this.method_5667());
        }

        // If health drops to 0 or below but entity is not marked as dead,
        // kill it properly using damage so the death handling runs
        if (this.method_6032() <= 0.0f && !this.method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Trace with the default counters: the trigger sets windup to 5, and five calls later the
        // hit lands and animation is set to 20. It is decremented in that same call. When it
        // reaches zero the flag clears and cooldown becomes 10, which drops to 9 in the same call,
        // so a repeat trigger comes nine calls later. The target is read again at hit time, so it
        // may differ from the one that caused the trigger.
        if (attackWindupTicks > 0) {
            attackWindupTicks--;
            if (attackWindupTicks <= 0) {
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
                attackCooldown = 10;
            }
        }

        // Decrement attack cooldown
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);

            boolean isTower = target instanceof TowerEntity;
            // Towers are hit from 6.0 and other targets from 3.0, so a tower 5.5 away is attacked
            // while a mob at 5.5 is chased.
            float attackRange = isTower ? 6.0f : 3.0f; // Larger range for tower entities
            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // While in range, navigation is stopped and the goblin faces the target on every
                // call.
                this.method_5942().method_6340();
                this.method_5951(target, 30.0f, 30.0f);

                // The first call in range triggers at once, skipping the cooldown; later calls
                // wait until windup, animation and cooldown are all zero.
                if (!wasInAttackRange) {
                    triggerAttackAnimation();
                } else if (attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                    triggerAttackAnimation();
                }
            } else {
                // Navigate toward the target through the no-walk-zone aware helper
                NoWalkZone.safeNavigateTo(this, target, 1.0);
            }

            wasInAttackRange = inAttackRange;
        } else {
            // Losing the target resets the range state, so the next target is swung at on first
            // contact.
            wasInAttackRange = false;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // The attack wins over walking; the flag stays true through the 5 windup calls and the
        // animation counter, and that span is what the PLAY_ONCE clip covers.
        if (this.method_6510()) {
            tAnimationState.getController().setAnimation(
                    RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE)
            );
            return PlayState.CONTINUE;
        }

        if (tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        tAnimationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14976;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15159;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.GOBLIN_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.5f;
    }
}
