/*
 * Carries an emote name and a duration in ticks under untitled:emote_request, encoded in that
 * order. ServerNetworking registers it for client-to-server traffic. Its receiver turns each
 * request into EmotePayload messages, which go to other players and back to the sender.
 */
package me.welrirex.untitled.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record EmoteRequestPayload(String emoteName, int durationTicks) implements class_8710 {
        public static final class_8710.class_9154<EmoteRequestPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("untitled", "emote_request"));
    public static final class_9139<class_9129, EmoteRequestPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554, EmoteRequestPayload::emoteName,
            class_9135.field_48550, EmoteRequestPayload::durationTicks,
            EmoteRequestPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
