// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 the hotbar) and the selected slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1799[] main = new class_1799[36];
    /** selectedSlot */
    public int field_7545;

    public class_1661() {
        method_5448();
    }

    @Override
    public class_1799 getStack(int slot) {
        return slot >= 0 && slot < main.length ? main[slot] : class_1799.EMPTY;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < main.length) {
            main[slot] = stack;
        }
    }

    @Override
    public void method_5448() {
        Arrays.fill(main, class_1799.EMPTY);
    }

    public class_1799 getMainHandStack() {
        return getStack(field_7545);
    }

    /** insertStack: into the first empty slot; false when there is none. */
    public boolean method_7394(class_1799 stack) {
        // Never merges into a matching stack, unlike Minecraft's insertStack.
        for (int i = 0; i < main.length; i++) {
            if (main[i].isEmpty()) {
                main[i] = stack;
                return true;
            }
        }
        return false;
    }
}
