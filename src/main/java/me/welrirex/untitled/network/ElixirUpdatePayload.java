/*
 * Reports current and maximum elixir as two ints under untitled:elixir_update, encoded in that
 * order and decoded back through the canonical constructor. The codec passes both values through
 * unchecked, so any limit, such as current not exceeding max, must be kept by sender and receiver.
 */
package me.welrirex.untitled.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ElixirUpdatePayload(int currentElixir, int maxElixir) implements class_8710 {
    public static final class_8710.class_9154<ElixirUpdatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("untitled", "elixir_update"));
    public static final class_9139<class_9129, ElixirUpdatePayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, ElixirUpdatePayload::currentElixir,
            class_9135.field_48550, ElixirUpdatePayload::maxElixir,
            ElixirUpdatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
