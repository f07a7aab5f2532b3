// Stand-in for Minecraft's TexturedModelData (class_5607): model data and its texture size, baked into parts.
package net.minecraft;

public class class_5607 {
    private final class_5609 data;

    private class_5607(class_5609 data) {
        this.data = data;
    }

    /** of */
    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        // The texture size is dropped.
        return new class_5607(data);
    }

    public class_630 createModel() {
        return data.method_32111().createPart();
    }
}
