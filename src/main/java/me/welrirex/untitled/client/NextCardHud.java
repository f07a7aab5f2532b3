/*
 * Draws the queued next card to the left of the hotbar while clash mode is on. setNextCard stores
 * an item id and restarts a 300 ms shrink from 1.2 to 1.0 scale. render is called each frame with
 * the screen size. It turns the id into an item and draws a labelled, bordered tile holding either
 * the artwork from getCardTexture or the scaled item icon, then overlays the elixir cost from
 * CardItem. The three static fields are the only shared state, so nothing appears until
 * setNextCard has been given a non-null id.
 */
package me.welrirex.untitled.client;

import me.welrirex.untitled.items.CardItem;
import me.welrirex.untitled.items.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

/**
 * Renders the "Up Next" card to the left of the default Minecraft hotbar
 */
@Environment(EnvType.CLIENT)
public class NextCardHud {
    /**
     * Card to show, either "namespace:path" or a bare path that render places under "untitled";
     * null hides the HUD.
     */
    private static String nextCardItemId = null;
    /**
     * Time of the last setNextCard call in wall-clock milliseconds; render measures the
     * animation's progress from it.
     */
    private static long lastUpdate = 0;
    /**
     * Current pop scale, overwritten by render every frame; exactly 1.0 lets the artwork path skip
     * the extra transform.
     */
    private static float animationScale = 1.0f;
    
    /**
     * Calling again with the same id still replays the pop, and passing null hides the tile from
     * the next frame on.
     */
    public static void setNextCard(String itemId) {
        nextCardItemId = itemId;
        lastUpdate = System.currentTimeMillis();
        animationScale = 1.2f; // Start with scale effect
    }
    
