// Stand-in for Minecraft's EntityAttribute (class_1320): a named attribute with a default and a clamp.
package net.minecraft;

public class class_1320 {
    private final String name;
    private final double defaultValue;
    private final double max;

    public class_1320(String name, double defaultValue, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.max = max;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    /** clamp, as the host's clamped attributes do. */
    public double clamp(double value) {
        // The floor is always 0 here, whereas Minecraft's clamped attributes each have their own
        // minimum.
        return Math.min(Math.max(value, 0.0), max);
    }

    @Override
    public String toString() {
        return name;
    }
}
