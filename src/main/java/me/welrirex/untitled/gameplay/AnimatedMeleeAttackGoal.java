package me.welrirex.untitled.gameplay;

import me.welrirex.untitled.entities.GolemEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1366;
import net.minecraft.class_3218;

/**
 * Melee goal for a mob whose per-tick hook also fires the golem's attack animation while a target
 * is within 8 blocks; the built-in attack step is left empty.
 */
public class AnimatedMeleeAttackGoal extends class_1366 {
    private final class_1314 mob;

    public AnimatedMeleeAttackGoal(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        super(mob, speed, pauseWhenMobIdle);
        this.mob = mob;
    }

    @Override
    public void method_6268() {
        // The parent tick runs first so pathing and looking at the target are not lost by
        // overriding it.
        super.method_6268();

        // Debug: Verify tick is being called
        if (mob instanceof GolemEntity golem) {
            // With field_6012 counting ticks, modulo 20 limits these logs to one line per 20
            // ticks.
            if (golem.field_6012 % 20 == 0) {
                System.out.println(
                        "GOLEM DEBUG: AnimatedMeleeAttackGoal.tick() called");
            }
        }

        // Check if mob is in range and trigger attack animation
        if (mob instanceof GolemEntity golem) {
            class_1309 target = golem.method_5968();

            if (target != null) {
                // This distance is linear, not squared, so 8.0 means eight blocks.
                double distance = golem.method_5739(target);
                // Attack range is around 8 blocks for golem
                if (distance <= 8.0) {
                    if (golem.method_37908() instanceof class_3218) {
                        System.out.println("GOLEM DEBUG: AnimatedMeleeAttackGoal - In range (" + distance
                                + " blocks) - triggering attack");
                    }
                    // Called on every tick the target is in range, so the animation call has to
                    // tolerate being repeated.
                    golem.triggerAttackAnimation();
                } else {
                    // Debug: Show distance to target
                    if (golem.method_37908() instanceof class_3218 && golem.field_6012 % 20 == 0) {
                        System.out.println("GOLEM DEBUG: Distance to target: " + distance + " blocks");
                    }
                }
            } else {
                // Debug: Show that no target is found
                if (golem.method_37908() instanceof class_3218 && golem.field_6012 % 20 == 0) {
                    System.out.println("GOLEM DEBUG: AnimatedMeleeAttackGoal - No target found");
                }
            }
        }
    }

    // Intentionally does nothing; this goal only drives the attack animation
    @Override
    protected void method_6288(class_1309 target) {
    }
}
