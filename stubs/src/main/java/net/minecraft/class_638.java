// Stand-in for Minecraft's ClientWorld (class_638): the client's view of the world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.List;

public class class_638 extends class_1937 {
    private final class_310 client;

    public class_638(class_310 client) {
        super(true);
        this.client = client;
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public List<class_746> method_18456() {
        // Only this client's player, not other loaded players.
        return client.field_1724 == null ? List.of() : List.of(client.field_1724);
    }
}
