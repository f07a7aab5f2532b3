// Stand-in for Fabric Loader's FabricLoader: the game folder (run/) and the one mod loaded, whose id the launcher reads from fabric.mod.json.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private String modId;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("host.gameDir", "run")).toAbsolutePath();
    }

    /** The launcher names the mod it loaded. */
    public void setModId(String modId) {
        this.modId = modId;
    }

    public boolean isModLoaded(String id) {
        return id.equals(modId);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return isModLoaded(id) ? Optional.of(new ModContainer()) : Optional.empty();
    }
}
