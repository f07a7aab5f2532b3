/*
 * Defines a large golem mob that uses the goblin's windup, hit, animation and cooldown cycle, but
 * hits harder, reaches farther and splits in two when it dies while a clash is active. Scale and
 * the split flag are tracked values saved by method_5652 and loaded by method_5749, so both
 * survive a reload. When the target selector has nothing, method_5773 falls back to the tower
 * chosen by FindNearestTowerGoal and makes it the target. method_6078 spawns two children at half
 * scale and half max health. They inherit the parent's team and are marked as already split, so
 * children never split again.
 */
package me.welrirex.untitled.entities;

import me.welrirex.untitled.gameplay.EntityGlowHelper;
import me.welrirex.untitled.gameplay.FindNearestTowerGoal;
import me.welrirex.untitled.gameplay.NoWalkZone;
import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.TimerManager;
import me.welrirex.untitled.gameplay.UnifiedTeamAwareTargetGoal;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4135;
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

public class GolemEntity extends class_1314 implements GeoEntity {
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(GolemEntity.class, class_2943.field_13323);
    /**
     * Render scale, 2.0 by default; a split gives each child half of the parent's value.
     */
    private static final class_2940<Float> SCALE = class_2945.method_12791(GolemEntity.class, class_2943.field_13320);
    /**
     * Set on the parent before its children spawn and on each child, so a given golem splits at
     * most once.
     */
    private static final class_2940<Boolean> HAS_SPLIT = class_2945.method_12791(GolemEntity.class, class_2943.field_13323);

    /**
     * Counts down the swing after the hit; set to 30 in performAttack, blocking new triggers while
     * above zero.
     */
    private int attackAnimationTicks = 0;
    private int attackWindupTicks = 0;
    private int attackCooldown = 0;
    /**
     * Range state from the previous call, letting the first call in range attack without waiting
     * for the cooldown.
     */
    private boolean wasInAttackRange = false;

