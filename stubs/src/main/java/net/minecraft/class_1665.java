// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): who may pick it up; damage and critical hits are host physics, not kept.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    /** pickupType */
    public class_1666 field_7572 = class_1666.field_7592;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    /** setDamage */
    public void method_7438(double damage) {
    }

    /** setCritical */
    public void method_7439(boolean critical) {
    }

    /** Stand-in for PersistentProjectileEntity.PickupPermission. */
    public enum class_1666 {
        /** DISALLOWED */
        field_7592
    }
}
