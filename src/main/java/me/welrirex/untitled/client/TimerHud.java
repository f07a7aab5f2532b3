package me.welrirex.untitled.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Client-side match timer overlay; state is static and only changes through updateTimer.
 */
@Environment(EnvType.CLIENT)
public class TimerHud {
    private static int remainingTicks = 0;
    private static int phaseOrdinal = 0;
    private static boolean isOvertime = false;

    /**
     * Replaces all three values at once; ticks are game ticks, 20 per second.
     */
    public static void updateTimer(int ticks, int phase, boolean overtime) {
        remainingTicks = ticks;
        phaseOrdinal = phase;
        isOvertime = overtime;
    }

    /**
     * Phase 2 and above counts as overtime even when the flag is false, so phases 3 and 4 also
     * report true.
     */
    public static boolean isInOvertime() {
        // Check both the explicit overtime flag and the phase
        return isOvertime || phaseOrdinal >= 2;
    }

    /**
     * Draws nothing outside clash mode or before the player exists; phases outside 0 to 4 keep the
     * default white text on a translucent black background.
     */
    public static void render(class_332 context, int width, int height) {
        if (!ClashClientState.isClashMode())
            return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        // Calculate time display
        int totalSeconds = remainingTicks / 20;
        // Integer division drops partial seconds, e.g. 1250 ticks gives 62 seconds, shown as 1:02.
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String timeString = String.format("%d:%02d", minutes, seconds);

        // Phase-specific text and colors
        String phaseText = "";
        int textColor = 0xFFFFFFFF;
        int bgColor = 0x80000000;

        switch (phaseOrdinal) {
            case 0: // NORMAL
                phaseText = "";
                textColor = 0xFFFFFFFF;
                break;
            case 1: // DOUBLE_ELIXIR
                phaseText = "2x ELIXIR";
                textColor = 0xFFFFFF00; // Yellow
                bgColor = 0x80FFAA00; // Gold background
                break;
            case 2: // OVERTIME
                phaseText = "OVERTIME";
                textColor = 0xFFFF6600; // Orange
                bgColor = 0x80FF6600; // Orange background
                break;
            case 3: // TRIPLE_ELIXIR
                phaseText = "3x ELIXIR";
                textColor = 0xFFFF0000; // Red
                bgColor = 0x80FF0000;
                break;
            case 4: // FINAL_PHASE
                phaseText = "FINAL PHASE";
                textColor = 0xFFFF0000; // Red
                bgColor = 0x80FF0000;
                // The final phase always shows 0:00 whatever the remaining ticks are.
                timeString = "0:00";
                break;
        }

        // Position at top center
        int textX = width / 2;
        int textY = 10;

        // Main timer display with background
        float timerScale = 1.5f; // Make timer 50% bigger
        // Width is measured unscaled and then multiplied so the background matches the 1.5x text
        // drawn below.
        int textWidth = (int) (client.field_1772.method_1727(timeString) * timerScale);
        int padding = 12; // Padding around the timer text

        // Draw main timer background
        int bgX = textX - textWidth / 2 - padding;
        int bgY = textY - 4;
        int bgWidth = textWidth + padding * 2;
        int bgHeight = (int) (client.field_1772.field_2000 * timerScale) + 8;

        context.method_25294(bgX, bgY, bgX + bgWidth, bgY + bgHeight, bgColor);
        context.method_25294(bgX + 1, bgY + 1, bgX + bgWidth - 1, bgY + bgHeight - 1, 0x40000000);

        // Draw scaled timer in middle of background
        context.method_51448().method_22903();
        // Translate before scaling so the centre point stays at the screen position and only the
        // glyphs grow.
        context.method_51448().method_46416(textX, textY, 0);
        context.method_51448().method_22905(timerScale, timerScale, 1.0f);
        // The x offset is in scaled space, so half the unscaled width centres the text.
        context.method_25303(client.field_1772, timeString,
                -client.field_1772.method_1727(timeString) / 2, 0, textColor);
        // Pop must pair with the push above or the scale leaks into everything drawn afterwards.
        context.method_51448().method_22909();

        // Calculate the space needed for the timer text
        int scaledTimerHeight = (int) (client.field_1772.field_2000 * timerScale) + 8;

        // Phase-specific messages with backgrounds
        if (!phaseText.isEmpty()) {
            // Position phase text below timer with dynamic spacing based on timer size
            int phaseY = textY + scaledTimerHeight + 2;
            int phaseWidth = client.field_1772.method_1727(phaseText);
            int phaseBgX = textX - phaseWidth / 2 - padding;
            int phaseBgY = phaseY - 2;
            int phaseBgWidth = phaseWidth + padding * 2;
            int phaseBgHeight = client.field_1772.field_2000 + 4;

            context.method_25294(phaseBgX, phaseBgY, phaseBgX + phaseBgWidth, phaseBgY + phaseBgHeight, bgColor);
            context.method_25294(phaseBgX + 1, phaseBgY + 1, phaseBgX + phaseBgWidth - 1, phaseBgY + phaseBgHeight - 1,
                    0x40000000);
            context.method_25303(client.field_1772, phaseText, textX - phaseWidth / 2, phaseY, textColor);
        }

        // Enhanced overtime warning with sudden death styling
        if (isOvertime && phaseOrdinal < 4) {
            String overtimeText = "SUDDEN DEATH";
            int otY;

            // If we have a phase message, position overtime text below it with extra spacing
            if (!phaseText.isEmpty()) {
                // Skips past the phase label's line height plus spacing so the two boxes don't
                // overlap.
                otY = textY + scaledTimerHeight + client.field_1772.field_2000 + 10;
            } else {
                otY = textY + scaledTimerHeight + 4;
            }

            int otWidth = client.field_1772.method_1727(overtimeText);
            int otBgX = textX - otWidth / 2 - padding;
            int otBgY = otY - 2;
            int otBgWidth = otWidth + padding * 2;
            int otBgHeight = client.field_1772.field_2000 + 4;

            // Sudden death background
            context.method_25294(otBgX, otBgY, otBgX + otBgWidth, otBgY + otBgHeight, 0x80FF0000);
            context.method_25294(otBgX + 1, otBgY + 1, otBgX + otBgWidth - 1, otBgY + otBgHeight - 1, 0x40000000);
            context.method_25303(client.field_1772, overtimeText, textX - otWidth / 2, otY, 0xFFFF0000);
        }
    }
}
