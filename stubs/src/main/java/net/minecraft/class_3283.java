// Stand-in for Minecraft's ResourcePackManager (class_3283): the zips in the game folder's resourcepacks/, as profiles "file/<name>", and which are enabled.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_3283 {
    private final Map<String, class_3288> profiles = new LinkedHashMap<>();
    private final List<String> enabled = new ArrayList<>();

    /** scanPacks */
    public void method_14445() {
        // Only .zip files become profiles and enabled ids are kept as they are, while Minecraft
        // also lists folder and built-in packs and drops enabled ids no longer found.
        profiles.clear();
        File[] files = FabricLoader.getInstance().getGameDir().resolve("resourcepacks").toFile().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".zip")) {
                    String id = "file/" + file.getName();
                    profiles.put(id, new class_3288(id, class_2561.method_43470(file.getName())));
                }
            }
        }
    }

    /** getProfiles */
    public Collection<class_3288> method_14441() {
        return profiles.values();
    }

    /** getProfile */
    public class_3288 method_14449(String id) {
        return profiles.get(id);
    }

    /** enable */
    public boolean method_49427(String id) {
        if (!profiles.containsKey(id) || enabled.contains(id)) {
            return false;
        }
        enabled.add(id);
        return true;
    }

    public List<String> getEnabledIds() {
        return enabled;
    }
}
