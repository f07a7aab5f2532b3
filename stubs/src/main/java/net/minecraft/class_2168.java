// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, and where its feedback and errors go.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final String name;
    private final int level;
    private final Consumer<class_2561> output;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_1297 entity, String name, int level, Consumer<class_2561> output, boolean silent) {
        this.server = server;
        this.entity = entity;
        this.name = name;
        this.level = level;
        this.output = output;
        this.silent = silent;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getName */
    public String method_9214() {
        return name;
    }

    /** getPlayer: null when the source is not a player. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here", "", 0);
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** withLevel */
    public class_2168 method_9206(int level) {
        return new class_2168(server, entity, name, level, output, silent);
    }

    /** withSilent */
    public class_2168 method_9217() {
        return new class_2168(server, entity, name, level, output, true);
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // broadcastToOps is ignored and the output is not asked whether it wants feedback; in
        // Minecraft a true flag also sends the feedback to online operators.
        if (!silent) {
            output.accept(feedbackSupplier.get());
        }
    }

    /** sendError: shown in red. */
    public void method_9213(class_2561 message) {
        if (!silent) {
            output.accept(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
        }
    }
}
