/*
 * Runs a mob that walks toward a target and, once within ATTACK_RANGE, stands still and strikes it
 * every ATTACK_INTERVAL calls. It follows the same pattern as the witch entity without summoning:
 * when field_9236 is false, method_5773 enforces the no-walk zone, refreshes the health bar,
 * cleans up on death, and handles the attack step and timers. The tracked IS_ATTACKING flag, set
 * on a hit and cleared by the animation timer, drives predicate. getTowerTarget exposes the tower
 * held by the FindNearestTowerGoal in its goal list.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.NoWalkZone;
import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.UnifiedTeamAwareTargetGoal;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4135;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class WizardEntity extends class_1314 implements GeoEntity {
    /**
     * Returned by getAnimatableInstanceCache for GeckoLib's per-entity animation state.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Set true on each hit and cleared when attackAnimationTicks runs out; method_6510 and
     * predicate read it.
     */
    private static final class_2940<Boolean> IS_ATTACKING =
            class_2945.method_12791(WizardEntity.class, class_2943.field_13323);

    private int attackAnimationTicks = 0;
    private int attackCooldown = 0;
    /**
     * 28 calls between hits, and also the length of the attack animation flag.
     */
    private static final int ATTACK_INTERVAL = 28;
    /**
     * Float limit compared against the double returned by method_5739.
     */
    private static final float ATTACK_RANGE = 20.0f;

    public WizardEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    /**
     * The field_23721 value of 281 is read back as the per-hit damage in performAttack.
     */
    public static class_5132.class_5133 createWizardAttributes() {
        return class_1429.method_26828()
                .method_26868(class_5134.field_23716, 720.0)
                .method_26868(class_5134.field_23721, 281.0)
                .method_26868(class_5134.field_23723, 2.0)
                .method_26868(class_5134.field_23719, 0.3f)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    /**
     * Same goal layout as the witch, with 0.75 as the speed argument to class_1394.
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000));
        this.field_6201.method_6277(6, new class_1394(this, 0.75, 1.0f));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    /**
     * The client-side return also covers the unguarded sound call below, so the sound plays only
     * from the side that deals damage.
     */
    private void performAttack(class_1309 target) {
        if (this.method_37908().field_9236) return;
        if (target == null || !target.method_5805()) return;

        float damage = (float) this.method_45325(class_5134.field_23721);

        // The velocity saved before method_5643 is restored right after it, so the target keeps
        // its motion from before the hit.
        class_243 originalVelocity = target.method_18798();

        target.method_5643(this.method_48923().method_48831(), damage);

        target.method_18799(originalVelocity);

        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                ModSounds.WIZARD_ATTACK, class_3419.field_15250, 2f, 1.0f);

        if (this.method_37908() instanceof class_3218 serverWorld) {
            spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());
        }
    }

    /**
     * Uses field_11240 puffs every 0.5 blocks along a path raised 1.0, then a burst of 8
     * field_11239 particles at the target.
     */
    private void spawnAttackParticles(class_3218 world, class_243 from, class_243 to) {
        class_243 direction = to.method_1020(from).method_1029();
        double distance = from.method_1022(to);

        for (double d = 0; d < distance; d += 0.5) {
            double x = from.field_1352 + direction.field_1352 * d;
            double y = from.field_1351 + 1.0 + direction.field_1351 * d;
            double z = from.field_1350 + direction.field_1350 * d;

            world.method_14199(class_2398.field_11240, x, y, z, 2, 0.1, 0.1, 0.1, 0.01);
        }

        world.method_14199(class_2398.field_11239, to.field_1352, to.field_1351 + 1.0, to.field_1350, 8, 0.3, 0.5, 0.3, 0.1);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        // Everything below runs only when field_9236 is false.
        if (this.method_37908().field_9236) return;

        EntityHealthBarHelper.updateHealthBar(this);

        // While dead or removed, cleanup repeats on each call and the attack logic is skipped.
        if (method_29504() || method_31481()) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            TeamManager.removeEntity(this);
            NoWalkZone.resetStuckTracking(this.method_5667());
            return;
        }

        class_1309 target = this.method_5968();

        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);

            // In range, it stops navigation and zeroes velocity before aiming; out of range, it
            // paths toward the target at speed 1.0.
            if (distance <= ATTACK_RANGE) {
                this.method_5942().method_6340();
                this.method_18800(0, 0, 0);
                this.method_5951(target, 30.0f, 30.0f);

                // With a cooldown of 28 that is decremented at the end of each call, including
                // this one, hits land every 28 calls.
                if (attackCooldown <= 0) {
                    this.field_6011.method_12778(IS_ATTACKING, true);
                    attackAnimationTicks = ATTACK_INTERVAL;
                    attackCooldown = ATTACK_INTERVAL;
                    performAttack(target);
                }
            } else {
                this.method_5942().method_6335(target, 1.0);
            }
        }

        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
            }
        }

        if (attackCooldown > 0) {
            attackCooldown--;
        }
    }

    @Nullable
    @Override
    protected class_3414 method_6002() {
        return ModSounds.WIZARD_DEATH;
    }

    /**
     * Scans the wrapped goals from method_35115 and returns getTargetTower of the first
     * FindNearestTowerGoal found, or null when there is none.
     */
    public class_1309 getTowerTarget() {
        FindNearestTowerGoal towerGoal = null;
        for (class_4135 goal : this.field_6201.method_35115()) {
            if (goal.method_19058() instanceof FindNearestTowerGoal) {
                towerGoal = (FindNearestTowerGoal) goal.method_19058();
                break;
            }
        }
        return towerGoal != null ? towerGoal.getTargetTower() : null;
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Attack takes precedence over walking, and idle is the fallback; every branch returns
        // CONTINUE.
        if (method_6510()) {
            tAnimationState.getController().setAnimation(
                    RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE)
            );
            return PlayState.CONTINUE;
        } else if (tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(
                    RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP)
            );
            return PlayState.CONTINUE;
        }

        tAnimationState.getController().setAnimation(
                RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP)
        );
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
