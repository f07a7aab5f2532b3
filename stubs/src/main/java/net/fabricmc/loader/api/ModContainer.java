// Stand-in for Fabric Loader's ModContainer: the loaded mod, whose files are on the class path.
package net.fabricmc.loader.api;

import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Optional;

public class ModContainer {
    /** A file of the mod, when the class path holds it as a file. */
    public Optional<Path> findPath(String file) {
        URL url = ModContainer.class.getClassLoader().getResource(file);
        try {
            return url != null && "file".equals(url.getProtocol()) ? Optional.of(Path.of(url.toURI())) : Optional.empty();
        } catch (URISyntaxException e) {
            return Optional.empty();
        }
    }
}
