package me.welrirex.untitled.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Shows one centred message at a time; a new showMessage call replaces the current one and
 * restarts its animation. State is static, so there is a single HUD message per client.
 */
@Environment(EnvType.CLIENT)
public class CenterMessageHud {
    private static String message = null;
    private static long endTime = 0;
    private static float scale = 1.0f;
    private static long startTime = 0;

    /**
     * The message lives until now plus durationMs; a duration of zero or less makes it vanish on
     * the next render because currentTime is then past endTime.
     */
    public static void showMessage(String text, long durationMs) {
        message = text;
        endTime = System.currentTimeMillis() + durationMs;
        startTime = System.currentTimeMillis();
        // This starting scale is overwritten on the first render, since every animation branch
        // assigns scale.
        scale = 1.5f; // Start larger for impact
    }

    /**
     * Maps a legacy section-sign code character to its formatting value; characters outside the
     * listed set, including uppercase letters, return null.
     */
    private static class_124 parseFormattingCode(char code) {
        switch (code) {
            case '0': return class_124.field_1074; // black
            case '1': return class_124.field_1058; // dark blue
            case '2': return class_124.field_1077; // dark green
            case '3': return class_124.field_1062; // dark aqua
            case '4': return class_124.field_1079; // dark red
            case '5': return class_124.field_1064; // dark purple
            case '6': return class_124.field_1065; // gold
            case '7': return class_124.field_1080; // gray
            case '8': return class_124.field_1063; // dark gray
            case '9': return class_124.field_1078; // blue
            case 'a': return class_124.field_1060; // green
            case 'b': return class_124.field_1075; // aqua
            case 'c': return class_124.field_1061; // red
            case 'd': return class_124.field_1076; // light purple
            case 'e': return class_124.field_1054; // yellow
            case 'f': return class_124.field_1068; // white
            case 'l': return class_124.field_1067; // bold
            case 'm': return class_124.field_1055; // strikethrough
            case 'n': return class_124.field_1073; // underline
            case 'o': return class_124.field_1056; // italic
            case 'r': return class_124.field_1070; // reset
            default: return null;
        }
    }

