/*
 * An empty signal under untitled:open_emote_gui. Its codec writes no bytes and decodes every
 * message to the one instance created here, so the receiver learns nothing beyond the arrival of
 * this ID.
 */
package me.welrirex.untitled.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenEmoteGuiPayload() implements class_8710 {
        public static final class_8710.class_9154<OpenEmoteGuiPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("untitled", "open_emote_gui"));
    public static final class_9139<class_9129, OpenEmoteGuiPayload> CODEC = class_9139.method_56431(
            new OpenEmoteGuiPayload()
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
