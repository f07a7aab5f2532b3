// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes the mod's entities use.
package net.minecraft;

public final class class_5134 {
    /** GENERIC_MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = class_6880.of(new class_1320("max_health", 20.0, 1024.0));
    /** GENERIC_FOLLOW_RANGE */
    public static final class_6880<class_1320> field_23717 = class_6880.of(new class_1320("follow_range", 32.0, 2048.0));
    /** GENERIC_KNOCKBACK_RESISTANCE */
    public static final class_6880<class_1320> field_23718 = class_6880.of(new class_1320("knockback_resistance", 0.0, 1.0));
    /** GENERIC_MOVEMENT_SPEED */
    public static final class_6880<class_1320> field_23719 = class_6880.of(new class_1320("movement_speed", 0.7, 1024.0));
    /** GENERIC_FLYING_SPEED */
    public static final class_6880<class_1320> field_23720 = class_6880.of(new class_1320("flying_speed", 0.4, 1024.0));
    /** GENERIC_ATTACK_DAMAGE */
    public static final class_6880<class_1320> field_23721 = class_6880.of(new class_1320("attack_damage", 2.0, 2048.0));
    /** GENERIC_ATTACK_SPEED */
    public static final class_6880<class_1320> field_23723 = class_6880.of(new class_1320("attack_speed", 4.0, 1024.0));
}
