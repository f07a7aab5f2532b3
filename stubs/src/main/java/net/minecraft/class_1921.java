// Stand-in for Minecraft's RenderLayer (class_1921): how a texture is drawn.
package net.minecraft;

public class class_1921 {
    private final class_2960 texture;

    private class_1921(class_2960 texture) {
        this.texture = texture;
    }

    /** getEntityCutout */
    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921(texture);
    }
}
