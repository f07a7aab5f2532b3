// Stand-in for Minecraft's FlightMoveControl (class_1331): a move control for flying mobs.
package net.minecraft;

public class class_1331 extends class_1335 {
    public class_1331(class_1308 entity, int maxPitchChange, boolean noGravity) {
        super(entity);
    }
}
