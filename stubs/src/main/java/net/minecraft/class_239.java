// Stand-in for Minecraft's HitResult (class_239): what a raycast hit.
package net.minecraft;

public class class_239 {
    private final class_240 type;

    public class_239(class_240 type) {
        this.type = type;
    }

    /** getType */
    public class_240 method_17783() {
        return type;
    }

    /** Stand-in for HitResult.Type. */
    public enum class_240 {
        /**
         * Minecraft also has an ENTITY type, which is missing here.
         */
        MISS,
        /** BLOCK */
        field_1332
    }
}
