/*
 * Delivers an emote name, a duration in ticks and an isOwnEmote flag under untitled:emote, written
 * and read in that order.
 */
package me.welrirex.untitled.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record EmotePayload(String emoteName, int durationTicks, boolean isOwnEmote) implements class_8710 {
        public static final class_8710.class_9154<EmotePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("untitled", "emote"));
    public static final class_9139<class_9129, EmotePayload> CODEC = class_9139.method_56436(
            class_9135.field_48554, EmotePayload::emoteName,
            class_9135.field_48550, EmotePayload::durationTicks,
            class_9135.field_48547, EmotePayload::isOwnEmote,
            EmotePayload::new
    );

    /**
     * Defaults isOwnEmote to false. The server's emote receiver uses this for copies sent to other
     * players and passes true only on the copy returned to the sender. The flag is still encoded
     * either way.
     */
    public EmotePayload(String emoteName, int durationTicks) {
        this(emoteName, durationTicks, false);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
