package me.welrirex.untitled.entities;

import java.util.List;

import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.TimerManager;
import me.welrirex.untitled.gameplay.TowerManager;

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

/**
 * Stationary King Tower entity that attacks nearby enemies once activated.
 */
public class KingTowerEntity extends class_1314 implements GeoEntity {
    /**
     * Synced so clients render the same size. The default of 4 is set in method_5693 and returned
     * by method_55693.
     */
    private static final class_2940<Float> SCALE = class_2945.method_12791(KingTowerEntity.class,
            class_2943.field_13320);
    private static final float MAX_KING_TOWER_HEALTH = 4584.0f;

    // King Tower activation state
    private boolean isActivated = false; // Becomes true when attacked or a Queen Tower is destroyed

    // Attack state
    private int attackCooldown = 0;
    /**
     * At 20 ticks per second, 16 ticks is 0.8 s between shots, which is about 206 damage per
     * second at 165 per hit.
     */
    private final int attackInterval = 16; // Attack every 16 ticks (0.8 seconds)
    private class_1309 currentTarget = null;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private TowerHealthBarEntity healthBar;

    public KingTowerEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);

        // King Tower is stationary
        this.method_5977(true);
        this.method_5875(true);
        this.method_5880(false);
        this.method_36456(90.0f);
        this.method_6033(MAX_KING_TOWER_HEALTH); // Set initial health

        System.out.println("KING TOWER LOG: KingTowerEntity created, UUID: " + this.method_5667());
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SCALE, 4.0f);
    }

    public static class_5132.class_5133 createKingTowerAttributes() {
        return method_26827()
                .method_26868(class_5134.field_23716, MAX_KING_TOWER_HEALTH)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23721, 0.0D)
                .method_26868(class_5134.field_23717, 25.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1361(this, class_1309.class, 25f));
        this.field_6201.method_6277(2, new class_1376(this));
        // Towers don't target entities - they attack via the tick method with special
        // damage
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void activate() {
        if (!isActivated) {
            isActivated = true;
            System.out.println("KING TOWER LOG: King Tower activated at " + this.method_23317() + ", " + this.method_23321());
        }
    }

    // Health accessor
    public float getCustomHealth() {
        return this.method_6032();
    }

    // Multipurpose method to damage the King Tower's health
    // Can be called by any spell or damage source that should affect the King Tower
    public void damageCustomHealth(int damage, String source) {
        if (this.method_29504() || damage <= 0) {
            return;
        }

        // Activate King Tower when damaged
        activate();

        float oldHealth = this.method_6032();
        // Uses a generic source, so no attacker entity is credited.
        this.method_5643(this.method_48923().method_48830(), damage);

        System.out.println("KING TOWER LOG: " + source + " - Health: " + (int) oldHealth + " -> "
                + (int) this.method_6032());
    }

    private void spawnHealthBar() {
        // Disabled
    }

    /**
     * Runs from method_6078 after the normal death handling. It awards the point to the opposing
     * team, and an entity with no team awards nothing.
     */
    private void die() {
        // Play demolish sound at high volume
        if (this.method_37908() instanceof class_3218 serverWorld) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    this.method_6002(), class_3419.field_15250, 10.0f, // Very loud demolish sound
                    1.0f);
        }

        // Track tower destruction and award point to the OPPOSING team
        if (!this.method_37908().field_9236) {
            TeamManager.Team towerTeam = TeamManager.getEntityTeam(this);

            if (towerTeam == TeamManager.Team.TEAM_1) {
                // Team 1's King Tower was destroyed -> Team 2 gets the point
                TimerManager.awardPoint(TeamManager.Team.TEAM_2);
            } else if (towerTeam == TeamManager.Team.TEAM_2) {
                // Team 2's King Tower was destroyed -> Team 1 gets the point
                TimerManager.awardPoint(TeamManager.Team.TEAM_1);
            }
        }

        // Mark entity for removal
        this.method_5650(class_1297.class_5529.field_26999);
        System.out.println("KING TOWER LOG: King Tower died, UUID: " + this.method_5667());
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_29504()) {
            return false;
        }
        // Invulnerable sources are rejected before activation, so they never wake the tower.
        if (this.method_5679(source)) {
            return false;
        }

        // Activate King Tower when damaged
        activate();

        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        die();
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.method_29504()) {
            return;
        }

        // Towers are stationary
        this.method_18800(0, 0, 0);

        // Activate King Tower when any Queen Tower is destroyed
        if (!isActivated && this.field_6012 % 20 == 0) { // Check once per second
            if (TowerManager.isAnyQueenTowerDestroyed()) {
                activate();
            }
        }

        // King Tower attack logic (only after activation)
        if (isActivated) {
            // While cooling down, no target is searched for. When no target is found the cooldown
            // stays at 0, so searching repeats every tick until something enters range.
            if (attackCooldown > 0) {
                attackCooldown--;
            } else {
                findAndAttackEnemies();
            }
        }
    }

    /**
     * Find and attack enemy units/towers within range (King Tower attack)
     */
    private void findAndAttackEnemies() {
        // Check if current target is still valid
        if (currentTarget != null && currentTarget.method_5805() && !currentTarget.method_31481()) {
            double distToCurrent = this.method_5858(currentTarget);
            // 400 is a squared distance, meaning 20 blocks, the same range new targets are
            // chosen in.
            if (distToCurrent <= 400.0
                    && !(currentTarget instanceof FireballEntity)
                    && TeamManager.shouldTarget(this, currentTarget)) {
                // Target still valid, attack it
                attackEnemy(currentTarget);
                attackCooldown = attackInterval;
                return;
            } else {
                // Target out of range or invalid, clear it
                currentTarget = null;
            }
        }

        // Find new target
        List<class_1309> nearbyEntities = this.method_37908()
                .method_8390(class_1309.class,
                        this.method_5829().method_1014(20.0),
                        e -> e != this && e.method_5805() && !(e instanceof FireballEntity)
                                && TeamManager.shouldTarget(this, e) && this.method_5858(e) <= 400.0);

        if (nearbyEntities.isEmpty()) {
            currentTarget = null;
            return;
        }

        // Find closest entity
        class_1309 closest = null;
        double closestDist = Double.MAX_VALUE;
        for (class_1309 e : nearbyEntities) {
            double dist = this.method_5858(e);
            if (dist < closestDist) {
                closestDist = dist;
                closest = e;
            }
        }

        if (closest != null) {
            currentTarget = closest;
            attackEnemy(closest);
            attackCooldown = attackInterval; // Start cooldown
        }
    }

    /**
     * Attack an enemy with instant direct damage
     */
    private void attackEnemy(class_1309 target) {
        if (target != null && target.method_5805()) {
            // Fixed damage. The attribute sets attack damage to 0, so that value is never used
            // here.
            float baseDamage = 165.0f;
            float finalDamage = baseDamage;

            // Preserve target velocity to prevent knockback effect
            class_243 originalVelocity = target.method_18798();

            // Deal direct damage (instant, no projectile)
            target.method_5643(this.method_48923().method_48812(this), finalDamage);

            // Restore velocity immediately after damage
            target.method_18799(originalVelocity);

            // Play attack sound at very high volume
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14633, class_3419.field_15250, 10.0f, 1.0f);

            System.out.println("KING TOWER DEBUG: Direct hit - dealt " + finalDamage + " damage to "
                    + target.getClass().getSimpleName());

            // Spawn attack particles
            if (this.method_37908() instanceof class_3218 serverWorld) {
                spawnAttackParticles(serverWorld, this.method_19538(), target.method_19538());
            }
        }
    }

    /**
     * Spawn visual particle trail from king tower to target
     */
    private void spawnAttackParticles(class_3218 world, class_243 from, class_243 to) {
        // If target and tower share a position, the distance is 0 and the loop draws nothing.
        class_243 direction = to.method_1020(from).method_1029();
        double distance = from.method_1022(to);

        // Create a visual trail of particles from king tower head to target
        for (double d = 0; d < distance; d += 0.5) {
            double x = from.field_1352 + direction.field_1352 * d;
            double y = from.field_1351 + 2.0 + direction.field_1351 * d;
            double z = from.field_1350 + direction.field_1350 * d;

            world.method_14199(class_2398.field_11205, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }

        // Impact effect at target
        world.method_14199(class_2398.field_11209, to.field_1352, to.field_1351 + 1.0, to.field_1350, 5, 0.3, 0.5,
                0.3, 0.1);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsActivated", isActivated);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Restore full health if loaded with none left
        if (this.method_6032() <= 0.0f) {
            this.method_6033(MAX_KING_TOWER_HEALTH);
        }

        // Older saves without the key keep the default of inactive.
        if (nbt.method_10545("IsActivated")) {
            isActivated = nbt.method_10577("IsActivated");
        }
    }

    // Sound events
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
        return class_3417.field_15026;
    }

    @Override
    protected float method_6107() {
        return 2.0f;
    }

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

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations for king tower
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public float method_55693() {
        return this.field_6011.method_12789(SCALE);
    }

    public void setScale(float scale) {
        this.field_6011.method_12778(SCALE, scale);
    }
}
