// Stand-in for Minecraft's DrawContext (class_332): draws nothing, but records each text drawn (string and position on screen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final int scaledHeight;
    private final List<DrawnText> texts = new ArrayList<>();

    public class_332(int scaledHeight) {
        this.scaledHeight = scaledHeight;
    }

    /** One text drawn in a frame. */
    public record DrawnText(String text, int x, int y, int width) {
    }

    public List<DrawnText> getTexts() {
        return texts;
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return scaledHeight;
    }

    /** drawText */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return record(textRenderer, text.getString(), x, y, color);
    }

    /** drawTextWithShadow */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return record(textRenderer, text, x, y, color);
    }

    /** drawTextWithShadow */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return record(textRenderer, text.getString(), x, y, color);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        record(textRenderer, text.getString(), centerX - textRenderer.method_27525(text) / 2, y, color);
    }

    /**
     * Nothing is drawn here or by the fill, texture and item methods below: colour and shadow are
     * dropped and only the string, its transformed start and its width are kept, while Minecraft
     * renders them.
     */
    private int record(class_327 textRenderer, String text, int x, int y, int color) {
        int width = textRenderer.method_1727(text);
        texts.add(new DrawnText(text, matrices.transformX(x), matrices.transformY(y), width));
        return x + width;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** fillGradient */
    public void method_25296(int startX, int startY, int endX, int endY, int colorStart, int colorEnd) {
    }

    /** drawTexture */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    /** drawItem */
    public void method_51427(class_1799 item, int x, int y) {
    }
}
