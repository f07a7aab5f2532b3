/*
 * Makes a ranged minion that, on the server each tick, keeps itself out of no-walk zones, stops
 * and faces any target within 20 blocks, and hits it directly every 13 ticks with a particle trail
 * from the goblin to the target. When the target is farther away, it paths toward it instead. At
 * each attack the synced IS_ATTACKING flag is set, and attackAnimationTicks clears it once the
 * interval is over. method_6510 and the animation predicate read that flag to play the attack
 * animation once. When the entity is removed or dead, its team and stuck-tracking entries are
 * dropped.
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
import net.minecraft.class_1376;
import net.minecraft.class_1394;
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

/**
 * Dart Goblin - Fast attacking ranged minion.
 * Has attack animation that swings once per attack cycle.
 */
public class DartGoblinEntity extends class_1314 implements GeoEntity, class_1603 {

    /**
     * One cache per instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Attack animation tracking
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(DartGoblinEntity.class,
            class_2943.field_13323);
    /**
     * Counts down how many more ticks IS_ATTACKING stays true; the flag is cleared on the tick
     * this reaches 0.
     */
    private int attackAnimationTicks = 0;
    /**
     * Ticks left until the next attack is allowed; an attack fires only when this is 0 or below.
     */
    private int attackCooldown = 0;
    /**
     * Compared against the distance from method_5739, in blocks.
     */
    private static final double ATTACK_RANGE = 20.0;
    /**
     * Both counters are set to this value together. Trace: on the attack tick they become 13 and
     * drop to 12 at the end of that tick. Twelve ticks later both reach 0, the flag turns false,
     * and on the next tick a new attack sets it true again. So between back-to-back attacks the
     * flag is false for exactly one tick.
     */
    private static final int ATTACK_INTERVAL = 13; // Ticks between attacks

    public DartGoblinEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The flag has to be registered here with its default false before any get or set on it.
        builder.method_56912(IS_ATTACKING, false);
    }

    public static class_5132.class_5133 createDartGoblinAttributes() {
        // performAttack reads the field_23721 value (116.0) as the damage of each hit, so changing
        // it changes every dart.
        return class_1429.method_26828()
                .method_26868(class_5134.field_23716, 229.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23721, 116.0)
                .method_26868(class_5134.field_23723, 2.5)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0); // Immune to knockback
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence in a goal selector. The tower-seeking goal at 3 can run
        // with a search range of 3000.0, while wandering (6) and looking around (7) only fill idle
        // time.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0));
        this.field_6201.method_6277(6, new class_1394(this, 0.8F, 1.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Target selector using unified team-aware goal
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    protected class_3414 method_6002() {
        // The death sound is the goblin's own, while the hurt sound is a vanilla one.
        return ModSounds.DART_GOBLIN_DEATH;
    }

    // Hurt sound
    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15115;
    }

    // No ambient sound
    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    protected float method_6107() {
        return 0.4F; // Quiet
    }

    // Attacks are handled in the tick logic instead
    public void method_7105(class_1309 target, float pullProgress) {
    }

    /**
     * Runs only on the server and skips a null or dead target.
     */
    private void performAttack(class_1309 target) {
        if (this.method_37908().field_9236)
            return;
        if (target == null || !target.method_5805())
            return;

        float damage = (float) method_45325(class_5134.field_23721);

        // Deal damage directly
        class_243 originalVelocity = target.method_18798();
        // The target's velocity is saved before the damage and put back right after, so the hit
        // deals damage without pushing it.
        target.method_5643(this.method_48923().method_48812(this), damage);
        target.method_18799(originalVelocity); // Prevent knockback

        // Play attack sound (only on server)
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                ModSounds.DART_GOBLIN_ATTACK, class_3419.field_15250, 10.0F, 1.5F);

        // Spawn blowgun attack particles on server
        if (this.method_37908() instanceof class_3218 serverWorld) {
            spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());
        }
    }

    /**
     * The trail is laid along the unit direction from the goblin to the target in 0.3-block steps,
     * raised 1.2 blocks. Example: at a distance of 6, d takes the values 0, 0.3 … 5.7, which gives
     * 20 trail particles. At distance 0 the loop does not run. The target then gets 4 impact
     * particles 1 block above its position.
     */
    private void spawnAttackParticles(class_3218 world,
            class_243 from,
            class_243 to) {
        // Blowgun attack effect - simple particle trail
        class_243 direction = to.method_1020(from).method_1029();
        double distance = from.method_1022(to);

        // Dart trail particles
        for (double d = 0; d < distance; d += 0.3) {
            double x = from.field_1352 + (direction.field_1352 * d);
            double y = from.field_1351 + 1.2 + (direction.field_1351 * d);
            double z = from.field_1350 + (direction.field_1350 * d);

            world.method_14199(class_2398.field_11205,
                    x, y, z, 1, 0.05, 0.05, 0.05, 0.0);
        }

        // Impact particles at target
        world.method_14199(class_2398.field_11209,
                to.field_1352, to.field_1351 + 1.0, to.field_1350, 4, 0.2, 0.3, 0.2, 0.05);
    }

    @Override
    public boolean method_6510() {
        // Reading the value from the data tracker lets the client-side animation see attacks that
        // the server starts.
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    @Override
    public void method_5773() {
        // The base tick runs on both sides. Everything after the client check below runs only on
        // the server.
        super.method_5773();

        // Enforce NoWalkZone
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        if (this.method_37908().field_9236)
            return;

        // Update health bar
        EntityHealthBarHelper.updateHealthBar(this);

        // A removed or dead goblin drops its health-bar, team and stuck-tracking entries, then
        // skips the combat logic.
        if (this.method_31481() || this.method_29504()) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            TeamManager.removeEntity(this);
            // Remove stuck tracking
            NoWalkZone.resetStuckTracking(this.method_5667());
            return;
        }

        // A goblin at 0 health that is not yet flagged dead gets Float.MAX_VALUE damage, which
        // pushes it through the normal death path.
        if (this.method_6032() <= 0 && !this.method_29504()) {
            // Force death if health is 0
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Chase and attack logic
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);

            // Inside range, navigation is stopped and the velocity is zeroed so the goblin holds
            // still while attacking. method_5951 turns it toward the target by at most 30 degrees
            // per axis each tick.
            if (distance <= ATTACK_RANGE) {
                // In attack range - stop and attack
                this.method_5942().method_6340();
                this.method_18800(0, 0, 0);

                // Face target
                this.method_5951(target, 30.0F, 30.0F);

                // Attack if cooldown is ready
                if (attackCooldown <= 0) {
                    this.field_6011.method_12778(IS_ATTACKING, true);
                    attackAnimationTicks = ATTACK_INTERVAL;
                    attackCooldown = ATTACK_INTERVAL;

                    // Perform the attack
                    performAttack(target);
                }
            } else {
                // Chase target
                this.method_5942().method_6335(target, 1.0);
            }
        }

        // Update animation state
        if (attackAnimationTicks > 0) {
            // These countdowns run every server tick, even with no target, so a cooldown left over
            // from the last attack still expires.
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
            }
        }

        if (attackCooldown > 0) {
            attackCooldown--;
        }
    }

    // Animation controllers
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with no transition time, driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * The attack animation plays once while the synced flag is true. In every other case, moving
     * or not, the idle loop plays.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> state) {
        if (method_6510()) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        if (state.isMoving()) {

            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        state.getController().setAnimation(RawAnimation.begin()
                .then("animation.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
