// Stand-in for Minecraft's Blocks (class_2246): air above the floor, stone below it, and cobblestone.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248(true);
    public static final class_2248 STONE = new class_2248(false);
    /** COBBLESTONE */
    public static final class_2248 field_10445 = new class_2248(false);
}
