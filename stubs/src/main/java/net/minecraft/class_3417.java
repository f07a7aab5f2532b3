// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays, by their intermediary field.
package net.minecraft;

/**
 * Each sound's id here is made from its own field name rather than from the sound id Minecraft
 * registers. So ids printed or compared in this stub do not match the game's.
 */
public final class class_3417 {
    public static final class_3414 field_14633 = class_3414.method_47908(class_2960.method_60656("field_14633"));
    public static final class_3414 field_14645 = class_3414.method_47908(class_2960.method_60656("field_14645"));
    public static final class_3414 field_14658 = class_3414.method_47908(class_2960.method_60656("field_14658"));
    public static final class_3414 field_14736 = class_3414.method_47908(class_2960.method_60656("field_14736"));
    public static final class_3414 field_14842 = class_3414.method_47908(class_2960.method_60656("field_14842"));
    public static final class_3414 field_14877 = class_3414.method_47908(class_2960.method_60656("field_14877"));
    public static final class_3414 field_14959 = class_3414.method_47908(class_2960.method_60656("field_14959"));
    public static final class_3414 field_14976 = class_3414.method_47908(class_2960.method_60656("field_14976"));
    public static final class_3414 field_15026 = class_3414.method_47908(class_2960.method_60656("field_15026"));
    public static final class_3414 field_15069 = class_3414.method_47908(class_2960.method_60656("field_15069"));
    public static final class_3414 field_15115 = class_3414.method_47908(class_2960.method_60656("field_15115"));
    public static final class_3414 field_15151 = class_3414.method_47908(class_2960.method_60656("field_15151"));
    public static final class_3414 field_15159 = class_3414.method_47908(class_2960.method_60656("field_15159"));
    public static final class_3414 field_15200 = class_3414.method_47908(class_2960.method_60656("field_15200"));
    public static final class_3414 field_15215 = class_3414.method_47908(class_2960.method_60656("field_15215"));
    public static final class_3414 field_15233 = class_3414.method_47908(class_2960.method_60656("field_15233"));
    public static final class_3414 field_22256 = class_3414.method_47908(class_2960.method_60656("field_22256"));
    public static final class_3414 field_22260 = class_3414.method_47908(class_2960.method_60656("field_22260"));
    public static final class_6880<class_3414> field_15152 = class_6880.of(class_3414.method_47908(class_2960.method_60656("field_15152")));
}
