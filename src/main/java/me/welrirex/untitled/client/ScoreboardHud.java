package me.welrirex.untitled.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Team scoreboard HUD (currently not drawn)
 */
@Environment(EnvType.CLIENT)
public class ScoreboardHud {
    /**
     * Draws nothing; renderScoreboard is never called from here.
     */
    public static void render(class_332 context, int width, int height) {
        // Scoreboard display is disabled
    }
    
    /**
     * Draws one team's health panel in the top-left or top-right corner, 10 pixels from the edges.
     */
    private static void renderScoreboard(class_332 context, int width, int height, int health, int maxHealth, int teamColor, boolean left) {
        class_310 client = class_310.method_1551();
        
        int scoreboardWidth = 100;
        int scoreboardHeight = 40;
        int padding = 10; // Distance from the screen edges
        
        // Position scoreboards in the top corners of the screen
        int x = left ? padding : width - scoreboardWidth - padding;
        int y = padding;
        
        // Draw scoreboard background with team color tint
        int bgColor = 0xC0000000 | (teamColor & 0xFFFFFF); // Background with team color
        context.method_25294(x, y, x + scoreboardWidth, y + scoreboardHeight, bgColor);
        
        // Draw border with team color
        context.method_25294(x, y, x + scoreboardWidth, y + 2, teamColor | 0xFF000000); // Top
        context.method_25294(x, y + scoreboardHeight - 2, x + scoreboardWidth, y + scoreboardHeight, teamColor | 0xFF000000); // Bottom
        context.method_25294(x, y, x + 2, y + scoreboardHeight, teamColor | 0xFF000000); // Left
        context.method_25294(x + scoreboardWidth - 2, y, x + scoreboardWidth, y + scoreboardHeight, teamColor | 0xFF000000); // Right
        
        // Draw health text (centered)
        String healthText = health + " / " + maxHealth;
        int healthY = y + 8;
        int healthX = x + (scoreboardWidth - client.field_1772.method_1727(healthText)) / 2;
        context.method_25303(client.field_1772, healthText, healthX, healthY, 0xFFFFFFFF);
        
        // Draw percentage below health
        int percent = maxHealth > 0 ? (int)((double)health / maxHealth * 100) : 0;
        String percentText = percent + "%";
        int percentY = healthY + client.field_1772.field_2000 + 5;
        int percentX = x + (scoreboardWidth - client.field_1772.method_1727(percentText)) / 2;
        
        // Color percentage based on health
        int percentColor = percent > 60 ? 0xFF00FF00 : (percent > 30 ? 0xFFFFFF00 : 0xFFFF0000);
        context.method_25303(client.field_1772, percentText, percentX, percentY, percentColor);
    }
}
