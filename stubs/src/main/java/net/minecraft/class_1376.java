// Stand-in for Minecraft's LookAroundGoal (class_1376): idle head turns, inert here.
package net.minecraft;

public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {
    }

    @Override
    public boolean method_6264() {
        // Never starts here; Minecraft's starts at random.
        return false;
    }
}
