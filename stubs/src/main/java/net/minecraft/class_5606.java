// Stand-in for Minecraft's ModelPartBuilder (class_5606): a part's cuboids and texture offset.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    private final List<float[]> cuboids = new ArrayList<>();
    private int u;
    private int v;

    /** create */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** cuboid */
    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {
        cuboids.add(new float[] {offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, u, v});
        return this;
    }

    public List<float[]> getCuboids() {
        return cuboids;
    }
}
