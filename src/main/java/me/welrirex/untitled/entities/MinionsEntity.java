/*
 * Defines a unit whose server-side per-call update, method_5773, drives a fixed-interval attack
 * loop. Each update refreshes its health bar, and once the entity is dead or removed it drops that
 * bar and its TeamManager entry. When its target is within 20 of it, the unit stops, faces the
 * target and hits it every 20 calls through performAttack. Beyond that range it paths toward the
 * target instead. The IS_ATTACKING flag, kept in field_6011 and read back by method_6510, links
 * this logic to the GeckoLib predicate, which picks the attack, walk or idle animation.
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

public class MinionsEntity extends class_1314 implements GeoEntity, class_1603 {
    /**
     * Boolean key registered against this class; set true when an attack fires and false once
     * attackAnimationTicks runs out, so method_6510 and the animation predicate see the same
     * state.
     */
    private static final class_2940<Boolean> IS_ATTACKING =
            class_2945.method_12791(MinionsEntity.class, class_2943.field_13323);

    /**
     * Compared against the value of method_5739(target) in method_5773: at or below it the unit
     * attacks in place, above it the unit navigates toward the target.
     */
    private static final double ATTACK_RANGE = 20.0;
    private static final int ATTACK_INTERVAL = 20; // 1 second

    /**
     * Counts down once per server update after an attack and clears IS_ATTACKING when it reaches
     * zero, so the attack animation flag stays up for 20 calls.
     */
    private int attackAnimationTicks = 0;
    /**
     * Counts down independently of attackAnimationTicks; a new attack is allowed only once it is
     * at or below zero.
     */
    private int attackCooldown = 0;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MinionsEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        // Replaces the default field_6207 with a class_1331 built with 20 and true, and
        // method_5875(true) is set alongside it.
        this.field_6207 = new class_1331(this, 20, true);
        this.method_5875(true);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // The navigation returned here is built fresh per world and has three boolean options set
        // before it is handed back.
        class_1407 birdNavigation = new class_1407(this, world);
        birdNavigation.method_6332(false);
        birdNavigation.method_6354(true);
        birdNavigation.method_6331(true);
        return birdNavigation;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    public static class_5132.class_5133 createMinionsAttributes() {
        // Starts from class_1429.method_26828 and overrides seven attributes; field_23721 at 101.0
        // is the value performAttack reads as its per-hit damage.
        return class_1429.method_26828()
                .method_26868(class_5134.field_23716, 229.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23721, 101.0D)
                .method_26868(class_5134.field_23723, 2.0D)
                .method_26868(class_5134.field_23717, 100.0D)
                .method_26868(class_5134.field_23720, 0.4D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5959() {
        // Lower numbers come first in the goal selectors: after goal 1, the tower search with its
        // 3000.0 range outranks the two later goals, and targeting is handled by one team-aware
        // goal.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new FindNearestTowerGoal(this, 3000.0D));
        this.field_6201.method_6277(4, new class_1395(this, 1.0D));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    private void performAttack(class_1309 target) {
        // Does nothing when the world's field_9236 flag is set or the target is missing or no
        // longer passes method_5805.
        if (this.method_37908().field_9236 || target == null || !target.method_5805()) return;

        float damage = (float) this.method_45325(class_5134.field_23721);
        // The target's velocity is saved before damage and written back afterwards, so any
        // velocity change the damage call applies to the target is undone and hits leave its
        // motion as it was.
        class_243 originalVelocity = target.method_18798();
        target.method_5643(this.method_48923().method_48812(this), damage);
        target.method_18799(originalVelocity);

        this.method_37908().method_43128(
                null,
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                ModSounds.MINIONS_ATTACK,
                class_3419.field_15250,
                10.0F,
                1.3F
        );

        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Particles are only spawned through a class_3218 world, so this step is skipped if
            // the world is some other type.
            spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());
        }
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {}

    private void spawnAttackParticles(class_3218 world, class_243 from, class_243 to) {
        // Steps from the attacker's position toward the target in 0.4 increments, lifted by 1.0 on
        // Y. For a distance of 1.0, d takes 0, 0.4 and 0.8, giving three trail particles. A
        // distance of 0 gives none, leaving only the burst at the target.
        class_243 direction = to.method_1020(from).method_1029();
        double distance = from.method_1022(to);

        for (double d = 0.0; d < distance; d += 0.4) {
            double x = from.field_1352 + direction.field_1352 * d;
            double y = from.field_1351 + 1.0 + direction.field_1351 * d;
            double z = from.field_1350 + direction.field_1350 * d;
            world.method_14199(class_2398.field_11205, x, y, z, 1, 0.05, 0.05, 0.05, 0.0);
        }

        world.method_14199(class_2398.field_11209, to.field_1352, to.field_1351 + 1.0, to.field_1350, 3, 0.2, 0.3, 0.2, 0.05);
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Everything below runs only when field_9236 is false, so counters and IS_ATTACKING change
        // in one place and reach others through field_6011.
        if (this.method_37908().field_9236) return;

        EntityHealthBarHelper.updateHealthBar(this);

        // Once dead or removed, the health bar keyed by method_5667 and the TeamManager entry are
        // dropped and the rest of the update is skipped.
        if (method_29504() || method_31481()) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            TeamManager.removeEntity(this);
            return;
        }

        if (this.method_6032() <= 0.0F && !this.method_29504()) {
            // A health at or below zero that has not yet produced death is forced through with a
            // Float.MAX_VALUE hit from method_48830.
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);
            if (distance <= ATTACK_RANGE) {
                this.method_5942().method_6340();
                class_243 currentVel = this.method_18798();
                // Horizontal velocity is zeroed while vertical velocity is kept, so the unit holds
                // position over the target without its vertical motion being reset.
                this.method_18800(0.0, currentVel.field_1351, 0.0);
                this.method_5951(target, 30.0F, 30.0F);

                // Trace: an attack on call N sets both counters to 20, and they drop to 19 in the
                // same call. On call N+19 they reach 0 and IS_ATTACKING clears. On call N+20 the
                // cooldown check passes again, so attacks land every 20 calls.
                if (attackCooldown <= 0) {
                    this.field_6011.method_12778(IS_ATTACKING, true);
                    attackAnimationTicks = ATTACK_INTERVAL;
                    attackCooldown = ATTACK_INTERVAL;
                    performAttack(target);
                }
            } else {
                // Out of range, the unit paths toward the target at speed 1.0 and no attack or
                // cooldown reset happens.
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

    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.MINIONS_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.4F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a transition length of 0 whose animation is chosen by predicate on
        // each evaluation.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> state) {
        // Attack outranks movement: while IS_ATTACKING is true the attack clip plays once even if
        // the unit is moving, then walk or idle loops take over.
        if (this.method_6510()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        state.getController().setAnimation(RawAnimation.begin().then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Ignores all three arguments and always returns false.
        return false;
    }
}
