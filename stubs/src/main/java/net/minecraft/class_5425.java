// Stand-in for Minecraft's ServerWorldAccess (class_5425): a world structures can be placed in.
package net.minecraft;

public interface class_5425 extends class_1922 {
}
