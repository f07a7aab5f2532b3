// Stand-in for Minecraft's BirdNavigation (class_1407): navigation that also moves up and down.
package net.minecraft;

public class class_1407 extends class_1408 {
    public class_1407(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    /** setCanEnterOpenDoors */
    public void method_6331(boolean canEnterOpenDoors) {
    }

    /** setCanPathThroughDoors */
    public void method_6332(boolean canPathThroughDoors) {
    }

    @Override
    protected boolean canFly() {
        return true;
    }
}
