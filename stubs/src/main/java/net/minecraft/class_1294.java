// Stand-in for Minecraft's StatusEffects (class_1294): the effect the mod gives.
package net.minecraft;

public final class class_1294 {
    /** SATURATION */
    public static final class_6880<class_1291> field_5922 = class_6880.of(new class_1291("saturation"));
}
