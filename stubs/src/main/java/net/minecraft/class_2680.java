// Stand-in for Minecraft's BlockState (class_2680).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    private final class_2248 block;

    public class_2680(class_2248 block, boolean air) {
        super(air);
        this.block = block;
    }

    public class_2248 getBlock() {
        return block;
    }
}