    public GolemEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
        builder.method_56912(SCALE, 2.0f); // Default scale
        builder.method_56912(HAS_SPLIT, false);
    }

    /**
     * field_23716 at 3800.0 is the value method_6078 halves for each child; field_23721 at 312.0
     * is the damage of each hit.
     */
    public static class_5132.class_5133 createGolemAttributes() {
        return class_1314.method_26827()
                .method_26868(class_5134.field_23716, 3800.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 312.0)
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Include tower targeting
        this.field_6201.method_6277(2, new FindNearestTowerGoal(this, 3000.0));
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }

    public void triggerAttackAnimation() {
        // Refuses while windup or animation is running, so a swing already under way is never
        // restarted.
        if (!this.method_37908().field_9236 && attackWindupTicks <= 0 && attackAnimationTicks <= 0) {
            this.attackWindupTicks = 5;
            this.field_6011.method_12778(IS_ATTACKING, true);
        }
    }

    private void performAttack(class_1309 target) {
        if (!this.method_37908().field_9236) {
            // Starts even if the target died during windup, so the cycle still ends with a
            // cooldown.
            this.attackAnimationTicks = 30; // Longer attack animation
            if (target != null && target.method_5805()) {
                float damage = (float) this.method_45325(class_5134.field_23721);
                class_243 originalVelocity = target.method_18798();
                target.method_5643(this.method_48923().method_48812(this), damage);
                // Restore velocity so the hit causes no knockback
                target.method_18799(originalVelocity);
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.GOLEM_ATTACK, class_3419.field_15250, 10.0F, 1.0F);
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void method_5773() {
        super.method_5773();

        // Enforce no-walk zone first
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }

        // Update health bar
        if (!this.method_37908().field_9236) {
            EntityHealthBarHelper.updateHealthBar(this);
        }

        // Remove health bar when entity is dead or removed
        if ((this.method_29504() || this.method_31481()) && !this.method_37908().field_9236) {
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            NoWalkZone.resetStuckTracking(this.method_5667());
        }

        // If health drops to 0 or below but entity is not marked as dead,
        // kill it properly using damage so the death handling runs
        if (this.method_6032() <= 0.0f && !this.method_29504()) {
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }

        // Trace with the default counters: windup runs 5 calls, then the hit lands and animation
        // is set to 30. It is decremented in that same call. When it reaches zero the flag clears
        // and cooldown becomes 10, already 9 by the end of that call.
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
        // If no target found, check for tower target from FindNearestTowerGoal
        if (target == null || !target.method_5805()) {
            // Used when the target selector has nothing. The tower goal's chosen tower becomes the
            // target so the golem still walks and swings at it, and the swing's hit lands on it.
            for (class_4135 goalEntry : this.field_6201.method_35115()) {
                // Only the first goal entry whose tower is present and alive is used; the loop
                // stops there.
                if (goalEntry.method_19058() instanceof FindNearestTowerGoal) {
                    FindNearestTowerGoal towerGoal = (FindNearestTowerGoal) goalEntry.method_19058();
                    class_1309 towerTarget = towerGoal.getTargetTower();
                    if (towerTarget != null && towerTarget.method_5805()) {
                        target = towerTarget;
                        this.method_5980(towerTarget);
                        break;
                    }
                }
            }
        }

        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);

            // KingTowerEntity counts as a tower here, so both tower kinds are hit from 7.0; any
            // other target is hit from 4.0.
            boolean isTower = target instanceof TowerEntity || target instanceof KingTowerEntity;
            float attackRange = isTower ? 7.0f : 4.0f; // Larger attack range for towers
            boolean inAttackRange = distance <= attackRange;

            if (inAttackRange) {
                // When in attack range, stop navigation and focus on attacking
                this.method_5942().method_6340();
                this.method_5951(target, 30.0f, 30.0f);

                // Entering range swings at once; staying in range waits until windup, animation
                // and cooldown are all zero.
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
            // Without a live target, even after the tower fallback, the range state resets so the
            // next contact swings at once.
            wasInAttackRange = false;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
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
    public void method_6078(class_1282 damageSource) {
        // Split into two smaller golems on death, unless already split
        if (!this.method_37908().field_9236 && !this.field_6011.method_12789(HAS_SPLIT)) {
            // Check if any player is in a clash - if not, don't spawn children
            if (this.method_37908() instanceof class_3218 serverWorld) {
                boolean gameActive = false;
                for (class_3222 player :
                    serverWorld.method_8503().method_3760().method_14571()) {
                    if (TimerManager.isInClash(player)) {
                        gameActive = true;
                        break;
                    }
                }
                
                // Only spawn children if a clash is active
                if (!gameActive) {
                    // Dies normally without setting HAS_SPLIT, then returns before the split code.
                    super.method_6078(damageSource);
                    return;
                }
            }
            
            // Mark split as performed so children won't re-split when they die
            this.field_6011.method_12778(HAS_SPLIT, true);

            // Play split sound immediately
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.GOLEM_SPLIT, class_3419.field_15250, 10.0F, 1.0F);

            float parentScale = this.method_55693();
            // Half the parent's scale, floored at 0.1: a golem at the default 2.0 gives children
            // of 1.0.
            float childScale = Math.max(0.1f, parentScale * 0.5f);

            // The max health as ClampedAttributeMixin lifts it above 1024, not the clamped attribute
            double parentMaxHealth = this.method_6063();
            // Halves the parent's current max health with a floor of 1. For example,
            // 3800 becomes 1900 for each child.
            double childMaxHealth = Math.max(1.0, parentMaxHealth * 0.5);

            // Read once so both children get the same team; when it is null, assignEntityToTeam is
            // skipped.
            TeamManager.Team parentTeam = TeamManager.getEntityTeam(this);

            for (int i = 0; i < 2; i++) {
                // A null result skips that child, so fewer than two may spawn.
                GolemEntity child = ModEntities.GOLEM.method_5883(this.method_37908());
                if (child != null) {
                    // Angles 0 and π place the children 0.8 apart from the parent on opposite
                    // sides: i=0 gives offset (0.8, 0) and i=1 gives about (-0.8, 0).
                    double angle = Math.PI * i; // 180 degrees apart
                    double radius = 0.8;
                    double ox = Math.cos(angle) * radius;
                    double oz = Math.sin(angle) * radius;
                    child.method_5808(this.method_23317() + ox, this.method_23318(), this.method_23321() + oz, this.method_36454(), this.method_36455());

                    // Scale
                    child.setScale(childScale);

                    // Health: prefer AttributeInstance API but guard nulls
                    class_1324 maxHealthAttr = child.method_5996(class_5134.field_23716);
                    if (maxHealthAttr != null) {
                        maxHealthAttr.method_6192(childMaxHealth);
                    }
                    // The attribute and the current health both get childMaxHealth, so a 3800
                    // parent yields children at 1900 of 1900.
                    child.method_6033((float) childMaxHealth);

                    // Mark child as split so when it dies it doesn't spawn its own children
                    child.field_6011.method_12778(HAS_SPLIT, true);

                    // Inherit team so they fight for the same side
                    if (parentTeam != null) {
                        TeamManager.assignEntityToTeam(child, parentTeam);
                    }

                    // Spawn child and assign it to its glow team
                    this.method_37908().method_8649(child);
                    if (this.method_37908() instanceof class_3218 spawnWorld) {
                        EntityGlowHelper.assignToGlowTeam(child, spawnWorld.method_14170());
                    }
                }
            }
        }
        // Every path that does not return early reaches this call once, so the parent's own death
        // handling runs whether or not a split happened.
        super.method_6078(damageSource);
    }
    // helper to get scale from DataTracker
    public float method_55693() { return this.field_6011.method_12789(SCALE); }
    /**
     * Only updates the tracked value; method_6078 uses it to size each child before spawning it.
     */
    public void setScale(float scale) { this.field_6011.method_12778(SCALE, scale); }

    // Persist tracked split state and scale across reloads
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The keys "HasSplit" and "Scale" must match those read back in method_5749.
        nbt.method_10556("HasSplit", this.field_6011.method_12789(HAS_SPLIT));
        nbt.method_10548("Scale", this.field_6011.method_12789(SCALE));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key leaves that value at its method_5693 default, so data without these keys
        // loads as an unsplit golem of scale 2.0.
        if (nbt.method_10545("HasSplit")) {
            this.field_6011.method_12778(HAS_SPLIT, nbt.method_10577("HasSplit"));
        }
        if (nbt.method_10545("Scale")) {
            this.field_6011.method_12778(SCALE, nbt.method_10583("Scale"));
        }
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.GOLEM_DEATH;
    }
}
