package me.welrirex.untitled.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class EmoteHud {
    public static final class_2960 EMOTE_FONT = class_2960.method_60655("untitled", "emotes");

    private static String currentEmote = null;
    private static long endTime = 0;
    private static long startTime = 0;

    private static String ownEmote = null;
    private static long ownEmoteEndTime = 0;
    private static long ownEmoteStartTime = 0;

    private static final float FADE_IN_DURATION = 0.15f;
    private static final float FADE_OUT_DURATION = 0.15f;


    public static void showEmote(String emoteName, int durationTicks) {
        System.out.println("[EMOTE HUD] showEmote (opponent): " + emoteName + ", duration: " + durationTicks + " ticks");
        currentEmote = emoteName;
        startTime = System.currentTimeMillis();
        endTime = startTime + (durationTicks * 50L);
    }


    public static void showOwnEmote(String emoteName, int durationTicks) {
        System.out.println("[EMOTE HUD] showOwnEmote: " + emoteName + ", duration: " + durationTicks + " ticks");
        ownEmote = emoteName;
        ownEmoteStartTime = System.currentTimeMillis();
        ownEmoteEndTime = ownEmoteStartTime + (durationTicks * 50L);
    }


    public static void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        long currentTime = System.currentTimeMillis();

        if (currentEmote != null) {
            if (currentTime > endTime) {
                currentEmote = null;
            } else {
                renderEmoteOverlay(context, width, height, currentEmote, startTime, endTime, currentTime, false);
            }
        }

        if (ownEmote != null) {
            if (currentTime > ownEmoteEndTime) {
                ownEmote = null;
            } else {
                renderEmoteOverlay(context, width, height, ownEmote, ownEmoteStartTime, ownEmoteEndTime, currentTime, true);
            }
        }
    }


    private static void renderEmoteOverlay(class_332 context, int screenWidth, int screenHeight,
                                          String emoteName, long startTime, long endTime, long currentTime,
                                          boolean isOwnEmote) {
        class_310 client = class_310.method_1551();


        char emoteChar = getEmoteChar(emoteName);
        if (emoteChar == 0) {
            System.err.println("[EMOTE HUD] Unknown emote: " + emoteName);
            return;
        }


        long elapsed = currentTime - startTime;
        long totalDuration = endTime - startTime;
        float progress = class_3532.method_15363((float) elapsed / totalDuration, 0f, 1f);


        float alpha;
        float scale;

        if (progress < FADE_IN_DURATION) {
            float fadeProgress = progress / FADE_IN_DURATION;
            alpha = fadeProgress;
            scale = 0.8f + (0.2f * fadeProgress);
        } else if (progress > 1.0f - FADE_OUT_DURATION) {
            float fadeProgress = (progress - (1.0f - FADE_OUT_DURATION)) / FADE_OUT_DURATION;
            alpha = 1.0f - fadeProgress;
            scale = 1.0f - (0.1f * fadeProgress);
        } else {
            alpha = 1.0f;
            float pulseTime = (elapsed % 500) / 500.0f;
            scale = 1.0f + ((float) Math.sin(pulseTime * Math.PI * 2) * 0.03f);
        }


        class_5250 emoteText = class_2561.method_43470(String.valueOf(emoteChar))
            .method_10862(class_2583.field_24360.method_27704(EMOTE_FONT));

        int textWidth = client.field_1772.method_27525(emoteText);
        int x, y;

        if (isOwnEmote) {

            scale *= 1.8f;
            int emoteWidth = (int)(textWidth * scale);

            x = (screenWidth - emoteWidth) / 2 - 30;

            y = screenHeight - (int)(128f * scale) - 80;
        } else {

            scale *= 2.5f;
            int emoteWidth = (int)(textWidth * scale);
            x = (screenWidth - emoteWidth) / 2;
            y = (screenHeight / 2) - 50;
        }


        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0);
        context.method_51448().method_22905(scale, scale, 1.0f);


        // The text renderer draws an alpha below 4 fully opaque, so the faintest frames stay at 4.
        int color = (Math.max(4, (int)(alpha * 255)) << 24) | 0xFFFFFF; // White with alpha


        context.method_51439(client.field_1772, emoteText, 0, 0, color, true);

        context.method_51448().method_22909();


        if (!isOwnEmote && alpha > 0.5f) {
            String displayName = formatEmoteName(emoteName);
            int nameWidth = client.field_1772.method_1727(displayName);
            int nameX = (screenWidth - nameWidth) / 2;
            int nameY = y + (int)(140f * scale) + 20;

            int textAlpha = (int)(alpha * 255);
            context.method_25303(client.field_1772, displayName, nameX, nameY,
                           (textAlpha << 24) | 0xFFFFFF);
        }
    }


    private static char getEmoteChar(String emoteName) {
        return switch (emoteName.toLowerCase()) {
            case "goblinboohoo" -> '\u0001';
            case "heheheha" -> '\u0002';
            case "pigtwerk" -> '\u0003';
            case "skeletoncrying" -> '\u0004';
            default -> '\0';
        };
    }


    private static String formatEmoteName(String emoteName) {
        if (emoteName == null || emoteName.isEmpty()) {
            return "";
        }


        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;

        for (char c : emoteName.toCharArray()) {
            if (Character.isUpperCase(c)) {
                result.append(' ').append(c);
                capitalizeNext = false;
            } else if (capitalizeNext) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                result.append(c);
            }
        }

        return result.toString().trim();
    }


    public static boolean isDisplayingEmote() {
        return currentEmote != null || ownEmote != null;
    }


    public static void clearEmotes() {
        currentEmote = null;
        ownEmote = null;
    }
}
