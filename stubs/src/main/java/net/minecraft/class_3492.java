// Stand-in for Minecraft's StructurePlacementData (class_3492).
package net.minecraft;

public class class_3492 {
    /** setIgnoreEntities */
    public class_3492 method_15133(boolean ignoreEntities) {
        // The flag is ignored here.
        return this;
    }

    /** setUpdateNeighbors */
    public class_3492 method_15131(boolean updateNeighbors) {
        return this;
    }
}
