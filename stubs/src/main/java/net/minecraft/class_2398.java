// Stand-in for Minecraft's ParticleTypes (class_2398): the particles the mod spawns, inert here.
package net.minecraft;

public final class class_2398 {
    /**
     * These are bare markers with no type or registry id, unlike Minecraft's registered particle
     * types.
     */
    public static final class_2394 field_11205 = new class_2394() { };
    public static final class_2394 field_11209 = new class_2394() { };
    public static final class_2394 field_11221 = new class_2394() { };
    public static final class_2394 field_11236 = new class_2394() { };
    public static final class_2394 field_11237 = new class_2394() { };
    public static final class_2394 field_11239 = new class_2394() { };
    public static final class_2394 field_11240 = new class_2394() { };
    public static final class_2394 field_11249 = new class_2394() { };
    public static final class_2394 field_11251 = new class_2394() { };
    public static final class_2394 field_28013 = new class_2394() { };
}
