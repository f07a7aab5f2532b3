// Stand-in for Minecraft's WanderAroundGoal (class_1379): random wandering, inert here (no randomness).
package net.minecraft;

public class class_1379 extends class_1352 {
    public class_1379(class_1314 mob, double speed) {
    }

    @Override
    public boolean method_6264() {
        // Never starts here; Minecraft's picks random spots.
        return false;
    }
}
