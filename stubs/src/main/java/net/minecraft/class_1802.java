// Stand-in for Minecraft's Items (class_1802): only AIR, what the item registry answers for an unknown id.
package net.minecraft;

public final class class_1802 {
    /** AIR */
    public static final class_1792 field_8162 = class_7923.AIR;
}
