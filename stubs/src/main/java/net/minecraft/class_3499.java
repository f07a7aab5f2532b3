// Stand-in for Minecraft's StructureTemplate (class_3499): placing blocks is not rebuilt here.
package net.minecraft;

public class class_3499 {
    /** place */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random, int flags) {
        // Always false, placing nothing.
        return false;
    }
}
