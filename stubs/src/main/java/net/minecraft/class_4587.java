// Stand-in for Minecraft's MatrixStack (class_4587): keeps the 2D translation and scale (rotations are ignored), so drawn texts land where the player sees them.
package net.minecraft;

import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();
    private double[] current = {0, 0, 1, 1};

    /** push */
    public void method_22903() {
        stack.push(current.clone());
    }

    /** pop */
    public void method_22909() {
        current = stack.pop();
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        // Z is ignored; Minecraft's matrix stack keeps a full 3D transform.
        current[0] += current[2] * x;
        current[1] += current[3] * y;
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        method_22904(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        current[2] *= x;
        current[3] *= y;
    }

    /** multiply */
    public void method_22907(Quaternionf quaternion) {
    }

    public int transformX(int x) {
        return (int) Math.round(current[0] + current[2] * x);
    }

    public int transformY(int y) {
        return (int) Math.round(current[1] + current[3] * y);
    }
}
