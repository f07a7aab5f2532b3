// Stand-in for Minecraft's ProjectileEntity (class_1676): a thrown or shot entity; its hits are host physics, not rebuilt, so its owner is not kept.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    /** Flies by its velocity until it lands on the floor (flight and hits are host physics, not rebuilt here). */
    @Override
    public void method_5773() {
        super.method_5773();
        if (!onGround) {
            applyVelocity();
        }
    }
}
