// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the handlers the mod's entities use.
package net.minecraft;

public final class class_2943 {
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>();
    /** FLOAT */
    public static final class_2941<Float> field_13320 = new class_2941<>();
    /** STRING */
    public static final class_2941<String> field_13326 = new class_2941<>();
}
