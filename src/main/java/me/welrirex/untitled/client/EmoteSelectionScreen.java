/*
 * Shows a 2 by 2 grid of emote buttons. On init the screen closes itself if there is no player or
 * clash mode is off; otherwise it places one button per entry in emotes, plus a Close button.
 * Clicking an emote sends an EmoteRequestPayload with its name and duration ticks and then closes
 * the screen, unless a request was sent less than 5 seconds earlier. The send time lives in a
 * static field. Every screen instance shares it, as do the static isOnCooldown and
 * getRemainingCooldown, which each button queries while drawing.
 */
package me.welrirex.untitled.client;

import java.util.ArrayList;
import java.util.List;

import me.welrirex.untitled.network.EmoteRequestPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class EmoteSelectionScreen extends class_437 {
    private static final int EMOTE_SIZE = 100; // Size of each emote button
    private static final int EMOTE_SPACING = 20; // Spacing between buttons
    private static final int GRID_COLS = 2; // 2x2 grid
    private static final int GRID_ROWS = 2;
    private static final long COOLDOWN_MS = 5000; // 5 seconds

    /**
     * Starting at 0 means the difference from the current time is far above 5000 ms, so the first
     * send is never blocked.
     */
    private static long lastEmoteTime = 0; // Static so all instances share cooldown

    /**
     * List order fixes grid position: index 0 is top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right.
     */
    private final List<EmoteData> emotes = new ArrayList<>();

    public EmoteSelectionScreen() {
        super(class_2561.method_43470("Emotes"));
        // Add your emotes here
        emotes.add(new EmoteData("goblinboohoo", "Goblin Boohoo", 100));
        // Each name is both the id sent to the server and the texture file name under
        // textures/emotes; the last argument is the duration in ticks.
        emotes.add(new EmoteData("heheheha", "Heheheha", 100));
        emotes.add(new EmoteData("pigtwerk", "Pig Twerk", 100));
        emotes.add(new EmoteData("skeletoncrying", "Skeleton Crying", 100));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        class_310 client = class_310.method_1551();
        // These checks run before any widget is added, so a screen opened with no player or
        // outside clash mode closes empty.
        if (client.field_1724 == null) {
            client.method_1507(null);
            return;
        }

        // Check if player is in clash mode
        if (!ClashClientState.isClashMode()) {
            client.method_1507(null);
            return;
        }

        // Calculate grid starting position (centered)
        int totalGridWidth = (GRID_COLS * EMOTE_SIZE) + ((GRID_COLS - 1) * EMOTE_SPACING);
        // With 2 cells of 100 and one gap of 20, both grid sizes come to 220.
        int totalGridHeight = (GRID_ROWS * EMOTE_SIZE) + ((GRID_ROWS - 1) * EMOTE_SPACING);
        int startX = (this.field_22789 / 2) - (totalGridWidth / 2);
        // On a 640 by 360 screen startX = 320 - 110 = 210 and startY = 180 - 110 - 30 = 40,
        // lifting the grid 30 pixels above center.
        int startY = (this.field_22790 / 2) - (totalGridHeight / 2) - 30;

        // Create buttons for each emote
        for (int i = 0; i < emotes.size(); i++) {
            EmoteData emote = emotes.get(i);
            // For i = 3, row = 1 and col = 1, so the button lands at startX + 120, startY + 120.
            int row = i / GRID_COLS;
            int col = i % GRID_COLS;

            int x = startX + (col * (EMOTE_SIZE + EMOTE_SPACING));
            int y = startY + (row * (EMOTE_SIZE + EMOTE_SPACING));

            // Each lambda captures that iteration's emote, so every button sends its own entry.
            EmoteButton button = new EmoteButton(x, y, EMOTE_SIZE, EMOTE_SIZE, emote, () -> sendEmote(emote));
            this.method_37063(button);
        }

        // Close button
        class_4185 closeButton = class_4185.method_46430(class_2561.method_43470("Close").method_27692(class_124.field_1061), button -> {
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 50, 100, 20).method_46431();
        // The Close button is 100 by 20, centered, 50 pixels above the bottom, and closes the
        // screen through method_25419.
        this.method_37063(closeButton);
    }

    /**
     * Returns silently with no player or during cooldown; the timestamp is updated only after a
     * payload is actually sent.
     */
    private void sendEmote(EmoteData emote) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        // Check cooldown
        long currentTime = System.currentTimeMillis();
        // A click 3000 ms after the last send gives 3000 < 5000, so nothing is sent and the screen
        // stays open.
        if (currentTime - lastEmoteTime < COOLDOWN_MS) {
            // Still on cooldown
            return;
        }

        // Send emote request to server
        ClientPlayNetworking.send(new EmoteRequestPayload(emote.name, emote.durationTicks));

        // Update cooldown
        lastEmoteTime = currentTime;

        // Close screen
        this.method_25419();
    }

    /**
     * Check if emote selection is on cooldown
     */
    public static boolean isOnCooldown() {
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastEmoteTime) < COOLDOWN_MS;
    }

    /**
     * Get remaining cooldown time in seconds
     */
    public static float getRemainingCooldown() {
        // Float division gives tenths: 3200 ms after a send, 1800 / 1000 = 1.8 seconds. Once the
        // cooldown has passed the value turns negative and is clamped to 0.
        long currentTime = System.currentTimeMillis();
        long timeSinceLastEmote = currentTime - lastEmoteTime;
        long remaining = COOLDOWN_MS - timeSinceLastEmote;
        return Math.max(0, remaining / 1000f);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background goes first, then the title, then super draws the added buttons on top.
        this.method_25420(context, mouseX, mouseY, delta);

        // Draw title
        int titleY = (this.field_22790 / 2) - 150;
        // The three title lines are centered horizontally, 15 pixels apart, starting 150 pixels
        // above the screen center.
        context.method_27534(this.field_22793, class_2561.method_43470("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557").method_27692(class_124.field_1065), this.field_22789 / 2, titleY, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("      SELECT EMOTE      ").method_27695(class_124.field_1067, class_124.field_1054), this.field_22789 / 2, titleY + 15, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d").method_27692(class_124.field_1065), this.field_22789 / 2, titleY + 30, 0xFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25421() {
        return false; // Don't pause the game
    }

    /**
     * Escape closes the screen and reports the key as handled; every other key goes to the default
     * handling.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { // ESC key
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Data class for emote information
     */
    @Environment(EnvType.CLIENT)
    private static class EmoteData {
        /**
         * name keys the texture and the payload, displayName is only drawn, and durationTicks is
         * passed unchanged to the server.
         */
        final String name;
        final String displayName;
        final int durationTicks;

        EmoteData(String name, String displayName, int durationTicks) {
            this.name = name;
            this.displayName = displayName;
            this.durationTicks = durationTicks;
        }
    }

    /**
     * Custom button for emote selection
     */
    @Environment(EnvType.CLIENT)
    private static class EmoteButton extends class_4185 {
        private final EmoteData emote;
        private final class_2960 texture;

        public EmoteButton(int x, int y, int width, int height, EmoteData emote, Runnable onClick) {
            // The label is empty because method_48579 draws all content; a click runs the callback
            // the screen supplied.
            super(x, y, width, height, class_2561.method_43473(), (btn) -> onClick.run(), field_40754);
            this.emote = emote;
            // The texture location is built once per button from the emote name.
            this.texture = class_2960.method_60655("untitled", "textures/emotes/" + emote.name + ".png");
        }

        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Read once per frame so background, border, overlay and name colors all agree.
            boolean onCooldown = EmoteSelectionScreen.isOnCooldown();

            // Draw background - grayed out if on cooldown
            int bgColor;
            if (onCooldown) {
                bgColor = 0xCC222222; // Dark gray when on cooldown
            } else {
                bgColor = this.method_49606() ? 0xDD000000 : 0xCC000000;
            }
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), bgColor);

            // Draw border - gray if on cooldown
            int borderColor;
            if (onCooldown) {
                borderColor = 0xFF555555; // Gray border on cooldown
            } else {
                borderColor = this.method_49606() ? 0xFFFFFFFF : 0xFF888888;
            }
            int borderThickness = 2;
            // Four 2-pixel strips for top, bottom, left and right edges, overlapping at the
            // corners.
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + borderThickness, borderColor);
            context.method_25294(this.method_46426(), this.method_46427() + this.method_25364() - borderThickness, this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), borderColor);
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + borderThickness, this.method_46427() + this.method_25364(), borderColor);
            context.method_25294(this.method_46426() + this.method_25368() - borderThickness, this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), borderColor);

            // Draw emote texture
            int textureSize = EMOTE_SIZE - 20; // Leave some padding
            // The texture is 80 pixels square: (100 - 80) / 2 = 10 pixels from the left, and 10
            // pixels below the top.
            int textureX = this.method_46426() + (this.method_25368() - textureSize) / 2;
            int textureY = this.method_46427() + 10;

            context.method_25290(this.texture, textureX, textureY, 0.0F, 0.0F, textureSize, textureSize, textureSize, textureSize);

            // Draw cooldown countdown if on cooldown
            if (onCooldown) {
                // Draw semi-transparent overlay
                context.method_25294(this.method_46426() + borderThickness, this.method_46427() + borderThickness,
                           this.method_46426() + this.method_25368() - borderThickness, this.method_46427() + this.method_25364() - borderThickness,
                           0x88000000);

                // Draw countdown text
                String cooldownText = String.format("%.1fs", EmoteSelectionScreen.getRemainingCooldown());
                int textWidth = class_310.method_1551().field_1772.method_1727(cooldownText);
                int textX = this.method_46426() + (this.method_25368() - textWidth) / 2;
                // The countdown, formatted to one decimal such as 1.8s, is centered horizontally
                // and set 4 pixels above the button's middle.
                int textY = this.method_46427() + (this.method_25364() / 2) - 4;
                context.method_25303(class_310.method_1551().field_1772, cooldownText, textX, textY, 0xFFFF5555);
            }

            // Draw emote name below the texture
            int nameY = this.method_46427() + this.method_25364() - 12;
            int nameWidth = class_310.method_1551().field_1772.method_1727(emote.displayName);
            // The display name is centered horizontally 12 pixels above the button's bottom, in
            // gray during cooldown.
            int nameX = this.method_46426() + (this.method_25368() - nameWidth) / 2;
            int textColor = onCooldown ? 0xFF888888 : 0xFFFFFF;
            context.method_25303(class_310.method_1551().field_1772, emote.displayName, nameX, nameY, textColor);
        }
    }
}
