// Stand-in for Minecraft's Vec3i (class_2382): an integer 3D position.
package net.minecraft;

/**
 * No equals or hashCode here, so equal positions compare unequal, unlike Minecraft.
 */
public class class_2382 {
    private final int x;
    private final int y;
    private final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int method_10263() {
        return x;
    }

    /** getY */
    public int method_10264() {
        return y;
    }

    /** getZ */
    public int method_10260() {
        return z;
    }

    /** toShortString */
    public String method_23854() {
        return x + ", " + y + ", " + z;
    }
}
