// Stand-in for Minecraft's LookAtEntityGoal (class_1361): idle looking, inert here.
package net.minecraft;

public class class_1361 extends class_1352 {
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
    }

    @Override
    public boolean method_6264() {
        // Never starts here; Minecraft's starts by chance near an entity.
        return false;
    }
}
