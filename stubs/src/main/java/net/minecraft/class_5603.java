// Stand-in for Minecraft's ModelTransform (class_5603): a part's pivot, not kept (nothing is drawn).
package net.minecraft;

public final class class_5603 {
    /** NONE */
    public static final class_5603 field_27701 = new class_5603();

    /** pivot */
    public static class_5603 method_32090(float x, float y, float z) {
        return new class_5603();
    }
}
