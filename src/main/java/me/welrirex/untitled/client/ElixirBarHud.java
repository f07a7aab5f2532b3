/*
 * Holds the player's elixir count and maximum in static fields and draws them as a bar on the HUD.
 * updateElixir stores new values and stamps the time of any change in the count. render draws only
 * in clash mode with a player present. It reads that timestamp to push the bar down by up to 2
 * pixels, easing back to 0 over 200 ms. The bar is a 280 by 20 gradient, centered horizontally and
 * 100 pixels above the bottom, with an edge line along the top and bottom, a proportional fill, an
 * icon and the number.
 */
package me.welrirex.untitled.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * HUD showing the current elixir count and a gradient bar.
 */
@Environment(EnvType.CLIENT)
public class ElixirBarHud {

    /**
     * Static state shared by updateElixir and render; no instance is ever needed.
     */
    private static int currentElixir = 0;
    private static int maxElixir = 10;
    private static long lastElixirChange = 0;
    private static int animationOffset = 0;

    public static int getCurrentElixir() {
        return currentElixir;
    }

    /**
     * Update elixir values
     */
    public static void updateElixir(int current, int max) {
        // Only a changed count restarts the squeeze, so repeated updates with the same value leave
        // a running animation alone.
        if (current != currentElixir) {
            lastElixirChange = System.currentTimeMillis();
            animationOffset = 2; // 2 pixel squeeze effect
        }
        currentElixir = current;
        maxElixir = max;
    }

    /**
     * Render the elixir bar above the hotbar
     */
    public static void render(class_332 context, int width, int height) {
        if (!ClashClientState.isClashMode()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        // Calculate animation (squeeze when changed)
        long timeSinceChange = System.currentTimeMillis() - lastElixirChange;
        if (timeSinceChange < 200) {
            // Linear ease from 2 to 0: at 100 ms this gives 2 × 0.5 = 1 pixel, and at 150 ms it
            // gives 0.5, which the int cast truncates to 0.
            animationOffset = (int) (2 * (1 - (timeSinceChange / 200.0)));
        } else {
            animationOffset = 0;
        }


        int barWidth = 280;
        int barHeight = 20;
        // Centers the bar; on a 480-wide screen x = (480 - 280) / 2 = 100.
        int x = (width - barWidth) / 2;
        int y = height - 100 + animationOffset;

        drawGradientRect(context, x, y, x + barWidth, y + barHeight,
                0xFF4C1D95, 0xFF6D28D9);

        context.method_25294(x, y, x + barWidth, y + 1, 0xFFC084FC);
        context.method_25294(x, y + barHeight - 1, x + barWidth, y + barHeight, 0xFF6D28D9);

        // The inner fill is inset 2 pixels on each side, leaving 276 pixels; 5 of 10 elixir gives
        // 276 × 0.5 = 138. The float cast keeps the ratio fractional.
        int fillWidth = (int) ((barWidth - 4) * ((float)currentElixir / maxElixir));
        if (fillWidth > 0) {
            drawGradientRect(context, x + 2, y + 2, x + 2 + fillWidth, y + barHeight - 2,
                    0xFFC084FC, 0xFFA855F7);
        }

        String elixirText = String.valueOf(currentElixir);

        int elixirIconSize = 16;
        int iconX = x + 4;
        // Centers the 16-pixel icon in the 20-pixel bar: y + (20 - 16) / 2 = y + 2.
        int iconY = y + (barHeight - elixirIconSize) / 2;

        class_2960 elixirTexture = class_2960.method_60655("untitled", "textures/elixir.png");
        try {
            context.method_25290(elixirTexture, iconX, iconY,
                    0.0F, 0.0F,
                    elixirIconSize, elixirIconSize,
                    elixirIconSize, elixirIconSize);
        } catch (Exception e) {
        }

        int textX = iconX + elixirIconSize + 4;
        int textY = y + (barHeight - client.field_1772.field_2000) / 2;

        context.method_25303(client.field_1772, elixirText, textX, textY,
                0xFFFFFFFF);
    }

    private static void drawGradientRect(class_332 context, int x1, int y1, int x2, int y2, int color1, int color2) {
        context.method_25296(x1, y1, x2, y2, color1, color2);
    }

    /**
     * Each pass grows the rectangle by i pixels and lowers alpha linearly; with alpha 255 and
     * intensity 4 the passes use 255, 191, 127 and 63.
     */
    private static void drawGlowEffect(class_332 context, int x, int y, int width, int height, int color, int intensity) {
        for (int i = 0; i < intensity; i++) {
            int alpha = ((color >> 24) & 0xFF);
            int newAlpha = (int)(alpha * (1.0 - (double)i / intensity));
            int glowColor = (color & 0x00FFFFFF) | (newAlpha << 24);
            context.method_25294(x - i, y - i, x + width + i, y + height + i, glowColor);
        }
    }
}
