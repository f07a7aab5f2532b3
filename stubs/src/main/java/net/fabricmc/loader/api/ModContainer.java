// Stand-in for Fabric Loader's ModContainer: the loaded mod, whose files are on the class path.
package net.fabricmc.loader.api;

public class ModContainer {
}
