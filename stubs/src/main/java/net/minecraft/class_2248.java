// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState;

    /**
     * Takes only an air flag; Minecraft's Block takes settings.
     */
    public class_2248(boolean air) {
        this.defaultState = new class_2680(air);
    }

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }
}
