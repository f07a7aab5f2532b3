// Stand-in for Minecraft's TextWidget (class_7842): a line of text on a screen.
package net.minecraft;

public class class_7842 extends class_339 {
    private final class_327 textRenderer;

    public class_7842(class_2561 message, class_327 textRenderer) {
        super(0, 0, textRenderer.method_27525(message), textRenderer.field_2000, message);
        this.textRenderer = textRenderer;
        this.field_22763 = false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(textRenderer, method_25369(), method_46426(), method_46427(), 0xFFFFFF);
    }
}
