/*
 * Holds short-lived HUD effects, floating labels and 2-pixel particles, in two static lists that
 * the add methods fill and render drains. Each render pass draws live entries with fading alpha
 * and upward drift and drops expired ones; outside clash mode or with no player it returns early,
 * so entries wait until it runs.
 */
package me.welrirex.untitled.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public class VisualEffectsHud {
    private static final List<FloatingText> floatingTexts = new ArrayList<>();
    private static final List<ParticleEffect> particles = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private static class FloatingText {
        final String text;
        final int x, y, color;
        final long endTime;

        FloatingText(String text, int x, int y, int color, long endTime) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
            this.endTime = endTime;
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ParticleEffect {
        final int x, y, color;
        final long endTime;

        ParticleEffect(int x, int y, int color, long endTime) {
            this.x = x;
            this.y = y;
            this.color = color;
            this.endTime = endTime;
        }
    }

    /**
     * Duration only sets the end time, while render fades over the last 1000 ms: with duration
     * 3000 the text stays opaque and still for 2000 ms, and with duration 500 it starts already
     * half faded.
     */
    public static void addFloatingText(String text, int x, int y, int color, long duration) {
        floatingTexts.add(new FloatingText(text, x, y, color, System.currentTimeMillis() + duration));
    }

    /**
     * Adds count identical entries at one point, each living 1000 ms; they only separate because
     * render picks a fresh random horizontal offset for each particle on each frame.
     */
    public static void addParticleEffect(int x, int y, int color, int count) {
        for (int i = 0; i < count; i++) {
            particles.add(new ParticleEffect(x, y, color, System.currentTimeMillis() + 1000));
        }
    }

    public static void render(class_332 context, int width, int height) {
        if (!ClashClientState.isClashMode()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        long currentTime = System.currentTimeMillis();

        // Floating text rendering
        floatingTexts.removeIf(floatingText -> {
            if (currentTime > floatingText.endTime) {
                return true;
            }

            // Example: 250 ms before endTime gives progress 0.75, alpha 63 and a 15 px rise.
            float progress = (currentTime - (floatingText.endTime - 1000)) / 1000.0f;
            progress = class_3532.method_15363(progress, 0.0f, 1.0f);

            int alpha = (int) (255 * (1.0f - progress));
            int yOffset = (int) (progress * 20); // Rise upward

            // The color's own alpha byte is replaced by the fade alpha.
            context.method_25303(client.field_1772, floatingText.text, floatingText.x, floatingText.y - yOffset,
                    (floatingText.color & 0x00FFFFFF) | (alpha << 24));
            return false;
        });

        // Particle effects rendering
        particles.removeIf(particle -> {
            if (currentTime > particle.endTime) {
                return true;
            }

            float progress = (currentTime - (particle.endTime - 1000)) / 1000.0f;
            progress = class_3532.method_15363(progress, 0.0f, 1.0f);

            int alpha = (int) (255 * (1.0f - progress));
            // The random offset, within plus or minus 20 px times progress, is redrawn every
            // frame, so particles jitter more as they age rather than following a path.
            int xOffset = (int) ((Math.random() - 0.5) * progress * 40);
            int yOffset = (int) (progress * 30);

            context.method_25294(particle.x + xOffset, particle.y - yOffset,
                    particle.x + xOffset + 2, particle.y - yOffset + 2,
                    (particle.color & 0x00FFFFFF) | (alpha << 24));
            return false;
        });
    }
}
