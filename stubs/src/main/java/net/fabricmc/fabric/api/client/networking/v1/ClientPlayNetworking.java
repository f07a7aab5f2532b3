// Stand-in for Fabric API's ClientPlayNetworking: payloads to the server are encoded with their registered codec and queued; payloads from the server are decoded and handed to their receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    /** What the client sent and the server has not yet received. */
    public static final Queue<Packet> SENT = new ArrayDeque<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static <T extends class_8710> void send(T payload) {
        @SuppressWarnings("unchecked")
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playC2S().codec(id).encode(buf, payload);
        SENT.add(new Packet(id, buf));
    }

    /** A payload from the server arrives: decoded with the S2C codec, then handed to its receiver, if any. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_8710.class_9154<T> id, class_9129 buf) {
        T payload = PayloadTypeRegistry.playS2C().codec(id).decode(buf);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
        if (handler != null) {
            class_310 client = class_310.method_1551();
            handler.receive(payload, new Context(client));
        }
    }

    /** A payload on its way to the server. */
    public record Packet(class_8710.class_9154<? extends class_8710> id, class_9129 buf) {
    }

    public record Context(class_310 client) {
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }
}