    /**
     * Called every frame; it also clears an expired message, so expiry only takes effect while
     * rendering runs.
     */
    public static void render(class_332 context, int width, int height) {
        if (message == null) return;
        
        // Regular messages are only shown in clash mode
        boolean isSpecialMessage = message.contains("WINS") || message.contains("WIN") || message.contains("WON") || message.contains("LOST") || message.contains("OVERTIME") || message.contains("DRAW");
        // WIN, WINS, WON, LOST, OVERTIME and DRAW messages show even outside clash mode, while
        // anything else is hidden and kept pending until it expires. The WINS check is redundant
        // because any string containing WINS also contains WIN.
        if (!isSpecialMessage && !ClashClientState.isClashMode()) {
            return;
        }
        
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        long currentTime = System.currentTimeMillis();
        // The message is cleared only after the clash-mode and player checks pass, so a hidden
        // message stays stored until a frame reaches this point.
        if (currentTime > endTime) {
            message = null;
            return;
        }

        boolean isWinMessage = message.contains("WINS") || message.contains("WIN") || message.contains("WON") || message.contains("LOST");
        boolean isOvertimeMessage = message.contains("OVERTIME");
        boolean isDrawMessage = message.contains("DRAW");
        // BLUE is tested before RED below, so a message containing both gets blue colouring.
        boolean isBlueTeamWin = message.contains("BLUE");
        boolean isRedTeamWin = message.contains("RED");
        
        // Enhanced animation calculation
        long totalDuration = endTime - startTime;
        long elapsed = currentTime - startTime;
        // Progress is clamped to 0..1. For example, 1500 ms into a 3000 ms message gives 0.5,
        // which falls in the hold phase of every style.
        float progress = class_3532.method_15363((float)elapsed / totalDuration, 0.0f, 1.0f);
        
        int alpha;
        float pulseScale = 1.0f;
        
        // Win and draw use the first and last 10% for entry and exit; overtime uses 15% and 25%;
        // regular messages use 20% at each end.
        if (isWinMessage || isDrawMessage) {
            // Win/draw messages get epic treatment
            if (progress < 0.1f) {
                // Dramatic fade in with scale bounce
                float entranceProgress = progress / 0.1f;
                alpha = (int)(255 * entranceProgress);
                // Start huge and scale down to normal size
                scale = 3.0f - 2.0f * entranceProgress; // Scale from 3.0x to 1.0x
            } else if (progress > 0.9f) {
                // Epic fade out with scale grow
                float exitProgress = (progress - 0.9f) / 0.1f;
                alpha = (int)(255 * (1.0f - exitProgress));
                scale = 1.0f + 0.5f * exitProgress;
            } else {
                // Hold with subtle pulse
                alpha = 255;
                // Pulse swings between 0.8 and 1.2; dividing by 80 ms gives a period of about 503
                // ms, while overtime uses 60 ms, a period of about 377 ms.
                pulseScale = (float)Math.sin((currentTime - startTime) / 80.0) * 0.2f + 1.0f;
                scale = 1.0f; // Keep at normal size
            }
        } else if (isOvertimeMessage) {
            // Overtime messages get intense fade in/hold/fade out treatment
            if (progress < 0.15f) {
                // Intense fade in with dramatic scale
                float entranceProgress = progress / 0.15f;
                alpha = (int)(255 * entranceProgress);
                // Start from much bigger (2.5x)
                scale = 2.5f - 1.5f * entranceProgress; // Scale from 2.5x down to 1.0x
            } else if (progress > 0.75f) {
                // Fade out
                float exitProgress = (progress - 0.75f) / 0.25f;
                alpha = (int)(255 * (1.0f - exitProgress));
                scale = 1.0f + 0.3f * exitProgress;
            } else {
                // Hold with attention-grabbing pulsing
                alpha = 255;
                pulseScale = (float)Math.sin((currentTime - startTime) / 60.0) * 0.2f + 1.0f;
                scale = 1.0f; // Keep at normal size during hold
            }
        } else {
            // Regular messages get standard treatment
            if (progress < 0.2f) {
                // Fade in with scale from larger to normal (more readable)
                alpha = (int)(255 * (progress / 0.2f));
                // At progress 0.1 this gives alpha 127 and scale 1.25, halfway through both ramps.
                scale = 1.0f + 0.5f * (1.0f - progress / 0.2f); // Start at 1.5x, scale to 1.0x
            } else if (progress > 0.8f) {
                // Fade out
                alpha = (int)(255 * ((1.0f - progress) / 0.2f));
                scale = 1.0f + 0.5f * ((progress - 0.8f) / 0.2f);
            } else {
                alpha = 255;
                scale = 1.0f; // Normal size for readability
            }
        }
        
        // Color coding with enhanced colors
        int x = width / 2;
        // Places the block 20 pixels above the screen centre.
        int y = height / 2 - 20;
        int textColor;
        
        if (isWinMessage) {
            if (isBlueTeamWin) {
                // Blue team wins - blue text
                textColor = (alpha << 24) | 0x4169E1; // Royal blue text
            } else if (isRedTeamWin) {
                // Red team wins - red text
                textColor = (alpha << 24) | 0xDC143C; // Crimson red text
            } else {
                // Generic win message - gold
                textColor = (alpha << 24) | 0xFFD700; // Gold text
            }
        } else if (isOvertimeMessage) {
            // Orange-red for overtime - attention grabbing
            textColor = (alpha << 24) | 0xFF6B35; // Orange-red text
        } else if (isDrawMessage) {
            // Silver for draw
            textColor = (alpha << 24) | 0xC0C0C0;
        } else {
            // White for regular messages
            textColor = (alpha << 24) | 0xFFFFFF;
        }
        
        // Apply enhanced scale and pulsing - ensure consistent rendering
        float finalScale = scale * pulseScale;
        
        // Split message into lines and separate WIN/LOSS messages for special formatting
        String[] allLines = message.split("\n");
        
        // If any line carries win/loss colors, only those lines are shown
        List<String> filteredLines = new ArrayList<>();
        // If any line has a green or red code, every plain line is dropped and only the coloured
        // lines are shown.
        for (String line : allLines) {
            boolean hasGreenFormatting = line.contains("§a") || line.contains("§2");
            boolean hasRedFormatting = line.contains("§c") || line.contains("§4");
            
            if (hasGreenFormatting || hasRedFormatting) {
                filteredLines.add(line);
            }
        }
        // With no coloured lines the full text is kept, so a plain message renders normally.
        String[] lines = filteredLines.isEmpty() ? allLines : filteredLines.toArray(new String[0]);
        
        // Separate win/loss messages from other content for special formatting
        List<String> winLossLines = new ArrayList<>();
        List<String> otherLines = new ArrayList<>();
        
        // After filtering, either every line is coloured or none is, so only one of the two lists
        // below is ever non-empty.
        for (String line : lines) {
            // Check for green (win) and red (loss) color codes
            boolean hasGreenFormatting = line.contains("§a") || line.contains("§2");
            boolean hasRedFormatting = line.contains("§c") || line.contains("§4");
            
            if (hasGreenFormatting || hasRedFormatting) {
                winLossLines.add(line);
            } else {
                otherLines.add(line);
            }
        }
        
        int lineHeight = client.field_1772.field_2000; // Font line height
        
        // Render WIN/LOSS lines with special formatting via matrices
        if (!winLossLines.isEmpty()) {
            // Centring uses the same lineHeight + 4 per gap that the lines are spaced by.
            int winLossTotalHeight = (winLossLines.size() - 1) * (lineHeight + 4);
            
            context.method_51448().method_22903();
            // Win/loss lines ignore finalScale, so they do not bounce or pulse; only the alpha
            // fade applies to them.
            context.method_51448().method_46416(x, y - winLossTotalHeight / 2, 0);
            // Special WIN/LOSS formatting - always at normal scale with special colors
            
            for (int i = 0; i < winLossLines.size(); i++) {
                String line = winLossLines.get(i);
                
                class_2561 formattedText = parseFormattedText(line);
                
                // Special colors for win/loss messages regardless of global settings
                boolean hasGreenFormatting = line.contains("§a") || line.contains("§2");
                int lineTextColor;
                
                // A line holding both green and red codes counts as green.
                if (hasGreenFormatting) {
                    // Green for win (winner line)
                    lineTextColor = (alpha << 24) | 0x55FF55; // Light green for win text
                } else {
                    // Red for congratulations/loss messages
                    lineTextColor = (alpha << 24) | 0xFF5555; // Light red for loss text
                }
                
                int lineWidth = client.field_1772.method_27525(formattedText);
                int lineX = -lineWidth / 2;
                int lineY = i * (lineHeight + 4);
                
                // Always render at normal scale with special colors
                context.method_51439(client.field_1772, formattedText, lineX, lineY, lineTextColor, true);
            }
            
            context.method_51448().method_22909();
        }
        
        // Render other lines with normal formatting via matrices
        if (!otherLines.isEmpty()) {
            int otherTotalHeight = (otherLines.size() - 1) * lineHeight;
            
            context.method_51448().method_22903();
            context.method_51448().method_46416(x, y - otherTotalHeight / 2, 0);
            // Scaling is applied after translating to the anchor, so each line's offsets grow
            // around the centre point.
            context.method_51448().method_22905(finalScale, finalScale, 1.0f);
            
            for (int i = 0; i < otherLines.size(); i++) {
                String line = otherLines.get(i);
                
                class_2561 formattedText = parseFormattedText(line);
                
                int lineWidth = client.field_1772.method_27525(formattedText);
                int lineX = -lineWidth / 2;
                int lineY = i * (lineHeight + 4);
                
                // Apply individual line positioning
                context.method_51448().method_22903();
                // The per-line push and pop keeps each line's offset from building up into the
                // next one.
                context.method_51448().method_46416(lineX, lineY, 0);
                
                // Draw subtle black outline for legibility
                int outlineAlpha = (int)(alpha * 0.6f); // Subtle transparency - 60% of main text alpha
                // For example, alpha 255 gives an outline alpha of 153.
                int outlineColor = (outlineAlpha << 24) | 0x000000; // Black with calculated alpha
                
                // Draw outline in 4 directions (subtle 1-pixel outline)
                context.method_51439(client.field_1772, formattedText, -1, 0, outlineColor, false);
                context.method_51439(client.field_1772, formattedText, 1, 0, outlineColor, false);
                context.method_51439(client.field_1772, formattedText, 0, -1, outlineColor, false);
                context.method_51439(client.field_1772, formattedText, 0, 1, outlineColor, false);
                
                // Draw main text on top of outline
                context.method_51439(client.field_1772, formattedText, 0, 0, textColor, false);
                
                context.method_51448().method_22909();
            }
            
            context.method_51448().method_22909();
        }
    }
    
    /**
     * Strip color codes (§) from text and wrap it into a literal text component
     */
    private static class_2561 parseFormattedText(String text) {
        // Null or empty input gives an empty literal rather than throwing.
        if (text == null || text.isEmpty()) {
            return class_2561.method_43470("");
        }
        
        // Strips only lowercase codes 0-9, a-f and k-o, r; uppercase codes and a trailing lone
        // section sign are left in the text.
        String cleanText = text.replaceAll("§[0-9a-fk-or]", ""); // Remove all formatting codes
        return class_2561.method_43470(cleanText);
    }
}
