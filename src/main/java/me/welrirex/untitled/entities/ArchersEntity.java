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
 * A ranged unit that deals damage directly, with no projectile. The ranged-attack hook method_7105
 * is left empty, and all damage comes from performAttack.
 */
public class ArchersEntity extends class_1314 implements GeoEntity, class_1603 {
    
    /**
     * This is a synced flag. The server sets it, and clients read it through method_6510 to choose
     * the attack animation.
     */
    private static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(ArchersEntity.class, class_2943.field_13323);
    
    private static final double ATTACK_RANGE = 20.0; // 20 block range
    private static final int ATTACK_INTERVAL = 24; // 24 ticks = 1.2 seconds between attacks
    private int attackAnimationTicks = 0;
    private int attackCooldown = 0;
    private boolean decorative = false; // If true, entity is non-interactive
    
    public ArchersEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }
    
    /**
     * Only turning decorative mode on applies these flags. Passing false clears the field but
     * leaves both flags set.
     */
    public void setDecorative(boolean decorative) {
        this.decorative = decorative;
        if (decorative) {
            // Make entity immobile
            method_5977(true);
            method_5875(true);
        }
    }
    
    public boolean isDecorative() {
        return decorative;
    }
    
    /**
     * Triggers the attack animation visually, but doesn't actually attack.
     */
    public void triggerAttackAnimationOnly() {
        // This sets the animation flag and timer but not attackCooldown and deals no damage. The
        // tick clears the flag after 24 ticks, including in decorative mode.
        this.field_6011.method_12778(IS_ATTACKING, true);
        this.attackAnimationTicks = ATTACK_INTERVAL;
    }
    
    public static class_5132.class_5133 createArchersAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, 201.0) // max health
                .method_26868(class_5134.field_23719, 0.35) // movement speed
                .method_26868(class_5134.field_23721, 119.0) // attack damage
                .method_26868(class_5134.field_23717, 100.0) // follow range
                .method_26868(class_5134.field_23718, 1.0);
    }
    
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new FindNearestTowerGoal(this, 3000.0)); // 3000 block range
        this.field_6201.method_6277(6, new class_1394(this, 0.6F, 1.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        
        this.field_6185.method_6277(1, new UnifiedTeamAwareTargetGoal(this, true));
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    
    private void performAttack(class_1309 target) {
        // Decorative entities never deal damage
        if (decorative) {
            return;
        }
        
        // Damage, sound and particles run only on the server. The client sees the attack through
        // the synced IS_ATTACKING flag.
        if (this.method_37908().field_9236) {
            return; // Only do real attacks on server side
        }
        
        if (target == null || !target.method_5805()) {
            return;
        }
        
        // Play attack sound
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
            ModSounds.ARCHERS_ATTACK, class_3419.field_15250, 
            2.0F, 1.0F);
            
        // Deal damage immediately (no projectile)
        float damage = (float) this.method_45325(class_5134.field_23721);
        
        // Restore the target's velocity so the hit causes no knockback
        class_243 originalVelocity = target.method_18798();
        target.method_5643(this.method_48923().method_48812(this), damage);
        target.method_18799(originalVelocity);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());
        }
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // No projectiles; damage is dealt directly in performAttack()
    }
    
    /**
     * Spawn particles along the attack path for visual feedback
     */
    private void spawnAttackParticles(class_3218 world, class_243 from, class_243 to) {
        // Spawn particle trail along the line of attack
        class_243 direction = to.method_1020(from).method_1029();
        double distance = from.method_1022(to);
        
        // One trail particle every 0.5 blocks. A target 10 blocks away gives 20 particles, raised
        // 1 block above the feet.
        for (double d = 0; d < distance; d += 0.5) {
            double x = from.field_1352 + direction.field_1352 * d;
            double y = from.field_1351 + 1.0 + direction.field_1351 * d;
            double z = from.field_1350 + direction.field_1350 * d;
            
            world.method_14199(
                class_2398.field_11205,
                x, y, z,
                1, // count
                0.0, 0.0, 0.0, // spread
                0.0 // speed
            );
        }
        
        // Spawn impact particles at target
        world.method_14199(
            class_2398.field_11209,
            to.field_1352, to.field_1351 + 1.0, to.field_1350,
            5, // count
            0.3, 0.5, 0.3, // spread
            0.1 // speed
        );
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        // The zone is enforced on the server before any branch that returns early, so decorative
        // and dying archers are kept in it too.
        if (!this.method_37908().field_9236) {
            NoWalkZone.enforceZone(this);
        }
        
        if (this.method_37908().field_9236) {
            return; // Only run game logic on server
        }
        
        // Handle decorative mode
        if (decorative) {
            // Stop movement but keep ticking the attack animation
            this.method_5942().method_6340();
            method_18800(0, 0, 0);
            
            // Manually tick attack animation if needed
            if (attackAnimationTicks > 0) {
                attackAnimationTicks--;
                if (attackAnimationTicks <= 0) {
                    this.field_6011.method_12778(IS_ATTACKING, false);
                }
            }
            return; // Exit early, no combat logic
        }
        
        // Normal mode: full combat behavior
        
        // Update health bar every tick
        EntityHealthBarHelper.updateHealthBar(this);
        
        // Skip if dead or removed
        if (this.method_29504() || this.method_31481()) {
            // Entity is dead or being removed, cleanup
            EntityHealthBarHelper.removeHealthBar(this.method_5667());
            // Team, health bar and stuck tracking are cleaned up every tick while the archer is
            // dead or removed, and combat logic is skipped.
            TeamManager.removeEntity(this);
            NoWalkZone.resetStuckTracking(this.method_5667());
            return;
        }
        
        // Fallback: if health is somehow 0 or less but entity hasn't despawned, remove it
        if (this.method_6032() <= 0.0f && !this.method_29504()) {
            // Float.MAX_VALUE damage makes sure an archer at zero health goes through the normal
            // death path.
            this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
        }
        
        // Handle combat behavior
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            double distance = this.method_5739(target);
            
            if (distance <= ATTACK_RANGE) {
                // Within range - stop moving and attack
                this.method_5942().method_6340();
                this.method_18800(0, 0, 0); // Stop all motion
                this.method_5951(target, 30.0f, 30.0f);
                
                // Attack if cooldown is ready
                if (attackCooldown <= 0) {

                    // Start attack animation
                    this.field_6011.method_12778(IS_ATTACKING, true);
                    // The animation length matches ATTACK_INTERVAL. If both are set at tick 0 and
                    // decremented later in the same tick, the flag clears and the next attack
                    // fires at tick 24, which is 1.2 seconds.
                    attackAnimationTicks = ATTACK_INTERVAL;
                    attackCooldown = ATTACK_INTERVAL;
                    // The cooldown is set before performAttack, so an attack that returns early
                    // still uses up the interval.
                    this.performAttack(target);
                }
            } else {
                // Out of range - chase target
                this.method_5942().method_6335(target, 1.0);
            }
        }
        
        // Handle attack animation
        if (attackAnimationTicks > 0) {
            attackAnimationTicks--;
            if (attackAnimationTicks <= 0) {
                this.field_6011.method_12778(IS_ATTACKING, false);
            }
        }
        
        // Handle attack cooldown
        if (attackCooldown > 0) {
            attackCooldown--;
        }
    }
    
    @Override
    public boolean method_6510() {
        return this.field_6011.method_12789(IS_ATTACKING);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {

        // Attack comes before walk, and walk before idle. The attack flag stays true for the whole
        // 24-tick window, so the one-shot attack animation is not cut short by walking.
        if (method_6510()) {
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

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        // Returning null means no ambient sound is played.
        return null; // No ambient sound
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15115;  // Vanilla sound as hurt sound
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.ARCHERS_DEATH;  // Custom death sound
    }
    
    @Override
    protected float method_6107() {
        return 0.4F;  // 40% volume - quieter by default
    }
}
