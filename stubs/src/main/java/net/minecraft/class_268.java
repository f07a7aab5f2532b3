// Stand-in for Minecraft's Team (class_268): a scoreboard team, its colour and members.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 {
    private final String name;
    private final Set<String> members = new LinkedHashSet<>();
    private class_124 color = class_124.field_1070;

    public class_268(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** setColor */
    public void method_1141(class_124 color) {
        this.color = color;
    }

    public class_124 getColor() {
        return color;
    }

    public Set<String> getPlayerList() {
        return members;
    }
}
