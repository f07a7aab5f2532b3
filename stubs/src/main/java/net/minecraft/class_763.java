// Stand-in for Minecraft's ItemModels (class_763).
package net.minecraft;

public class class_763 {
    /** getModel */
    public class_1087 method_3308(class_1799 stack) {
        // A fresh empty model on each call.
        return new class_1087() { };
    }
}
