// Stand-in for Minecraft's TypedActionResult (class_1271): the outcome of using an item (the stack it leaves is not kept: nothing reads it).
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;

    private class_1271(class_1269 result) {
        this.result = result;
    }

    /** pass */
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.PASS);
    }

    /** success: SUCCESS on the client, CONSUME on the server. */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? class_1269.SUCCESS : class_1269.CONSUME);
    }

    public class_1269 getResult() {
        return result;
    }
}
