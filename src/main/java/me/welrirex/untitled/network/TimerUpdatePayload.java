/*
 * Updates the match timer under untitled:timer_update with remaining ticks, a phase ordinal and an
 * overtime flag, in that wire order.
 */
package me.welrirex.untitled.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The phase travels as an int ordinal, so sender and receiver must share the same constant order.
 * Reordering the phase constants would change what each number means.
 */
public record TimerUpdatePayload(int remainingTicks, int phaseOrdinal, boolean isOvertime) implements class_8710 {
        public static final class_8710.class_9154<TimerUpdatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("untitled", "timer_update"));
    public static final class_9139<class_9129, TimerUpdatePayload> CODEC = class_9139.method_56436(
            class_9135.field_48550, TimerUpdatePayload::remainingTicks,
            class_9135.field_48550, TimerUpdatePayload::phaseOrdinal,
            class_9135.field_48547, TimerUpdatePayload::isOvertime,
            TimerUpdatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
