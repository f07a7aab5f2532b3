// Stand-in for Minecraft's TextRenderer (class_327): a fixed width of 6 per character and a font height of 9.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;
    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth */
    public int method_1727(String text) {
        return text.replaceAll("§.", "").length() * CHAR_WIDTH;
    }

    /** getWidth */
    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }
}
