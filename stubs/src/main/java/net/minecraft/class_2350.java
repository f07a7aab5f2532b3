// Stand-in for Minecraft's Direction (class_2350): the block face a raycast reports (the floor's top).
package net.minecraft;

public enum class_2350 {
    UP(0, 1, 0);

    final int dx;
    final int dy;
    final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
