// Stand-in for Fabric Loader's FabricLoader: the game folder (run/) and the one mod loaded.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public static final String MOD_ID = "untitled";

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("host.gameDir", "run")).toAbsolutePath();
    }

    public boolean isModLoaded(String id) {
        return MOD_ID.equals(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return isModLoaded(id) ? Optional.of(new ModContainer()) : Optional.empty();
    }
}
