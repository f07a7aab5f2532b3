// Stand-in for Minecraft's InGameHud (class_329): the vanilla HUD draws nothing here.
package net.minecraft;

public class class_329 {
    /** render */
    public void method_1753(class_332 context, class_9779 tickCounter) {
    }
}
