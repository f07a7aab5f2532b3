// Stand-in for Minecraft's StructureTemplateManager (class_3485): only declared, for SchematicLoader, which nothing runs.
package net.minecraft;

import java.util.Optional;

public abstract class class_3485 {
    /** getTemplate */
    public abstract Optional<class_3499> method_15094(class_2960 id);
}
