// Stand-in for Minecraft's ProjectileAttackGoal (class_1381): closes in on the target and shoots it every interval when in range.
package net.minecraft;

import java.util.EnumSet;

public class class_1381 extends class_1352 {
    private final class_1308 mob;
    private final class_1603 owner;
    private final double mobSpeed;
    private final int intervalTicks;
    private final float maxShootRange;
    private int updateCountdown = -1;

    public class_1381(class_1603 mob, double mobSpeed, int intervalTicks, float maxShootRange) {
        this.owner = mob;
        this.mob = (class_1308) mob;
        this.mobSpeed = mobSpeed;
        this.intervalTicks = intervalTicks;
        this.maxShootRange = maxShootRange;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public void method_6270() {
        updateCountdown = -1;
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) {
            return;
        }
        boolean inRange = mob.method_5858(target) <= (double) maxShootRange * maxShootRange;
        if (inRange) {
            mob.method_5942().method_6340();
        } else {
            mob.method_5942().method_6335(target, mobSpeed);
        }
        mob.method_5951(target, 30.0F, 30.0F);
        if (--updateCountdown == 0) {
            if (!inRange) {
                updateCountdown = 1;
                return;
            }
            // Pull progress is fixed at 1 and sight is never checked, unlike Minecraft, which
            // scales it with distance over the range and needs the target seen.
            owner.method_7105(target, 1.0F);
            updateCountdown = intervalTicks;
        } else if (updateCountdown < 0) {
            updateCountdown = intervalTicks;
        }
    }
}
