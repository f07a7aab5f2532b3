// Stand-in for Minecraft's ResourceFactory (class_5912).
package net.minecraft;

import java.util.Optional;

public interface class_5912 {
    /** getResource */
    Optional<class_3298> method_14486(class_2960 id);
}
