// Stand-in for Minecraft's Inventory (class_1263): numbered slots of stacks.
package net.minecraft;

public interface class_1263 extends class_3829 {
    /** getStack */
    class_1799 getStack(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);
}
