/*
 * Drives a melee unit that heads for towers, takes targets from a team-aware goal, and hits them
 * after a short delay, while also summoning two bats on a fixed timer. Each tick first does
 * server-side zone and health-bar upkeep. It then advances the windup, animation, cooldown and
 * summon counters in that order, and finally checks range to either start an attack or chase. The
 * tracked attacking flag links this server-side cycle to the GeckoLib predicate, which reads it to
 * choose between the attack, walk and idle animations.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.EntityGlowHelper;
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

public class NightWitchEntity extends class_1314 implements GeoEntity {
    /**
     * Tracked boolean registered for this class. It is set true when a windup starts and false
     * when the attack animation ends, and is read through method_6510 by the animation predicate.
     */
    private static final class_2940<Boolean> IS_ATTACKING =
            class_2945.method_12791(NightWitchEntity.class, class_2943.field_13323);

    /**
     * Ticks left in the post-hit phase. performAttack sets it to 22, and reaching zero clears the
     * attacking flag and starts the cooldown.
     */
    private int attackAnimationTicks = 0;
    /**
     * Ticks until the delayed hit lands. triggerAttackAnimation sets it to 5, so damage comes 5
     * ticks after the trigger.
     */
    private int attackWindupTicks = 0;
    /**
     * Gap after an animation before a repeat attack may start while the target stays in range. It
     * is set to 10 when the animation ends.
     */
    private int attackCooldown = 0;
    /**
     * SUMMON_INTERVAL is a compile-time constant, so this initializer reads 100 even though the
     * declaration comes later. The first bats therefore appear 100 ticks after the witch starts
     * ticking.
     */
    private int summonCooldown = SUMMON_INTERVAL; // Start with 5 second cooldown (100 ticks)
    /**
     * Range result from the previous tick. A change from false to true starts an attack at once
     * without waiting for the cooldown.
     */
    private boolean wasInAttackRange = false;

    /**
     * Used both as the first summon delay and as the value the counter is reset to after each
     * summon.
     */
    private static final int SUMMON_INTERVAL = 100; // 5 seconds

    public NightWitchEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Starts false, so a new witch shows the walk or idle animation until its first trigger.
        builder.method_56912(IS_ATTACKING, false);
    }

    /**
     * The 265.0 entry is read back in performAttack as the damage dealt by each hit.
     */
    public static class_5132.class_5133 createNightWitchAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 904.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 265.0)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    /**
     * Movement goals sit at priorities 1 and 3, with lower numbers winning in the selector, and
     * targeting is a single team-aware goal. The striking itself is not a goal; method_5773
     * handles it.
     */
    @Override
    protected void method_5959() {
        // Swim goal
        this.field_6201.method_6277(1, new class_1347(this));

        // Head for the nearest tower
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0));

        // Team-aware targeting
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        // Reads the tracked flag rather than a plain field, so the value the server sets is the
        // one the animation predicate sees.
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public void triggerAttackAnimation() {
        // Acts only on the server and only when no windup or animation is running. It does not
        // check attackCooldown, so callers must test that themselves, as the repeat-attack branch
        // in method_5773 does.
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            this.attackWindupTicks = 5;
            this.field_6011.method_12778(IS_ATTACKING, true);
            System.out.println("NIGHT WITCH DEBUG: Attack triggered");
        }
    }

    /**
     * Called when the windup reaches zero, with whatever target is current at that moment. The
     * 22-tick animation starts even if that target is null or dead, but damage and sound only
     * happen for a living target.
     */
    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            System.out.println("NIGHT WITCH DEBUG: Performing attack");

            this.attackAnimationTicks = 22;

            if (target != null && target.method_5805()) {
                // Uses the attribute's current value, which is 265.0 as built by
                // createNightWitchAttributes.
                float damage = (float) this.method_45325(class_5134.field_23721);
                System.out.println("NIGHT WITCH DEBUG: Dealing " + damage + " damage to " + target.getClass().getSimpleName());

                // NO LAUNCH - just damage
                class_243 originalVelocity = target.method_18798();
                target.method_5643(this.method_48923().method_48812(this), damage);
                target.method_18799(originalVelocity);

                // Play attack sound
                if (this.method_37908() instanceof class_3218) {
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            ModSounds.NIGHT_WITCH_ATTACK, class_3419.field_15250, 10.0F, 1.0F);
                }
            }
        }
    }

    /**
     * Called from method_5773 each time summonCooldown runs out. It emits particles, adds two bats
     * beside the witch that copy its team when it has one, and plays a spawn sound. It does
     * nothing on the client.
     */
    private void summonBats() {
        if (!this.method_37908().field_9236 && this.method_37908() instanceof class_3218 serverWorld) {

            System.out.println("NIGHT WITCH DEBUG: Summoning 2 bats");

            // Spawn particles around Night Witch
            serverWorld.method_14199(class_2398.field_11251,
                    this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    30, 1.0, 1.0, 1.0, 0.1);

            // Spawn 2 bats
            for (int i = 0; i < 2; i++) {
                BatEntity bat = new BatEntity(ModEntities.BAT, serverWorld);

                // Position bats around the Night Witch
                double offsetX = (i == 0) ? -1.0 : 1.0;
                bat.method_5814(this.method_23317() + offsetX, this.method_23318() + 1.5, this.method_23321());

                // Same team as Night Witch
                TeamManager.Team nightWitchTeam = TeamManager.getEntityTeam(this);
                if (nightWitchTeam != null) {
                    TeamManager.assignEntityToTeam(bat, nightWitchTeam);
                }

                serverWorld.method_8649(bat);

                // Add to glow team
                EntityGlowHelper.assignToGlowTeam(bat, serverWorld.method_14170());
            }

            // Summon sound
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.BAT_SPAWN, class_3419.field_15250, 10.0F, 0.8F);
        }
    }

    /**
     * Per-instance GeckoLib cache, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }


        // Update health bar (ONLY ON SERVER)
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Remove health bar when dead (ONLY ON SERVER)
        if ((this.method_29504() || this.method_31481()) && !this.method_37908().field_9236) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            // Reset stuck tracking
            NoWalkZone.resetStuckTracking(this.method_5667());
        }

        // Minimum HP protection
        if (this.method_6032() <= 0 && !this.method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Handle windup timer
        if (attackWindupTicks > 0) {
            attackWindupTicks--;
            // performAttack sets attackAnimationTicks to 22, and the block below then decrements
            // it in this same tick, leaving 21.
            if (attackWindupTicks <= 0) {
                class_1309 target = this.method_5968();
                performAttack(target);
            }
        }

        // Handle attack animation timer
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                // Clearing the flag switches the predicate back to walk or idle. The cooldown of
                // 10 is decremented once more in this same tick, so 9 ticks remain after this one.
                this.field_6011.method_12778(IS_ATTACKING, false);
                attackCooldown = 10;
            }
        }

        // Handle cooldown timer
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // Handle summon timer
        if (summonCooldown > 0) {
            summonCooldown--;
            if (summonCooldown <= 0) {
                summonBats();
                summonCooldown = SUMMON_INTERVAL;
            }
        }

        // Check for attack range and trigger attacks
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            // Example: a tower 5 blocks away is in range because its limit is 6, while a non-tower
            // target 4 blocks away is not (limit 3) and gets chased.
            double distance = this.method_5739(target);

            boolean isTower = target instanceof TowerEntity;
            float attackRange = isTower ? 6.0f : 3.0f;

            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // In range, navigation is stopped so the witch holds its position, and it turns
                // toward the target before any trigger.
                this.method_5942().method_6340();
                this.method_5951(target, 30.0f, 30.0f);

                // Entering range triggers immediately, subject only to triggerAttackAnimation's
                // own windup and animation check. Staying in range also waits for the cooldown.
                if (!wasInAttackRange) {
                    triggerAttackAnimation();
                } else {
                    if (attackWindupTicks <= 0 && attackAnimationTicks <= 0 && attackCooldown <= 0) {
                        triggerAttackAnimation();
                    }
                }
            } else {
                // Chase the target
                NoWalkZone.safeNavigateTo(this, target, 1.0);
            }

            wasInAttackRange = inAttackRange;
        } else {
            // Having no living target resets the flag, so reaching the next target counts as a
            // fresh entry.
            wasInAttackRange = false;
        }
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 0-tick transition, fed by predicate on each animation update.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * The attack flag takes priority over movement, and movement over idle. The attack clip plays
     * once while the others loop, and every branch returns CONTINUE, so the controller never
     * stops.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        if (this.method_6510()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.attack", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        if (tAnimationState.isMoving()) {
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

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14736;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14645;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.NIGHT_WITCH_DEATH;
    }

    @Override
    protected float method_6107() {
        return 0.4F;
    }
}
