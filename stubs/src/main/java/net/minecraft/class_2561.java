// Stand-in for Minecraft's Text (class_2561): a string with a style and appended parts.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    class_2583 getStyle();

    List<class_2561> getSiblings();

    /** This part's own string, without the siblings. */
    String content();

    @Override
    default String getString() {
        StringBuilder builder = new StringBuilder(content());
        for (class_2561 sibling : getSiblings()) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }
}
