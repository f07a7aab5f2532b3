// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, status effects, death and movement by velocity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private float health;
    private int deathTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type.defaultAttributes;
        if (defaults == null) {
            throw new IllegalStateException("No default attributes for " + type.getName());
        }
        defaults.baseValues().forEach((attribute, value) -> attributes.put(attribute, new class_1324(attribute, value)));
        this.health = method_6063();
    }

    /** createLivingAttributes */
    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133()
                .add(class_5134.field_23716)
                .add(class_5134.field_23718)
                .add(class_5134.field_23719);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5749(class_2487 nbt) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
    }

    // ----- attributes and health

    /** getAttributeInstance */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    /** getAttributeValue */
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = method_5996(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349());
        }
        return instance.getValue();
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** setHealth: kept between 0 and the max health. */
    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /** getScale */
    public float method_55693() {
        // Fixed at 1 here; Minecraft reads it from the scale attribute.
        return 1.0F;
    }

    /** isDead */
    public boolean method_29504() {
        return method_6032() <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0.0F;
    }

    /** damage: lowers health; at zero the entity dies. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Minecraft also lowers the amount by armour and ignores further hits during the hurt
        // cooldown; here the full amount comes off the health.
        if (method_5679(source) || method_29504()) {
            return false;
        }
        method_6033(method_6032() - amount);
        if (method_29504()) {
            method_6078(source);
        }
        return true;
    }

    /** onDeath: the body stays until baseTick removes it. */
    public void method_6078(class_1282 damageSource) {
    }

    @Override
    public void method_5768() {
        method_5643(method_48923().genericKill(), Float.MAX_VALUE);
    }

    // ----- effects

    /** addStatusEffect */
    public boolean method_6092(class_1293 effect) {
        // An effect of the same type is replaced here; Minecraft keeps the stronger or longer one
        // and can refuse an effect.
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public java.util.Collection<class_1293> getStatusEffects() {
        return effects.values();
    }

    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    // ----- hands and sounds

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        // Always empty here, so no living entity holds an item; Minecraft gives the stack in that
        // hand.
        return class_1799.EMPTY;
    }

    /** canTarget */
    public boolean method_5973(class_1299<?> type) {
        return true;
    }

    /** getHurtSound */
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    /** getDeathSound */
    protected class_3414 method_6002() {
        return null;
    }

    /** getSoundVolume */
    protected float method_6107() {
        return 1.0F;
    }

    // ----- ticking

    @Override
    public void method_5773() {
        super.method_5773();
        method_6007();
    }

    /** baseTick: a dead entity is removed 20 ticks after it died. */
    @Override
    public void method_5670() {
        super.method_5670();
        if (method_29504() && !method_31481() && ++deathTime >= 20) {
            method_5650(class_5529.KILLED);
        }
    }

    /** tickMovement: the AI (for mobs), then the move by velocity. */
    public void method_6007() {
        if (!method_29504()) {
            tickNewAi();
        }
        applyVelocity();
    }

    protected void tickNewAi() {
    }
}
