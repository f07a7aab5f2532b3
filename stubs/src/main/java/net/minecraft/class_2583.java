// Stand-in for Minecraft's Style (class_2583): formattings, click and hover events and font, immutable.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

/**
 * Styles compare by identity here, unlike Minecraft's Style, whose equals compares its fields, so
 * equal styles built separately are unequal in this stub.
 */
public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(EnumSet.noneOf(class_124.class), null, null, null);

    private final Set<class_124> formattings;
    private final class_2558 clickEvent;
    private final class_2568 hoverEvent;
    private final class_2960 font;

    private class_2583(Set<class_124> formattings, class_2558 clickEvent, class_2568 hoverEvent, class_2960 font) {
        this.formattings = formattings;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
        this.font = font;
    }

    public Set<class_124> getFormattings() {
        return formattings;
    }

    public class_2558 getClickEvent() {
        return clickEvent;
    }

    public class_2568 getHoverEvent() {
        return hoverEvent;
    }

    public class_2583 withFormatting(class_124 formatting) {
        EnumSet<class_124> set = formattings.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formattings);
        if (formatting.getColorValue() != null) {
            set.removeIf(f -> f.getColorValue() != null);
        }
        set.add(formatting);
        return new class_2583(set, clickEvent, hoverEvent, font);
    }

    /** withClickEvent */
    public class_2583 method_10958(class_2558 event) {
        return new class_2583(formattings, event, hoverEvent, font);
    }

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 event) {
        return new class_2583(formattings, clickEvent, event, font);
    }

    /** withFont */
    public class_2583 method_27704(class_2960 font) {
        return new class_2583(formattings, clickEvent, hoverEvent, font);
    }
}
