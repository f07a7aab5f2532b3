// Stand-in for Minecraft's EntityAttributeInstance (class_1324): one attribute's base value on one entity.
package net.minecraft;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getBaseValue */
    public double method_6201() {
        return baseValue;
    }

    /** setBaseValue */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    /** The value after the attribute's clamp (there are no modifiers here). */
    public double getValue() {
        return attribute.comp_349().clamp(baseValue);
    }
}
