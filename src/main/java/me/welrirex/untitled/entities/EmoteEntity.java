package me.welrirex.untitled.entities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Emote Entity - A temporary entity that displays an emote name above a
 * nearby player.
 * This entity cannot be collided with and automatically removes itself after
 * a specified duration.
 */
public class EmoteEntity extends class_1308 {

    private String emoteName;
    private int maxDurationTicks;
    private int ageTicks;

    public EmoteEntity(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        this.emoteName = "default";
        // 100 ticks is 5 seconds at 20 ticks per second; configureEmote replaces this value.
        this.maxDurationTicks = 100; // 5 seconds default
        this.ageTicks = 0;

        // No gravity, so the emote does not fall and stays at the height set by the tick.
        this.method_5875(true);
        this.field_5960 = true;
        this.method_5684(true);
        // Show the emote text as the custom name
        this.method_5665(class_2561.method_43470(emoteName));
        this.method_5880(true);
        this.method_5834(true);
        this.method_36456(0);
        this.method_36457(0);
    }

    /**
     * Configures the emote with a specific emote name and duration.
     *
     * @param emoteName         The text to display (e.g., "yes")
     * @param durationTicks     How long the emote should last in ticks
     */
    public void configureEmote(String emoteName, int durationTicks) {
        this.emoteName = emoteName;
        // The duration is used as a divisor in getAnimationProgress, so a value of 0 there gives
        // NaN. It also sets the lifetime: any value of 1 or less removes the entity on its first
        // tick.
        this.maxDurationTicks = durationTicks;
        this.method_5665(class_2561.method_43470(emoteName));
    }

    public static class_5132.class_5133 createEmoteAttributes() {
        return method_26828()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23721, 0.0)
                .method_26868(class_5134.field_23717, 0.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Age goes up before the expiry check, so an entity with duration N is removed on its N-th
        // tick.
        ageTicks++;

        // Remove entity after duration expires
        if (ageTicks >= maxDurationTicks) {
            this.method_5650(class_1297.class_5529.field_26999);
            return;
        }

        // Keep entity stationary
        this.method_18800(0, 0, 0);

        // Find nearest player to stay above
        class_1657 nearestPlayer = this.method_37908().method_18460(this, 10.0);
        if (nearestPlayer != null) {
            // Face the player
            double dx = nearestPlayer.method_23317() - this.method_23317();
            double dz = nearestPlayer.method_23321() - this.method_23321();
            // atan2 gives the angle from the +X axis; taking away 90 degrees turns that into the
            // yaw convention where 0 faces +Z.
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            this.method_36456(yaw);

            // Keep the emote at a fixed height above the player
            double targetY = nearestPlayer.method_23318() + 1.0;
            // The 0.1 tolerance keeps the entity from being teleported every tick for tiny height
            // differences.
            if (Math.abs(this.method_23318() - targetY) > 0.1) {
                this.method_5814(this.method_23317(), targetY, this.method_23321());
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Emote entities are invulnerable
        return false;
    }

    @Override
    public boolean method_5810() {
        // Emote entities are not affected by pushing
        return false;
    }

    @Override
    public boolean method_30948() {
        // Emote entities cannot collide
        return false;
    }

    @Override
    public boolean method_5767() {
        return false;
    }

    @Override
    public boolean method_5851() {
        return true;
    }

    public String getEmoteName() {
        return emoteName;
    }

    public int getAgeTicks() {
        return ageTicks;
    }

    public int getMaxDurationTicks() {
        return maxDurationTicks;
    }

    /**
     * Gets the fraction of the emote's duration that has elapsed.
     */
    public float getAnimationProgress() {
        // The result is 0 at spawn and reaches 1 at expiry. With a duration of 0 the division
        // gives NaN or infinity.
        return (float) ageTicks / maxDurationTicks;
    }
}
