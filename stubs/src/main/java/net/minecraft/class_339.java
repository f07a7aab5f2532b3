// Stand-in for Minecraft's ClickableWidget (class_339): a box on a screen with a message; a click inside an active one presses it.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private int x;
    private int y;
    protected int width;
    protected int height;
    private class_2561 message;
    private boolean hovered;
    /** active */
    public boolean field_22763 = true;
    public boolean visible = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    /** getWidth */
    public int method_25368() {
        return width;
    }

    /** getHeight */
    public int method_25364() {
        return height;
    }

    /** setPosition */
    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    /** isHovered */
    public boolean method_49606() {
        return hovered;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (visible) {
            hovered = isMouseOver(mouseX, mouseY);
            method_48579(context, mouseX, mouseY, delta);
        }
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /**
     * Unlike Minecraft's ClickableWidget, any mouse button presses the widget here and no click
     * sound is played. Minecraft presses only on a valid click button (the left one by default)
     * and plays the click sound first.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (field_22763 && isMouseOver(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void onClick(double mouseX, double mouseY) {
    }
}
