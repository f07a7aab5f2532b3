// Stand-in for Minecraft's ClickEvent (class_2558): an action and its value.
package net.minecraft;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public class_2559 getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    /** Stand-in for ClickEvent.Action. */
    public enum class_2559 {
        /** OPEN_URL */
        field_11749("open_url");

        private final String name;

        class_2559(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
