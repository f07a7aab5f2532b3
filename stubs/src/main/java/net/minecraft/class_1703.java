// Stand-in for Minecraft's ScreenHandler (class_1703): syncing slots to the client is inert here.
package net.minecraft;

public class class_1703 {
    /** sendContentUpdates */
    public void method_7623() {
    }
}
