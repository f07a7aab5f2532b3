// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): random wandering, inert here.
package net.minecraft;

public class class_1394 extends class_1379 {
    /**
     * The probability argument is ignored here.
     */
    public class_1394(class_1314 mob, double speed, float probability) {
        super(mob, speed);
    }

    public class_1394(class_1314 mob, double speed) {
        super(mob, speed);
    }
}
