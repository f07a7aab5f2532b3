// Stand-in for Minecraft's BlockHitResult (class_3965): the block hit and its face.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final class_2350 side;

    public class_3965(class_2338 blockPos, class_2350 side) {
        super(class_240.field_1332);
        this.blockPos = blockPos;
        this.side = side;
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return blockPos;
    }

    /** getSide */
    public class_2350 method_17780() {
        return side;
    }
}
