/*
 * Shows a parent entity's health as this entity's custom-name text and keeps it positioned over
 * that parent. create links it to a parent. updateHealth builds a colored string, stores it in the
 * tracked HEALTH_TEXT entry and sets the name. method_5674 copies HEALTH_TEXT into the name
 * whenever that entry changes, so any instance that only receives the tracked value still shows
 * it. method_5773 repositions the bar on each call and removes it once the parent is null or
 * removed. Text and scale are saved and loaded under the NBT keys "HealthText" and "Scale".
 */
package me.welrirex.untitled.entities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class TowerHealthBarEntity extends class_1297 {
    /**
     * Tracked string holding the displayed text; method_5674 mirrors every non-empty change of it
     * into the custom name.
     */
    private static final class_2940<String> HEALTH_TEXT = class_2945.method_12791(
            TowerHealthBarEntity.class, class_2943.field_13326);

    /**
     * Tracked float read and written only by setScale, getScale and the NBT methods in this class.
     */
    private static final class_2940<Float> SCALE = class_2945.method_12791(
            TowerHealthBarEntity.class, class_2943.field_13320);

    /**
     * Set only by create and never written to NBT; while it is null, the first method_5773 call
     * removes this entity.
     */
    private class_1297 parentTower;

    public TowerHealthBarEntity(class_1299<?> type, class_1937 world) {
        super(type, world);

        this.method_5875(true);
        this.method_5684(true);
        this.method_5648(false);
        this.method_5880(true);

        this.method_5665(class_2561.method_43470("Health: 100 / 100"));

        // These writes replace the "Tower Health" and 2.0 defaults that method_5693 registers
        // during the super constructor.
        this.field_6011.method_12778(HEALTH_TEXT, "Health: 100 / 100");
        this.field_6011.method_12778(SCALE, 2.0f);

        this.method_5834(true);

        this.field_5985 = true;
    }

    /**
     * Builds the bar with ModEntities.TOWER_HEALTH_BAR and links it to the parent; the caller
     * still has to add the returned entity to the world.
     */
    public static TowerHealthBarEntity create(class_1937 world, class_1297 parentTower) {
        TowerHealthBarEntity healthBar = new TowerHealthBarEntity(ModEntities.TOWER_HEALTH_BAR, world);
        healthBar.parentTower = parentTower;
        return healthBar;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(HEALTH_TEXT, "Tower Health");
        builder.method_56912(SCALE, 2.0f);
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Only HEALTH_TEXT changes rename the entity; a null or empty string leaves the previous
        // name in place.
        if (data == HEALTH_TEXT) {
            String healthText = this.field_6011.method_12789(HEALTH_TEXT);
            if (healthText != null && !healthText.isEmpty()) {
                this.method_5665(class_2561.method_43470(healthText));
            }
        }
    }

    public void updateHealth(int currentHealth, int maxHealth) {
        // Float division picks the color band, for example 45 / 100 gives 0.45, which fails > 0.6
        // and passes > 0.3, so the text becomes the §e form ending "45 / 100 §7(45%)". With
        // maxHealth 0 the ratio is Infinity or NaN, so the first or last branch is taken.
        float healthPercent = (float) currentHealth / maxHealth;
        String healthText;

        if (healthPercent > 0.6f) {
            healthText = "§l§a♥ " + currentHealth + " / " + maxHealth + " §7(" + (int)(healthPercent * 100) + "%)";
        } else if (healthPercent > 0.3f) {
            healthText = "§l§e♥ " + currentHealth + " / " + maxHealth + " §7(" + (int)(healthPercent * 100) + "%)";
        } else {
            healthText = "§l§c♥ " + currentHealth + " / " + maxHealth + " §7(" + (int)(healthPercent * 100) + "%)";
        }

        // Sets the name directly as well, so this instance shows the text at once instead of
        // waiting for method_5674.
        this.field_6011.method_12778(HEALTH_TEXT, healthText);
        this.method_5665(class_2561.method_43470(healthText));
    }

    public void setScale(float scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public float getScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public String getHealthText() {
        return this.field_6011.method_12789(HEALTH_TEXT);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // The parent check runs before positioning, so a missing or removed parent never gets a
        // bar moved over it.
        if (parentTower == null || parentTower.method_31481()) {
            this.method_5650(class_1297.class_5529.field_26999);
            return;
        }

        // For class_1309 parents the bar sits 0.5 above the value of method_17682; other parents
        // get a flat 0.5.
        double offsetY = (parentTower instanceof class_1309)
                ? ((class_1309)parentTower).method_17682() + 0.5
                : 0.5;

        this.method_5814(
                parentTower.method_23317(),
                parentTower.method_23318() + offsetY,
                parentTower.method_23321()
        );

        this.method_5880(true);

        if (!this.method_37908().field_9236) {
            this.method_5665(this.method_5797());
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Each key is checked first, so a tag without it keeps the value set in the constructor.
        if (nbt.method_10545("HealthText")) {
            this.field_6011.method_12778(HEALTH_TEXT, nbt.method_10558("HealthText"));
        }
        if (nbt.method_10545("Scale")) {
            this.field_6011.method_12778(SCALE, nbt.method_10583("Scale"));
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("HealthText", this.field_6011.method_12789(HEALTH_TEXT));
        nbt.method_10548("Scale", this.field_6011.method_12789(SCALE));
    }

    /**
     * Returns true for any distance value.
     */
    @Override
    public boolean method_5640(double distance) {
        return true;
    }

    @Override
    public boolean method_5733() {
        return true;
    }

    @Override
    public boolean method_5767() {
        return false;
    }

    @Override
    public boolean method_5807() {
        return true;
    }
}
