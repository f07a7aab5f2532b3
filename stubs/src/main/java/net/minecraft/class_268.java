// Stand-in for Minecraft's Team (class_268): a scoreboard team and its members.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 {
    private final String name;
    private final Set<String> members = new LinkedHashSet<>();

    public class_268(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** setColor: the colour is only drawn, and nothing is drawn here. */
    public void method_1141(class_124 color) {
    }

    public Set<String> getPlayerList() {
        return members;
    }
}
