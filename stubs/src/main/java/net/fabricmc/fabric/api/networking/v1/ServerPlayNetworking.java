// Stand-in for Fabric API's ServerPlayNetworking: payloads to a player are encoded with their registered codec and queued for the client; payloads from the client are decoded and handed to their receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    /** What was sent to clients and is not yet delivered. */
    public static final Queue<Packet> SENT = new ArrayDeque<>();

    public static <T extends class_8710> void send(class_3222 player, T payload) {
        @SuppressWarnings("unchecked")
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playS2C().codec(id).encode(buf, payload);
        SENT.add(new Packet(player, id, buf));
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** A payload from the client arrives: decoded with the C2S codec, then handed to its receiver, if any. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, class_8710.class_9154<T> id, class_9129 buf) {
        T payload = PayloadTypeRegistry.playC2S().codec(id).decode(buf);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(payload, new Context(player.method_5682(), player));
        }
    }

    /** A payload on its way to one player's client. */
    public record Packet(class_3222 player, class_8710.class_9154<? extends class_8710> id, class_9129 buf) {
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }
}
