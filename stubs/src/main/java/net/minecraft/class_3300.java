// Stand-in for Minecraft's ResourceManager (class_3300): only declared, for SchematicLoader, which nothing runs.
package net.minecraft;

public interface class_3300 extends class_5912 {
}
