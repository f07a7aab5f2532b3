/*
 * Each tick, if the mob's target is non-null, passes method_5805 and lies within maxRange, the mob
 * stops navigating, loses horizontal velocity and faces the target before the inherited class_1381
 * tick runs.
 */
package me.welrirex.untitled.gameplay;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1381;
import net.minecraft.class_1603;
import net.minecraft.class_243;

public class RangedAttackGoal extends class_1381 {
    private final class_1314 mob;
    private final double maxRange;

    public RangedAttackGoal(class_1603 mob, double mobSpeed, int attackInterval, float maxShootRange) {
        super(mob, mobSpeed, attackInterval, maxShootRange);
        // Mobs not of class_1314 make this cast throw ClassCastException.
        this.mob = (class_1314) mob;
        this.maxRange = maxShootRange;
    }

    @Override
    public boolean method_6264() {
        return super.method_6264();
    }

    @Override
    public boolean method_6266() {
        return super.method_6266();
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target != null && target.method_5805()) {
            double distanceSq = mob.method_5858(target);
            // Squared values are compared; with maxRange 16, squared distance 256 still counts as
            // in range.
            double maxRangeSq = maxRange * maxRange;
            
            // Only stand still and aim if within range
            if (distanceSq <= maxRangeSq) {
                // Stop pathfinding and horizontal movement
                mob.method_5942().method_6340();
                class_243 velocity = mob.method_18798();
                // Only x and z are zeroed; vertical velocity is kept.
                mob.method_18800(0, velocity.field_1351, 0);
                
                // Look at target for aiming
                mob.method_5951(target, 30.0f, 30.0f);
            }
        }
        
        super.method_6268();
    }

    @Override
    public void method_6269() {
        super.method_6269();
    }

    @Override
    public void method_6270() {
        super.method_6270();
        // Navigation stops after the inherited stop, leaving no path behind.
        mob.method_5942().method_6340();
    }
}