    public static void render(class_332 context, int width, int height) {
        // Checked before any lookup, so an id kept while clash mode is off shows again once the
        // mode returns.
        if (!ClashClientState.isClashMode() || nextCardItemId == null) return;
        
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        // Update animation
        long timeSinceUpdate = System.currentTimeMillis() - lastUpdate;
        // Linear ease over 300 ms: at 150 ms the scale is 1.2 - 0.5 * 0.2 = 1.1, and from 300 ms
        // on it stays at 1.0.
        if (timeSinceUpdate < 300) {
            animationScale = 1.2f - ((float)(timeSinceUpdate / 300.0) * 0.2f); // Scale down from 1.2 to 1.0
        } else {
            animationScale = 1.0f;
        }
        
        // One try covers everything from id parsing to the cost text, so a malformed id or a
        // drawing error just ends this frame's tile, possibly half drawn.
        try {
            // Get the item
            class_2960 id;
            // A bare name such as "knight" becomes "untitled:knight"; an id with a colon is parsed
            // whole.
            if (nextCardItemId.contains(":")) {
                id = class_2960.method_60654(nextCardItemId);
            } else {
                id = class_2960.method_60655("untitled", nextCardItemId);
            }
            
            class_1792 item = class_7923.field_41178.method_10223(id);
            // Falls back to the "minecraft" namespace with only the path part, so "untitled:stick"
            // or "stick" can still resolve to a vanilla item. The registry answers air for an
            // unknown id.
            if (item == class_1802.field_8162) {
                // Only the segment after the first colon is kept, so "untitled:stick" is retried
                // as "minecraft:stick".
                id = class_2960.method_60655("minecraft", nextCardItemId.contains(":") ? nextCardItemId.split(":")[1] : nextCardItemId);
                item = class_7923.field_41178.method_10223(id);
            }
            
            // Still unresolved means there is nothing to show, so neither the tile nor the label
            // is drawn.
            if (item == class_1802.field_8162) return;
            
            class_1799 stack = new class_1799(item);
            
            int cardSize = 50; // Card size
            // Treats the hotbar as 280 px wide; on an 854 px screen hotbarX is 287 and the 50 px
            // tile starts at x = 287 - 50 - 20 = 217.
            int hotbarX = (width - 280) / 2; // Center on hotbar
            int x = hotbarX - cardSize - 20; // To the left of hotbar with spacing
            // The tile top sits 65 px above the bottom edge, so the tile ends 15 px above it; with
            // height 480, y is 415.
            int y = height - 75 + 10;
            
            // Draw "Up Next" text centered above the card
            String upNextText = "Up Next";
            int upNextWidth = client.field_1772.method_1727(upNextText);
            // Integer halving centres the label; text wider than 50 px gets a negative offset and
            // overhangs both sides evenly.
            int upNextX = x + (cardSize - upNextWidth) / 2; // Center above the card
            int upNextY = y - 12; // Above the card
            context.method_25303(client.field_1772, upNextText, upNextX, upNextY, 0xFFFFFFFF);
            
            // Draw card background with gradient (lighter white/gray)
            drawGradientRect(context, x, y, x + cardSize, y + cardSize, 0xFFFFFFFF, 0xFFF0F0F0);
            
            // Draw border (darker)
            int borderThickness = 2;
            context.method_25294(x, y, x + cardSize, y + borderThickness, 0xFF333333); // Top
            context.method_25294(x, y + cardSize - borderThickness, x + cardSize, y + cardSize, 0xFF333333); // Bottom
            context.method_25294(x, y, x + borderThickness, y + cardSize, 0xFF333333); // Left
            context.method_25294(x + cardSize - borderThickness, y, x + cardSize, y + cardSize, 0xFF333333); // Right
            
            // Get card texture
            class_2960 cardTexture = getCardTexture(item);
            // Only items with a branch in getCardTexture get artwork; every other item, vanilla
            // fallbacks included, is drawn as its icon.
            if (cardTexture != null) {
                // Draw card texture (no shadow effect) with scale animation
                int textureX = x + borderThickness;
                int textureY = y + borderThickness;
                // 50 - 2 * 2 = 46 px square, with the whole texture stretched into it.
                int textureWidth = cardSize - (borderThickness * 2);
                int textureHeight = cardSize - (borderThickness * 2);
                
                // Apply scale animation
                if (animationScale != 1.0f) {
                    // Scaling is done about the tile centre by moving the origin there, scaling
                    // and moving back, inside a saved transform that is restored afterwards so the
                    // cost icon and text are not scaled.
                    context.method_51448().method_22903();
                    float centerX = x + cardSize / 2.0f;
                    float centerY = y + cardSize / 2.0f;
                    context.method_51448().method_46416(centerX, centerY, 0);
                    context.method_51448().method_22905(animationScale, animationScale, 1.0f);
                    context.method_51448().method_46416(-centerX, -centerY, 0);
                    context.method_25290(cardTexture, textureX, textureY, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);
                    context.method_51448().method_22909();
                } else {
                    context.method_25290(cardTexture, textureX, textureY, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);
                }
            } else {
                // Fallback: Draw item icon scaled to fill the card, with scale animation
                int padding = 4;
                int itemAreaWidth = cardSize - (padding * 2);
                int itemAreaHeight = cardSize - (padding * 2);
                int itemX = x + padding;
                int itemY = y + padding;
                
                // Scale the 16x16 item to the card area
                float scaleX = itemAreaWidth / 16.0f;
                float scaleY = itemAreaHeight / 16.0f;
                float finalScale = Math.min(scaleX, scaleY) * animationScale;
                
                context.method_51448().method_22903();
                float centerX = itemX + itemAreaWidth / 2.0f;
                float centerY = itemY + itemAreaHeight / 2.0f;
                context.method_51448().method_46416(centerX, centerY, 0);
                context.method_51448().method_22905(finalScale, finalScale, 1.0f);
                // Shifting back by half the 16 px icon after scaling puts the icon's centre, not
                // its corner, on the area's centre.
                context.method_51448().method_46416(-8.0f, -8.0f, 0);
                context.method_51427(stack, 0, 0);
                context.method_51448().method_22909();
            }
            
            // Draw elixir cost (icon with number) - centered at the bottom of the card
            int elixirCost = CardItem.getElixirCost(stack.method_7909());
            String costText = String.valueOf(elixirCost);
            
            // Elixir icon (18x18) centered horizontally, at the bottom of the card
            int elixirIconSize = 18;
            // With the 18 px icon, costX = x + 16 and costY = y + 30, so the icon ends at y + 48,
            // just above the 2 px bottom border.
            int costX = x + (cardSize - elixirIconSize) / 2; // Center horizontally on card
            int costY = y + cardSize - elixirIconSize - 2; // At the very bottom of the card
            
            // Draw elixir texture if it loads, otherwise fallback to purple square
            class_2960 elixirTexture = class_2960.method_60655("untitled", "textures/elixir.png");
            // The purple square is drawn only when this call throws.
            try {
                context.method_25290(elixirTexture, costX, costY, 0, 0, elixirIconSize, elixirIconSize, elixirIconSize, elixirIconSize);
            } catch (Exception e) {
                // Fallback to purple square if texture fails
                context.method_25294(costX, costY, costX + elixirIconSize, costY + elixirIconSize, 0xFF9B59B6);
            }
            
            // Draw cost number in center (white text for colored background)
            int textX = costX + (elixirIconSize - client.field_1772.method_1727(costText)) / 2;
            int textY = costY + (elixirIconSize - client.field_1772.field_2000) / 2;
            context.method_25303(client.field_1772, costText, textX, textY, 0xFFFFFFFF);
            
        } catch (Exception e) {
            // Silently fail
        }
    }
    
