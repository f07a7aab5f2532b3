/*
 * Carries a text label, an int color and integer x, y and z coordinates under
 * untitled:visual_effect. method_56906 builds a five-field codec that writes the fields in the
 * order listed and passes them back to the canonical constructor in that same order. Adding or
 * reordering a field therefore means changing the record and this list together.
 */
package me.welrirex.untitled.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record VisualEffectPayload(String text, int color, int x, int y, int z) implements class_8710 {
        public static final class_8710.class_9154<VisualEffectPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("untitled", "visual_effect"));
    public static final class_9139<class_9129, VisualEffectPayload> CODEC = class_9139.method_56906(
            class_9135.field_48554, VisualEffectPayload::text,
            class_9135.field_48550, VisualEffectPayload::color,
            class_9135.field_48550, VisualEffectPayload::x,
            class_9135.field_48550, VisualEffectPayload::y,
            class_9135.field_48550, VisualEffectPayload::z,
            VisualEffectPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
