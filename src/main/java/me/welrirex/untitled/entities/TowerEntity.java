/*
 * A stationary, gravity-free mob with 3052 health that serves as a team objective and turret. Each
 * tick, after the base tick, it zeroes its velocity and, once its cooldown has run out, hits the
 * nearest entity within 20 blocks that the team manager lets it target. That hit deals 110 damage,
 * cancels knockback and draws a particle line. The tower keeps shooting the same target while it
 * stays alive, in range and targetable. When it dies it awards a point to the opposing team
 * through the timer manager and discards itself, and its scale is a synced value defaulting to 4.
 */
package me.welrirex.untitled.entities;

import java.util.List;

import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.TimerManager;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TowerEntity extends class_1314 implements GeoEntity {
    
    /**
     * Synced float returned by method_55693 as the entity scale, so changing it resizes the tower
     * on clients.
     */
    private static final class_2940<Float> SCALE = class_2945.method_12791(TowerEntity.class, class_2943.field_13320);
    
    /**
     * Used as the max health attribute, as the starting health in the constructor, and as the
     * health restored on load.
     */
    private static final float MAX_TOWER_HEALTH = 3052.0f;
    
    // Attack system fields
    private int attackCooldown = 0;
    /**
     * After an attack the cooldown goes from 16 down to 0 over the next 16 ticks, and the attack
     * fires on the tick after that. Shots are therefore 17 ticks apart.
     */
    private final int attackInterval = 16; // Ticks between attacks
    /**
     * Kept between attacks so the tower sticks to one enemy. It is cleared once that enemy dies,
     * leaves range or stops being targetable.
     */
    private class_1309 currentTarget = null;
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private TowerHealthBarEntity healthBar;

    public TowerEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        
        // Configure tower as non-moveable structure
        this.method_5977(true);
        this.method_5875(true); // Disable gravity
        this.method_5880(false);
        this.method_36456(90.0F);
        
        // Set tower health
        this.method_6033(MAX_TOWER_HEALTH);
        
        // Logs the UUID at construction, on both client and server.
        System.out.println("HEALTH LOG: TowerEntity created, UUID: " + this.method_5667());
    }

    @Override
    public boolean method_30948() {
        // Collidable, so other entities bump into the tower as a solid body.
        return true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registers the scale key with its default of 4 before anything reads it.
        builder.method_56912(SCALE, 4.0f); // Default scale
    }

    /**
     * Max health matches MAX_TOWER_HEALTH, with zero movement speed and zero attack damage. The
     * tower's 110-point shots are hard-coded in attackEnemy rather than taken from this attribute.
     */
    public static class_5132.class_5133 createTowerAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, MAX_TOWER_HEALTH)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23721, 0.0)
                .method_26868(class_5134.field_23717, 25.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        // Towers don't move, so they only look around
        this.field_6201.method_6277(1, new class_1361(this, class_1309.class, 25.0f));
        this.field_6201.method_6277(2, new class_1376(this));
    }

    public float getCustomHealth() {
        return this.method_6032();
    }

    /**
     * Ignores the call when the tower is dead or the amount is zero or less. Otherwise the damage
     * goes through the normal damage path with a generic source, so the override below and the
     * death hooks still apply. The before and after health values are logged under the caller's
     * label.
     */
    public void damageCustomHealth(int amount, String source) {
        if (this.method_29504() || amount <= 0) {
            return;
        }
        
        float oldHealth = this.method_6032();
        
        this.method_5643(this.method_48923().method_48830(), amount);
        
        System.out.println("HEALTH LOG: " + source + " - Health: " + (int)oldHealth + " -> " + (int)this.method_6032());
    }

    private void spawnHealthBar() {
    }

    private void updateHealthBar() {
    }

    /**
     * Plays the death sound at volume 10, then on the server awards the point, then discards the
     * tower.
     */
    private void die() {
        // Play death sound effect
        if (this.method_37908() instanceof class_3218 serverWorld) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                this.method_6002(), class_3419.field_15250, 10.0f, 1.0f);
        }
        
        if (!this.method_37908().field_9236) {
            // Notify the timer manager about tower destruction for point awarding
            TeamManager.Team towerTeam = TeamManager.getEntityTeam(this);
            // A tower on neither of these two teams, including one without a team, awards no
            // point.
            if (towerTeam == TeamManager.Team.TEAM_1) {
                // Team 1 lost a tower, so Team 2 gets a point
                TimerManager.awardPoint(TeamManager.Team.TEAM_2);
            } else if (towerTeam == TeamManager.Team.TEAM_2) {
                // Team 2 lost a tower, so Team 1 gets a point
                TimerManager.awardPoint(TeamManager.Team.TEAM_1);
            }
        }
        
        this.method_5650(class_1297.class_5529.field_26999);
        System.out.println("HEALTH LOG: Tower died, UUID: " + this.method_5667());
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Rejects damage once the tower is dead or when the source is one it is invulnerable to,
        // returning false so callers see that no damage was dealt.
        if (this.method_29504() || this.method_5679(source)) {
            return false;
        }
        
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        // Base death handling runs first, then die() awards the point and discards the tower.
        super.method_6078(source);
        this.die();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Once dead, the tower stops attacking and stops zeroing its velocity.
        if (this.method_29504()) {
            return;
        }
        
        // Set velocity to zero to prevent any physics-based movement
        this.method_18800(0, 0, 0);
        
        // Attack system - find and attack enemies in range
        if (attackCooldown > 0) {
          attackCooldown--;
        } else {
          // When no target is found the cooldown stays 0, so the search repeats every tick until
          // one appears.
          findAndAttackEnemies();
        }
    }
    
    /**
     * First tries to keep the remembered target and only searches for a new one when that fails.
     * Either path that attacks resets the cooldown.
     */
    private void findAndAttackEnemies() {
        // Keep attacking the current target while it stays valid and within 20 blocks
        if (this.currentTarget != null && this.currentTarget.method_5805() && !this.currentTarget.method_31481()) {
            double distToCurrent = this.method_5858(this.currentTarget);
            // The squared distance is compared with 20² = 400, which avoids a square root.
            // Fireballs are never targeted, and the team check is repeated in case the entity's
            // team status changed.
            if (distToCurrent <= (20.0 * 20.0) && !(this.currentTarget instanceof FireballEntity)
                    && TeamManager.shouldTarget(this, this.currentTarget)) {
                this.attackEnemy(this.currentTarget);
                this.attackCooldown = this.attackInterval;
                return;
            }
            this.currentTarget = null;
        }

        // Find a new target
        List<class_1309> nearbyEntities = this.method_37908().method_8390(class_1309.class, 
            this.method_5829().method_1014(20.0),
            entity -> entity != this && entity.method_5805() && !(entity instanceof FireballEntity)
                && TeamManager.shouldTarget(this, entity) && this.method_5858(entity) <= 20.0 * 20.0);
        
        // The box query reaches 20 blocks along each axis, and the squared-distance filter trims
        // it to a 20-block radius. An entity offset by (15, 0, 15) is inside the box, but at about
        // 21.2 blocks it is skipped.
        if (nearbyEntities.isEmpty()) {
            this.currentTarget = null;
            return;
        }
        
        // Find closest valid target
        class_1309 closestTarget = null;
        double closestDistance = Double.MAX_VALUE;
        
        for (class_1309 entity : nearbyEntities) {
            double distance = this.method_5858(entity);
            
            // Strict less-than keeps the first of several equally distant entities.
            if (distance < closestDistance) {
                closestDistance = distance;
                closestTarget = entity;
            }
        }

        // Attack the new target if found
        if (closestTarget != null) {
            this.currentTarget = closestTarget;
            this.attackEnemy(closestTarget);
            this.attackCooldown = this.attackInterval;
        }
    }
    
    private void attackEnemy(class_1309 target) {
        // A dead or null target is skipped, which covers direct calls as well as the search path.
        if (target == null || !target.method_5805()) {
            return;
        }
        
        // Store the target's velocity before applying damage
        class_243 originalVelocity = target.method_18798();
        
        // Apply damage
        target.method_5643(this.method_48923().method_48812(this), 110.0f); // 110 damage per shot
        
        // Restore the target's velocity immediately after damage
        target.method_18799(originalVelocity);
        
        // Play attack sound
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
            class_3417.field_14633, class_3419.field_15250, 10.0f, 1.0f);
            
        System.out.println("TOWER DEBUG: Direct hit - dealt 110.0 damage to " + target.getClass().getSimpleName());
            
        // Add particle effect for attack
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // The line runs between the two entities' feet positions, and the trail raises each
            // step by 2 blocks.
            this.spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());
        }
    }
    
    /**
     * Particles are placed every 0.5 blocks from d = 0 up to but not including the distance. At 10
     * blocks that gives 20 trail particles, followed by a burst of 5 at the target.
     */
    private void spawnAttackParticles(class_3218 world, class_243 from, class_243 to) {
        // Create a simple particle trail from tower to target
        double distance = from.method_1022(to);
        class_243 direction = to.method_1020(from).method_1029();
        
        for (double d = 0; d < distance; d += 0.5) {
            double x = from.field_1352 + direction.field_1352 * d;
            double y = from.field_1351 + 2.0 + direction.field_1351 * d; // Start from tower's top
            double z = from.field_1350 + direction.field_1350 * d;
            
            world.method_14199(class_2398.field_11205, x, y, z, 1, 0, 0, 0, 0);
        }
        
        // Add impact particles at target
        world.method_14199(class_2398.field_11209, to.field_1352, to.field_1351 + 1.0, to.field_1350, 5, 0.3, 0.5, 0.3, 0.1);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Writes only what the base class writes; health comes from the base save data.
        super.method_5652(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Restore full health if the tower was saved without any
        if (this.method_6032() <= 0.0f) {
            this.method_6033(MAX_TOWER_HEALTH);
        }
    }

    // Tower-specific sound effects (no movement sounds)
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15026;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14658;
    }

    @Override
    protected class_3414 method_6002() {
        // The same sound as the ambient one.
        return class_3417.field_15026;
    }

    @Override
    protected float method_6107() {
        // Volume factor for the tower's own entity sounds. die() and attackEnemy pass volume 10
        // directly instead.
        return 2.0f;
    }

    // These state checks always report false for the tower
    @Override
    public boolean method_5799() {
        return false;
    }

    @Override
    public boolean method_5869() {
        return false;
    }

    @Override
    public boolean method_5767() {
        return false;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805();
    }

    // Geckolib integration
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Tower has no animations - it's a static structure
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    // Tower scale methods
    
    @Override
    public float method_55693() {
        // Reads the synced value, so client and server report the same scale.
        return this.field_6011.method_12789(SCALE);
    }
    
    public void setScale(float scale) {
        // Writes the synced value, so the new scale reaches clients when it is set on the server.
        this.field_6011.method_12778(SCALE, scale);
    }
}
