// Stand-in for Minecraft's MeleeAttackGoal (class_1366): walks to the mob's target and hits it when in reach, once every 20 ticks.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private int cooldown;

    /**
     * pauseWhenMobIdle is ignored here; in Minecraft it keeps the goal running after navigation
     * goes idle.
     */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        mob.setAttacking(true);
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
        mob.setAttacking(false);
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) {
            return;
        }
        mob.method_5951(target, 30.0F, 30.0F);
        mob.method_5942().method_6335(target, speed);
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(target);
    }

    /** attack: hits the target with the mob's attack damage when it is in reach and the cooldown is over. */
    protected void method_6288(class_1309 target) {
        double reach = mob.getWidth() * 2.0F * mob.getWidth() * 2.0F + target.getWidth();
        if (cooldown <= 0 && mob.method_5858(target) <= reach) {
            cooldown = 20;
            target.method_5643(mob.method_48923().method_48812(mob), (float) mob.method_45325(class_5134.field_23721));
        }
    }
}
