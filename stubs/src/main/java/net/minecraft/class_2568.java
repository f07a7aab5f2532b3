// Stand-in for Minecraft's HoverEvent (class_2568): the value shown on hover.
package net.minecraft;

public class class_2568 {
    private final Object value;

    public <T> class_2568(class_5247<T> action, T value) {
        this.value = value;
    }

    /** The value shown on hover (a text for SHOW_TEXT). */
    public Object getValue() {
        return value;
    }

    /** Stand-in for HoverEvent.Action. */
    public static final class class_5247<T> {
        /** SHOW_TEXT */
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }
}
