// Stand-in for Minecraft's ServerWorld (class_3218): the overworld of the integrated server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.List;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public List<class_3222> method_18456() {
        return server.method_3760().method_14571();
    }

    /** getScoreboard */
    public class_269 method_14170() {
        return server.method_3845();
    }

    /** iterateEntities */
    public Iterable<class_1297> method_27909() {
        return getEntities();
    }

    /** getStructureTemplateManager: none here (only SchematicLoader, which nothing runs, asks for it). */
    public class_3485 method_14183() {
        return null;
    }

    /** spawnParticles: particles are inert here. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                   double deltaX, double deltaY, double deltaZ, double speed) {
        // Nothing is sent and 0 comes back; Minecraft returns how many players were sent the
        // particles.
        return 0;
    }
}
