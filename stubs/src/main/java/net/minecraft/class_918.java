// Stand-in for Minecraft's ItemRenderer (class_918): draws nothing.
package net.minecraft;

public class class_918 {
    private final class_763 models = new class_763();

    /** getModels */
    public class_763 method_4012() {
        return models;
    }

    /** renderItem */
    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                             class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
    }
}
