// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server, what it is told and where it looks.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public final class_3244 field_13987 = new class_3244(this);
    private final MinecraftServer server;
    private class_2338 lookedAtBlock;
    /** Where the messages this player sees go (the launcher prints them). */
    public Consumer<class_2561> messages = m -> { };

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** teleport */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        setWorld(world);
        method_5808(x, y, z, yaw, pitch);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.accept(message);
    }

    @Override
    public class_2168 method_5671() {
        return new class_2168(server, this, method_5477().getString(), server.getPermissionLevel(), messages, false);
    }

    public void lookAt(class_2338 block) {
        this.lookedAtBlock = block;
    }

    public class_2338 getLookedAtBlock() {
        return lookedAtBlock;
    }
}
