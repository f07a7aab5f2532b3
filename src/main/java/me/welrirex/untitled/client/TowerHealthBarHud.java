package me.welrirex.untitled.client;

import me.welrirex.untitled.gameplay.TowerManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7833;

/**
 * Client-side HUD bar showing summed tower health as 20 segments of 200 health each.
 */
@Environment(EnvType.CLIENT)
public class TowerHealthBarHud {
    /**
     * Time of the last onHealthChange call in milliseconds; zero means no shake until the first
     * change.
     */
    private static long lastHealthChange = 0;
    private static int animationOffset = 0;

    /**
     * Draws nothing outside clash mode, without a player or world, or when total health is zero or
     * below.
     */
    public static void render(class_332 context, int width, int height) {
        if (!ClashClientState.isClashMode())
            return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null)
            return;

        // Animation effect when health changes
        long timeSinceChange = System.currentTimeMillis() - lastHealthChange;
        if (timeSinceChange < 200) { // 200ms animation
            // Shake decays linearly from 2 px to 0 over 200 ms; after integer truncation it is 1
            // px from 0 to 100 ms and 0 from then on.
            animationOffset = (int) (2.0 * (1.0 - (timeSinceChange / 200.0))); // 2px shake with ease-out
        } else {
            animationOffset = 0;
        }

        // Get actual tower health data
        int totalHealth = TowerManager.getTotalTowerHealth();
        int maxHealth = TowerManager.getMaxTowerHealth();

        // Don't render if no towers are alive
        if (totalHealth <= 0)
            return;

        // Position at top center with enhanced styling
        int barWidth = 300;
        int barHeight = 32;
        // Centred horizontally; the bar is 300 px wide regardless of screen width.
        int x = (width - barWidth) / 2;
        int y = 20 + animationOffset;

        // Enhanced background with gradient and glow effect
        drawGlowEffect(context, x - 3, y - 3, barWidth + 6, barHeight + 6, 0x40FF0000, 4); // Red glow
        drawGradientRect(context, x, y, x + barWidth, y + barHeight, 0xFF2D0B0B, 0xFF4D1B1B); // Dark red gradient
        context.method_25294(x + 1, y + 1, x + barWidth - 1, y + 2, 0xFF7A2C2C); // Top highlight
        context.method_25294(x + 1, y + barHeight - 2, x + barWidth - 1, y + barHeight - 1, 0xFF1B0B0B); // Bottom shadow

        // Enhanced health bar fill with better colors and animation
        int segmentWidth = (barWidth - 8) / 20; // 20 segments
        int segmentSpacing = 1;
        // Health beyond 4000 fills all 20 segments and nothing more is shown.
        int segmentsFilled = totalHealth / 200; // Each segment holds 200 health

        for (int i = 0; i < 20; i++) {
            int segmentX = x + 4 + i * (segmentWidth + segmentSpacing);
            int segmentY = y + 4;
            int segmentHeight = barHeight - 8;

            // Background segment
            drawGradientRect(context, segmentX, segmentY, segmentX + segmentWidth, segmentY + segmentHeight,
                    0xFF0F0529, 0xFF1A0B0B);

            // Fill segment if filled
            if (i < segmentsFilled) {
                // Alpha pulses between about 204 and 255; each segment is phase-shifted by 0.3 rad
                // so the pulse ripples along the bar.
                int pulseAlpha = (int) (255 * (0.8 + 0.2 * Math.sin(System.currentTimeMillis() * 0.01 + i * 0.3)));
                // The colour carries no alpha of its own, so the pulse sets the top byte.
                int fillColor = (pulseAlpha << 24) | 0x002BE22B; // Bright green
                drawGradientRect(context, segmentX, segmentY, segmentX + segmentWidth, segmentY + segmentHeight,
                        fillColor, 0xFF1B9A1B);

                // Add sparkle effect to some segments
                if (Math.random() < 0.1) { // 10% chance for sparkle
                    context.method_25294(segmentX + 1, segmentY + 1, segmentX + 2, segmentY + 2, 0xFFFFFFFF);
                }
            } else if (i == segmentsFilled && (totalHealth % 200) > 0) {
                // Partial fill for current segment
                int partialFill = (totalHealth % 200) * segmentWidth / 200;
                int pulseAlpha = (int) (255 * (0.8 + 0.2 * Math.sin(System.currentTimeMillis() * 0.01 + i * 0.3)));
                int fillColor = (pulseAlpha << 24) | 0xFF2BE22B;
                drawGradientRect(context, segmentX, segmentY, segmentX + partialFill, segmentY + segmentHeight,
                        fillColor, 0xFF1B9A1B);
            }

            // Segment borders for definition
            context.method_25294(segmentX, segmentY, segmentX + segmentWidth, segmentY + 1, 0xFF4A2C2C); // Top border
            context.method_25294(segmentX, segmentY + segmentHeight - 1, segmentX + segmentWidth,
                    segmentY + segmentHeight, 0xFF0A0520); // Bottom border
            context.method_25294(segmentX, segmentY, segmentX + 1, segmentY + segmentHeight, 0xFF4A2C2C); // Left border
            context.method_25294(segmentX + segmentWidth - 1, segmentY, segmentX + segmentWidth,
                    segmentY + segmentHeight, 0xFF0A0520); // Right border
        }

