// Stand-in for Minecraft's BlockState (class_2680).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(boolean air) {
        super(air);
    }
}
