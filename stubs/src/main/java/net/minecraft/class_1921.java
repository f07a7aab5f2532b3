// Stand-in for Minecraft's RenderLayer (class_1921): how a texture is drawn; nothing is drawn here.
package net.minecraft;

public class class_1921 {
    /** getEntityCutout */
    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921();
    }
}