        // Enhanced tower icon with glow effect
        class_2960 towerIcon = class_2960.method_60655("minecraft", "textures/item/iron_sword.png");
        int iconSize = 24;
        // Icon sits 12 px left of the bar and is vertically centred on it.
        int iconX = x - iconSize - 12;
        int iconY = y + (barHeight - iconSize) / 2;

        // Icon glow effect
        drawGlowEffect(context, iconX - 2, iconY - 2, iconSize + 4, iconSize + 4, 0x40FF0000, 2);
        drawGradientRect(context, iconX - 1, iconY - 1, iconX + iconSize + 1, iconY + iconSize + 1,
                0xFF4D1B1B, 0xFF2D0B0B); // Icon background

        // Animated icon with slight rotation
        float rotation = (float) Math.sin(System.currentTimeMillis() * 0.002) * 1.0f; // Very subtle rotation
        context.method_51448().method_22903();
        context.method_51448().method_46416(iconX + iconSize / 2f, iconY + iconSize / 2f, 0);
        context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotation));
        // Move back by half the icon so rotation pivots around its centre rather than its corner.
        context.method_51448().method_46416(-iconSize / 2f, -iconSize / 2f, 0);
        context.method_25290(towerIcon, 0, 0, 0.0f, 0.0f, iconSize, iconSize, iconSize, iconSize);
        context.method_51448().method_22909();

        // Enhanced health text styling with better colors and positioning
        String healthText = totalHealth + "/" + maxHealth;
        int textX = x + barWidth + 15;
        int textY = y + (barHeight - client.field_1772.field_2000) / 2;

        // Text background for better readability
        int textColor = 0xFFFFFFFF; // White text
        int textWidth = client.field_1772.method_1727(healthText);
        context.method_25294(textX - 2, textY - 1, textX + textWidth + 2, textY + client.field_1772.field_2000 + 1,
                0x80000000); // Semi-transparent background

        context.method_25303(client.field_1772, healthText, textX, textY, textColor);

        // Add percentage display
        int percentage = (totalHealth * 100) / maxHealth;
        String percentText = percentage + "%";
        int percentX = x + barWidth + 15;
        int percentY = textY + client.field_1772.field_2000 + 2;
        context.method_25303(client.field_1772, percentText, percentX, percentY, 0xFFFF6B6B); // Light red percentage text
    }

    // Method to trigger health change animation
    public static void onHealthChange() {
        lastHealthChange = System.currentTimeMillis();
        animationOffset = 2; // Start with 2px offset
    }

    /**
     * Draw a gradient rectangle from color1 to color2
     */
    private static void drawGradientRect(class_332 context, int x1, int y1, int x2, int y2, int color1, int color2) {
        context.method_25296(x1, y1, x2, y2, color1, color2);
    }

    /**
     * Draw a glowing effect around a rectangle
     */
    private static void drawGlowEffect(class_332 context, int x, int y, int width, int height, int color,
            int intensity) {
        // Draws intensity nested rectangles growing outward by 1 px each, with alpha falling
        // linearly; 0x40 with intensity 4 gives alphas 64, 48, 32, 16. Overlaps stack, so the
        // centre is the most opaque.
        for (int i = 0; i < intensity; i++) {
            // Calculate alpha properly with bit shifting
            int alpha = (color >> 24) & 0xFF;
            int newAlpha = (int) (alpha * (1.0 - (double) i / intensity));
            int glowColor = (color & 0x00FFFFFF) | (newAlpha << 24);

            context.method_25294(x - i, y - i, x + width + i, y + height + i, glowColor);
        }
    }
}
