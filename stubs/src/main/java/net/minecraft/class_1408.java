// Stand-in for Minecraft's EntityNavigation (class_1408): moves its mob in a straight line toward a spot or an entity, idle once there.
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 entity;
    private class_243 targetPos;
    private class_1297 targetEntity;
    private double speed;

    public class_1408(class_1308 mob, class_1937 world) {
        this.entity = mob;
    }

    /** startMovingTo */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetPos = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        // Always true here; Minecraft returns false when it finds no path.
        return true;
    }

    /** startMovingTo */
    public boolean method_6335(class_1297 entity, double speed) {
        if (entity == null) {
            return false;
        }
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    /** stop */
    public void method_6340() {
        targetPos = null;
        targetEntity = null;
    }

    public boolean isIdle() {
        return targetPos == null && targetEntity == null;
    }

    /** findPathTo: the straight line to the entity. */
    public class_11 method_6349(class_1297 entity, int distance) {
        // A path for any non-null entity; Minecraft gives null when no path is found.
        return entity == null ? null : new class_11();
    }

    /** setCanSwim */
    public void method_6354(boolean canSwim) {
    }

    /** A step of movement speed times the speed factor toward the target; flying navigation also moves in y. */
    public void tick() {
        if (isIdle()) {
            return;
        }
        if (targetEntity != null && targetEntity.method_31481()) {
            method_6340();
            return;
        }
        class_243 target = targetEntity != null ? targetEntity.method_19538() : targetPos;
        class_243 from = entity.method_19538();
        class_243 delta = target.method_1020(from);
        if (!canFly()) {
            delta = new class_243(delta.field_1352, 0, delta.field_1350);
        }
        double step = speed * entity.method_45325(class_5134.field_23719);
        double distance = delta.method_1033();
        // Moves straight through any blocks, unlike Minecraft, which follows a found path.
        if (distance <= step) {
            entity.method_5814(from.field_1352 + delta.field_1352, from.field_1351 + delta.field_1351, from.field_1350 + delta.field_1350);
            if (targetEntity == null) {
                method_6340();
            }
            return;
        }
        class_243 move = delta.method_1029().method_1021(step);
        entity.method_36456((float) (Math.toDegrees(Math.atan2(move.field_1350, move.field_1352)) - 90.0));
        entity.method_5814(from.field_1352 + move.field_1352, from.field_1351 + move.field_1351, from.field_1350 + move.field_1350);
    }

    protected boolean canFly() {
        return false;
    }
}
