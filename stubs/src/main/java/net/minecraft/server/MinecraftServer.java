// Stand-in for Minecraft's MinecraftServer: the integrated server's worlds, players, scoreboard, commands and tick count.
package net.minecraft.server;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3300;
import net.minecraft.class_3324;

import java.util.List;
import java.util.function.Consumer;

public class MinecraftServer {
    private final class_2170 commandManager = new class_2170();
    private final class_3324 playerManager = new class_3324();
    private final class_2995 scoreboard = new class_2995();
    private final class_3218 overworld = new class_3218(this);
    private final Consumer<class_2561> console;
    private int ticks;

    public MinecraftServer(Consumer<class_2561> console) {
        this.console = console;
    }

    /** The permission level players have: the single-player host has cheats on. */
    public int getPermissionLevel() {
        return 4;
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        // Only the overworld here; Minecraft also lists the nether and the end.
        return List.of(overworld);
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getScoreboard */
    public class_2995 method_3845() {
        return scoreboard;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getResourceManager: none here (only SchematicLoader, which nothing runs, asks for it). */
    public class_3300 method_34864() {
        // Null here; Minecraft's server always has a resource manager.
        return null;
    }

    /** getCommandSource: the console, which prints what it is told. */
    public class_2168 method_3739() {
        return new class_2168(this, null, "Server", 4, console, false);
    }

    /** getTicks */
    public int method_3780() {
        return ticks;
    }

    /** One game tick of the world's entities. */
    public void tick() {
        ticks++;
        overworld.tickEntities();
    }

    /** Runs the task on the server thread; this is that thread, so it runs now. */
    public void execute(Runnable task) {
        task.run();
    }
}