    private static void drawGradientRect(class_332 context, int x1, int y1, int x2, int y2, int color1, int color2) {
        context.method_25296(x1, y1, x2, y2, color1, color2);
    }
    
    /**
     * Draws intensity rectangles, each grown 1 px per side, with alpha falling linearly; for alpha
     * 255 and intensity 4 the layers get 255, 191, 127 and 63. Layers overlap, so the inner area
     * is painted intensity times, and zero or negative intensity draws nothing.
     */
    private static void drawGlowEffect(class_332 context, int x, int y, int width, int height, int color, int intensity) {
        // Draw multiple layers with decreasing alpha for glow effect
        for (int i = 0; i < intensity; i++) {
            int alpha = (color >> 24) & 0xFF;
            int newAlpha = (int)(alpha * (1.0 - (double)i / intensity));
            int glowColor = (color & 0x00FFFFFF) | (newAlpha << 24);
            context.method_25294(x - i, y - i, x + width + i, y + height + i, glowColor);
        }
    }
    
    /**
     * Compares the item by identity with ModItems constants and builds
     * untitled:textures/cards/<name>.png, so the knight gives textures/cards/knight/knight1.png;
     * items without a branch return null and render falls back to the icon.
     */
    private static class_2960 getCardTexture(class_1792 card) {
        String textureName = null;
        
        // Map card items to texture names
        if (card == ModItems.CARD_ARCHERS) {
            textureName = "archer/archer1";
        } else if (card == ModItems.CARD_ARROWS) {
            textureName = "arrows/arrows1";
        } else if (card == ModItems.CARD_FIREBALL) {
            textureName = "fireball/fireball1";
        } else if (card == ModItems.CARD_GOLEM) {
            textureName = "golem/golem1";
        } else if (card == ModItems.CARD_KNIGHT) {
            textureName = "knight/knight1";
        } else if (card == ModItems.CARD_MEGA_KNIGHT) {
            textureName = "mega_knight/mega_knight1";
        } else if (card == ModItems.CARD_MINIONS) {
            textureName = "minions/minions1";
        } else if (card == ModItems.CARD_THE_LOG) {
            textureName = "the_log/the_log1";
        } else if (card == ModItems.CARD_WITCH) {
            textureName = "witch/witch1";
        } else if (card == ModItems.CARD_WIZARD) {
            textureName = "wizard/wizard1";
        } else if (card == ModItems.CARD_MINI_PEKKA) {
            textureName = "mini_pekka/mini_pekka1";
        } else if (card == ModItems.CARD_PEKKA) {
            textureName = "pekka/pekka1";
        } else if (card == ModItems.CARD_HOG_RIDER) {
            textureName = "hog_rider/hog_rider1";
        } else if (card == ModItems.CARD_GOBLIN) {
            // Folder names do not always match item names: the goblin card uses goblins, and the
            // spear goblin card below uses spear_goblins.
            textureName = "goblins/goblins1";
        } else if (card == ModItems.CARD_BALLOON) {
            textureName = "balloon/balloon1";
        } else if (card == ModItems.CARD_NIGHT_WITCH) {
            textureName = "night_witch/night_witch1";
        } else if (card == ModItems.CARD_BABY_DRAGON) {
            textureName = "baby_dragon/baby_dragon1";
        } else if (card == ModItems.CARD_DART_GOBLIN) {
            textureName = "dart_goblin/dart_goblin1";
        } else if (card == ModItems.CARD_SPEAR_GOBLIN) {
            textureName = "spear_goblins/spear_goblins1";
        } else if (card == ModItems.CARD_BARBARIANS) {
            textureName = "barbarians/barbarians1";
        } else if (card == ModItems.CARD_BATS) {
            textureName = "bats/bats1";
        } else if (card == ModItems.CARD_GIANT_SNOWBALL) {
            textureName = "giant_snowball/giant_snowball1";
        } else if (card == ModItems.CARD_GOBLIN_GANG) {
            textureName = "goblin_gang/goblin_gang1";
        } else if (card == ModItems.CARD_MINION_HORDE) {
            textureName = "minion_horde/minion_horde1";
        } else if (card == ModItems.CARD_SKELETON_ARMY) {
            textureName = "skeleton_army/skeleton_army1";
        } else if (card == ModItems.CARD_SKELETONS) {
            textureName = "skeletons/skeletons1";
        } else if (card == ModItems.CARD_BOWLER) {
            textureName = "bowler/bowler1";
        }
        
        if (textureName != null) {
            return class_2960.method_60655("untitled", "textures/cards/" + textureName + ".png");
        }
        
        return null;
    }
}
