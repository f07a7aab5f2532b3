// Stand-in for Minecraft's WanderAroundPointOfInterestGoal (class_4291): random wandering, inert here.
package net.minecraft;

public class class_4291 extends class_1379 {
    public class_4291(class_1314 mob, double speed, boolean canDespawn) {
        // The third argument is ignored.
        super(mob, speed);
    }
}
