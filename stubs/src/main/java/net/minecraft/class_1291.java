// Stand-in for Minecraft's StatusEffect (class_1291).
package net.minecraft;

public class class_1291 {
    private final String name;

    /**
     * Built from a name here; Minecraft's StatusEffect takes a category and a colour.
     */
    public class_1291(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
