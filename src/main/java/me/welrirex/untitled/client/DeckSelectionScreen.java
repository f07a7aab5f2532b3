/*
 * Lets the player build an eight-card deck from a fixed roster of 27 card items, shown ten per
 * page in a two-row grid of custom buttons. The constructor sorts the roster by display name and
 * preloads any deck DeckStorage already holds for the player; after that, selectedCards is the one
 * piece of state that clicks edit. Each card click, page change or clear calls method_25426 again,
 * which removes and rebuilds all widgets, so every CardButton is created with the selection flag
 * that is current at that moment. Confirming with exactly eight cards saves through DeckStorage,
 * sends a DeckUpdatePayload and closes, while method_25394 draws the grid frame and a preview of
 * the chosen cards with their elixir costs.
 */
package me.welrirex.untitled.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.welrirex.untitled.data.DeckStorage;
import me.welrirex.untitled.items.CardItem;
import me.welrirex.untitled.items.ModItems;
import me.welrirex.untitled.network.DeckUpdatePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

@Environment(EnvType.CLIENT)
public class DeckSelectionScreen extends class_437 {

    /**
     * Sorted once in the constructor and never changed afterwards, so a page number always maps to
     * the same slice of cards.
     */
    private final List<class_1792> availableCards; // All available cards
    /**
     * Insertion order is kept and shown left to right in the preview; toggleCardSelection adds
     * nothing once eight are held, while a deck loaded in the constructor is added as stored.
     */
    private final List<class_1792> selectedCards = new ArrayList<>(); // Cards selected for the 8-card deck
    /**
     * Zero-based; shown to the player as currentPage + 1.
     */
    private int currentPage = 0;
    private static final int CARDS_PER_PAGE = 10; // 2 rows of 5 cards
    private static final int CARDS_PER_ROW = 5;
    /**
     * Together with CARD_SPACING, one grid step is 92 pixels, and a row of five spans 5 * 92 - 12
     * = 448 pixels.
     */
    private static final int CARD_SIZE = 80; // Size of card buttons
    private static final int CARD_SPACING = 12;
    /**
     * Top edge of the first card row; the page indicator sits above it at y 80, and the grid frame
     * starts 10 pixels higher at 90.
     */
    private static final int GRID_START_Y = 100;

    // Store card buttons
    private final List<class_339> cardButtons = new ArrayList<>();

    // Cached widgets that need updating
    private class_7842 progressWidget;
    private class_7842 pageWidget;

    public DeckSelectionScreen() {
        super(class_2561.method_43470("Deck Selection"));
        // Create list of all available cards and sort alphabetically
        List<class_1792> cards = new ArrayList<>(Arrays.asList(
                ModItems.CARD_ARCHERS, ModItems.CARD_ARROWS, ModItems.CARD_FIREBALL,
                ModItems.CARD_GOLEM, ModItems.CARD_KNIGHT, ModItems.CARD_MEGA_KNIGHT,
                ModItems.CARD_MINIONS, ModItems.CARD_THE_LOG, ModItems.CARD_WITCH,
                ModItems.CARD_WIZARD, ModItems.CARD_MINI_PEKKA, ModItems.CARD_PEKKA,
                ModItems.CARD_HOG_RIDER, ModItems.CARD_GOBLIN, ModItems.CARD_BALLOON,
                ModItems.CARD_NIGHT_WITCH, ModItems.CARD_BABY_DRAGON, ModItems.CARD_DART_GOBLIN,
                ModItems.CARD_SPEAR_GOBLIN, ModItems.CARD_BARBARIANS, ModItems.CARD_BATS,
                ModItems.CARD_GIANT_SNOWBALL, ModItems.CARD_GOBLIN_GANG, ModItems.CARD_MINION_HORDE,
                ModItems.CARD_SKELETON_ARMY, ModItems.CARD_SKELETONS, ModItems.CARD_BOWLER
        ));

        // Sort alphabetically by display name
        cards.sort((a, b) -> {
            // Compares character by character, ignoring case, so "Goblin Gang" sorts before
            // "Goblins" because the space comes before 's'; with all 27 names, the first page runs
            // from Archers to Giant Snowball.
            String nameA = getCardDisplayName(a);
            String nameB = getCardDisplayName(b);
            return nameA.compareToIgnoreCase(nameB);
        });

        this.availableCards = cards;

        // Load existing deck for this player
        class_310 client = class_310.method_1551();
        // If there is no client player when the screen is built, the screen opens with nothing
        // selected.
        if (client.field_1724 != null) {
            List<class_1792> savedDeck = DeckStorage.getPlayerDeck(client.field_1724.method_5667());
            // An empty stored deck counts as no deck and leaves selectedCards empty.
            if (!savedDeck.isEmpty()) {
                selectedCards.addAll(savedDeck);
                System.out.println("DECK GUI: Loaded existing deck with " + savedDeck.size() + " cards for player " + client.field_1724.method_5845());
            }
        }
    }

    @Override
    protected void method_25426() {
        // Removing every widget first and clearing cardButtons lets this method run again as a
        // refresh without stacking duplicate widgets.
        method_37067();
        cardButtons.clear();

        // Title with decorative borders (centered using TextWidget)
        class_7842 titleWidget = new class_7842(class_2561.method_43470("╔═══════════════════════════╗").method_27692(class_124.field_1065), field_22793);
        // Each text line is centered by placing its left edge at half the screen width minus half
        // the text's measured width.
        titleWidget.method_48229(field_22789 / 2 - field_22793.method_27525(titleWidget.method_25369()) / 2, 10);
        method_37063(titleWidget);

        class_7842 titleText = new class_7842(class_2561.method_43470("  DECK SELECTION  ").method_27695(class_124.field_1067, class_124.field_1054), field_22793);
        titleText.method_48229(field_22789 / 2 - field_22793.method_27525(titleText.method_25369()) / 2, 25);
        method_37063(titleText);

        class_7842 titleBottom = new class_7842(class_2561.method_43470("╚═══════════════════════════╝").method_27692(class_124.field_1065), field_22793);
        titleBottom.method_48229(field_22789 / 2 - field_22793.method_27525(titleBottom.method_25369()) / 2, 40);
        method_37063(titleBottom);

        // Selection progress (centered using TextWidget)
        progressWidget = new class_7842(class_2561.method_43470("Selected: " + selectedCards.size() + " / 8").method_27695(class_124.field_1067, class_124.field_1068), field_22793);
        progressWidget.method_48229(field_22789 / 2 - field_22793.method_27525(progressWidget.method_25369()) / 2, 60);
        method_37063(progressWidget);

        // Create card buttons for current page
        int totalPages = (int) Math.ceil((double) availableCards.size() / CARDS_PER_PAGE);
        int startIndex = currentPage * CARDS_PER_PAGE;
        // Clamping keeps the last page from reading past the list: on page index 2, startIndex 20
        // gives endIndex 27, not 30.
        int endIndex = Math.min(startIndex + CARDS_PER_PAGE, availableCards.size());

        // Page indicator (centered using TextWidget)
        pageWidget = new class_7842(class_2561.method_43470("Page " + (currentPage + 1) + " / " + totalPages).method_27692(class_124.field_1080), field_22793);
        pageWidget.method_48229(field_22789 / 2 - field_22793.method_27525(pageWidget.method_25369()) / 2, 80);
        method_37063(pageWidget);

        int gridWidth = CARDS_PER_ROW * (CARD_SIZE + CARD_SPACING) - CARD_SPACING;
        // Centers the 448-pixel grid; on a 640-pixel-wide screen, startX is 320 - 224 = 96.
        int startX = field_22789 / 2 - gridWidth / 2;

        for (int i = startIndex; i < endIndex; i++) {
            class_1792 card = availableCards.get(i);
            int indexInPage = i - startIndex;
            int row = indexInPage / CARDS_PER_ROW;
            // Example: i = 13 on page index 1 gives indexInPage 3, so row 0 and col 3, which puts
            // the card at x = startX + 276 and y = 100.
            int col = indexInPage % CARDS_PER_ROW;

            int x = startX + col * (CARD_SIZE + CARD_SPACING);
            int y = GRID_START_Y + row * (CARD_SIZE + CARD_SPACING);

            // The flag is fixed inside the button, so a toggle rebuilds the screen instead of
            // updating an existing button.
            boolean isSelected = selectedCards.contains(card);
            String cardName = getCardDisplayName(card);

            CardButton button = new CardButton(x, y, CARD_SIZE, CARD_SIZE, card, cardName, isSelected, () -> {
                toggleCardSelection(card);
            });

            cardButtons.add(button);
            method_37063(button);
        }

        // Navigation buttons
        int navY = GRID_START_Y + 2 * (CARD_SIZE + CARD_SPACING) + 20;

        class_4185 prevPageButton = class_4185.method_46430(class_2561.method_43470("◄ Previous").method_27692(class_124.field_1068), b -> {
            if (currentPage > 0) {
                currentPage--;
                method_25426();
            }
        }).method_46434(field_22789 / 2 - 120, navY, 100, 20).method_46431();
        // Set from the same condition the click handler checks, so this button's field_22763
        // matches whether a previous page exists.
        prevPageButton.field_22763 = currentPage > 0;
        method_37063(prevPageButton);

        class_4185 nextPageButton = class_4185.method_46430(class_2561.method_43470("Next ►").method_27692(class_124.field_1068), b -> {
            if (currentPage < totalPages - 1) {
                currentPage++;
                method_25426();
            }
        }).method_46434(field_22789 / 2 + 20, navY, 100, 20).method_46431();
        nextPageButton.field_22763 = currentPage < totalPages - 1;
        method_37063(nextPageButton);

        // Bottom buttons
        int buttonY = field_22790 - 80;
        class_4185 confirmButton = class_4185.method_46430(class_2561.method_43470("✓ CONFIRM DECK").method_27695(class_124.field_1067, class_124.field_1060), b -> {
            confirmDeck();
        }).method_46434(field_22789 / 2 - 100, buttonY, 200, 25).method_46431();
        method_37063(confirmButton);

        class_4185 clearButton = class_4185.method_46430(class_2561.method_43470("Clear All").method_27692(class_124.field_1061), b -> {
            // Clearing the list is enough, because the rebuild that follows recreates every button
            // unselected and resets the progress count.
            selectedCards.clear();
            method_25426();
        }).method_46434(field_22789 / 2 - 50, buttonY + 30, 100, 20).method_46431();
        method_37063(clearButton);

        class_4185 backButton = class_4185.method_46430(class_2561.method_43470("Back"), b -> {
            method_25419();
        }).method_46434(field_22789 / 2 - 50, buttonY + 55, 100, 20).method_46431();
        method_37063(backButton);
    }

    /**
     * A selected card is removed; an unselected one is added only while fewer than eight are
     * chosen, so a ninth click changes nothing but still triggers a rebuild.
     */
    private void toggleCardSelection(class_1792 card) {
        if (selectedCards.contains(card)) {
            selectedCards.remove(card);
        } else if (selectedCards.size() < 8) {
            selectedCards.add(card);
        }
        method_25426(); // Refresh to update selection visuals
    }

    /**
     * Only a count of exactly eight is accepted; the deck is stored locally through DeckStorage,
     * sent to the server, confirmed by a green chat line, and then the screen closes.
     */
    private void confirmDeck() {
        if (selectedCards.size() == 8) {
            // Save deck for this specific player
            UUID playerUuid = field_22787.field_1724.method_5667();
            DeckStorage.savePlayerDeck(playerUuid, selectedCards);
            System.out.println("DECK GUI: Saved deck for player " + field_22787.field_1724.method_5845() + " with " + selectedCards.size() + " cards");

            // Also send update to server
            ClientPlayNetworking.send(new DeckUpdatePayload(selectedCards));
            field_22787.field_1724.method_7353(class_2561.method_43470("✓ Deck saved successfully!").method_27692(class_124.field_1060), false);
            method_25419();
        } else {
            // Any other count leaves the screen open and reports the current count in red.
            field_22787.field_1724.method_7353(class_2561.method_43470("✗ Please select exactly 8 cards! (Currently: " + selectedCards.size() + "/8)").method_27692(class_124.field_1061), false);
        }
    }

    /**
     * The background is drawn once, first, by method_25394 below; the screen's own render would
     * draw it a second time over the frame and the deck preview.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Calls the parent version through super, since this class's own method_25420 is empty and
        // would draw nothing.
        super.method_25420(context, mouseX, mouseY, delta);

        // Draw decorative border around card grid area, 10 pixels out from the 448-pixel grid
        int borderX = field_22789 / 2 - (CARDS_PER_ROW * (CARD_SIZE + CARD_SPACING) - CARD_SPACING) / 2 - 10;
        int borderY = GRID_START_Y - 10;
        int borderWidth = CARDS_PER_ROW * (CARD_SIZE + CARD_SPACING) - CARD_SPACING + 20;
        // Two grid steps plus 10 gives 194, so the frame spans y 90 to 284 and encloses the lower
        // card row, which ends at 272.
        int borderHeight = 2 * (CARD_SIZE + CARD_SPACING) + 10;

        // Each fill draws one 2-pixel edge in opaque gray, in the order top, bottom, left, right.
        context.method_25294(borderX, borderY, borderX + borderWidth, borderY + 2, 0xFF555555);
        context.method_25294(borderX, borderY + borderHeight - 2, borderX + borderWidth, borderY + borderHeight, 0xFF555555);
        context.method_25294(borderX, borderY, borderX + 2, borderY + borderHeight, 0xFF555555);
        context.method_25294(borderX + borderWidth - 2, borderY, borderX + borderWidth, borderY + borderHeight, 0xFF555555);

        // Draw selected deck preview at bottom with elixir costs
        if (!selectedCards.isEmpty()) {
            // The preview starts 200 pixels left of center; eight icons 22 pixels apart span 176
            // pixels.
            int previewX = field_22789 / 2 - 200;
            // Above the Confirm button, which starts at field_22790 - 80.
            int previewY = field_22790 - 110;
            context.method_27535(field_22793, class_2561.method_43470("Your Deck:").method_27692(class_124.field_1065), previewX, previewY - 20, 0xFFFFFF);
            // Caps the preview at eight icons even if the list holds more.
            for (int i = 0; i < Math.min(selectedCards.size(), 8); i++) {
                class_1792 card = selectedCards.get(i);
                int iconX = previewX + i * 22;
                int iconY = previewY;

                // Draw card icon (scaled down)
                context.method_51448().method_22903();
                // Scaling by 0.8 shrinks the drawn item, and dividing the coordinates by 0.8
                // cancels that scale so the icon's corner still lands at iconX, iconY.
                context.method_51448().method_22905(0.8f, 0.8f, 1.0f);
                context.method_51427(new class_1799(card), (int)(iconX / 0.8f), (int)(iconY / 0.8f));
                // Popping restores the unscaled pose before the badge and its number are drawn at
                // normal size.
                context.method_51448().method_22909();

                // Draw elixir cost badge using elixir.png texture - lower right of card icon
                int elixirCost = CardItem.getElixirCost(card);
                String costText = String.valueOf(elixirCost);
                int elixirIconSize = 12; // Size of elixir icon
                // The 12-pixel badge starts 14 pixels right of and 8 pixels below the icon corner,
                // so it overlaps the icon's lower right.
                int costX = iconX + 14;
                int costY = iconY + 8;

                // Draw elixir.png icon
                class_2960 elixirTexture = class_2960.method_60655("untitled", "textures/elixir.png");
                // A failed texture draw is ignored here, and the cost number is still drawn, just
                // without a badge behind it.
                try {
                    context.method_25290(elixirTexture, costX, costY, 0, 0, elixirIconSize, elixirIconSize, elixirIconSize, elixirIconSize);
                } catch (Exception e) {
                    // Ignore texture drawing failures
                }

                // Draw cost text centered on elixir icon
                int textX = costX + (elixirIconSize - field_22793.method_1727(costText)) / 2;
                int textY = costY + (elixirIconSize - field_22793.field_2000) / 2;
                context.method_25303(field_22793, costText, textX, textY, 0xFFFFFFFF);
            }
        }

        // The parent render runs last, so whatever it draws sits on top of the frame and the
        // preview.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Matches the item against each ModItems card by identity; any item not listed returns
     * "Unknown", and all such items sort together.
     */
    private String getCardDisplayName(class_1792 card) {
        if (card == ModItems.CARD_ARCHERS) return "Archers";
        if (card == ModItems.CARD_ARROWS) return "Arrows";
        if (card == ModItems.CARD_FIREBALL) return "Fireball";
        if (card == ModItems.CARD_GOLEM) return "Golem";
        if (card == ModItems.CARD_KNIGHT) return "Knight";
        if (card == ModItems.CARD_MEGA_KNIGHT) return "Mega Knight";
        if (card == ModItems.CARD_MINIONS) return "Minions";
        if (card == ModItems.CARD_THE_LOG) return "The Log";
        if (card == ModItems.CARD_WITCH) return "Witch";
        if (card == ModItems.CARD_WIZARD) return "Wizard";
        if (card == ModItems.CARD_MINI_PEKKA) return "Mini Pekka";
        if (card == ModItems.CARD_PEKKA) return "Pekka";
        if (card == ModItems.CARD_HOG_RIDER) return "Hog Rider";
        if (card == ModItems.CARD_GOBLIN) return "Goblins";
        if (card == ModItems.CARD_BALLOON) return "Balloon";
        if (card == ModItems.CARD_NIGHT_WITCH) return "Night Witch";
        if (card == ModItems.CARD_BABY_DRAGON) return "Baby Dragon";
        if (card == ModItems.CARD_DART_GOBLIN) return "Dart Goblin";
        if (card == ModItems.CARD_SPEAR_GOBLIN) return "Spear Goblins";
        if (card == ModItems.CARD_BARBARIANS) return "Barbarians";
        if (card == ModItems.CARD_BATS) return "Bats";
        if (card == ModItems.CARD_GIANT_SNOWBALL) return "Giant Snowball";
        if (card == ModItems.CARD_GOBLIN_GANG) return "Goblin Gang";
        if (card == ModItems.CARD_MINION_HORDE) return "Minion Horde";
        if (card == ModItems.CARD_SKELETON_ARMY) return "Skeleton Army";
        if (card == ModItems.CARD_SKELETONS) return "Skeletons";
        if (card == ModItems.CARD_BOWLER) return "Bowler";
        return "Unknown";
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    // Custom button class for card selection
    @Environment(EnvType.CLIENT)
    private static class CardButton extends class_4185 {
        private final class_1792 card;
        private final String cardName;
        /**
         * Captured at construction and never changed; a new selection state arrives only through
         * the screen rebuilding its buttons.
         */
        private final boolean isSelected;
        /**
         * Resolved once per button; it is null when getCardTexture has no entry for the card.
         */
        private final class_2960 cardTexture;

        public CardButton(int x, int y, int width, int height, class_1792 card, String cardName, boolean isSelected, Runnable onClick) {
            // The label is empty because method_48579 draws the art, name and cost itself; a click
            // is forwarded to the Runnable the screen supplies.
            super(x, y, width, height, class_2561.method_43473(), b -> onClick.run(), class_4185.field_40754);
            this.card = card;
            this.cardName = cardName;
            this.isSelected = isSelected;
            this.cardTexture = getCardTexture(card);
        }

        /**
         * Maps each card to the first frame in its folder under textures/cards, for example
         * untitled:textures/cards/knight/knight1.png for the Knight; any other item gives null.
         */
        private static class_2960 getCardTexture(class_1792 card) {
            String textureName = null;
            if (card == ModItems.CARD_ARCHERS) textureName = "archer/archer1";
            else if (card == ModItems.CARD_ARROWS) textureName = "arrows/arrows1";
            else if (card == ModItems.CARD_FIREBALL) textureName = "fireball/fireball1";
            else if (card == ModItems.CARD_GOLEM) textureName = "golem/golem1";
            else if (card == ModItems.CARD_KNIGHT) textureName = "knight/knight1";
            else if (card == ModItems.CARD_MEGA_KNIGHT) textureName = "mega_knight/mega_knight1";
            else if (card == ModItems.CARD_MINIONS) textureName = "minions/minions1";
            else if (card == ModItems.CARD_THE_LOG) textureName = "the_log/the_log1";
            else if (card == ModItems.CARD_WITCH) textureName = "witch/witch1";
            else if (card == ModItems.CARD_WIZARD) textureName = "wizard/wizard1";
            else if (card == ModItems.CARD_MINI_PEKKA) textureName = "mini_pekka/mini_pekka1";
            else if (card == ModItems.CARD_PEKKA) textureName = "pekka/pekka1";
            else if (card == ModItems.CARD_HOG_RIDER) textureName = "hog_rider/hog_rider1";
            else if (card == ModItems.CARD_GOBLIN) textureName = "goblins/goblins1";
            else if (card == ModItems.CARD_BALLOON) textureName = "balloon/balloon1";
            else if (card == ModItems.CARD_NIGHT_WITCH) textureName = "night_witch/night_witch1";
            else if (card == ModItems.CARD_BABY_DRAGON) textureName = "baby_dragon/baby_dragon1";
            else if (card == ModItems.CARD_DART_GOBLIN) textureName = "dart_goblin/dart_goblin1";
            else if (card == ModItems.CARD_SPEAR_GOBLIN) textureName = "spear_goblins/spear_goblins1";
            else if (card == ModItems.CARD_BARBARIANS) textureName = "barbarians/barbarians1";
            else if (card == ModItems.CARD_BATS) textureName = "bats/bats1";
            else if (card == ModItems.CARD_GIANT_SNOWBALL) textureName = "giant_snowball/giant_snowball1";
            else if (card == ModItems.CARD_GOBLIN_GANG) textureName = "goblin_gang/goblin_gang1";
            else if (card == ModItems.CARD_MINION_HORDE) textureName = "minion_horde/minion_horde1";
            else if (card == ModItems.CARD_SKELETON_ARMY) textureName = "skeleton_army/skeleton_army1";
            else if (card == ModItems.CARD_SKELETONS) textureName = "skeletons/skeletons1";
            else if (card == ModItems.CARD_BOWLER) textureName = "bowler/bowler1";

            return textureName != null ? class_2960.method_60655("untitled", "textures/cards/" + textureName + ".png") : null;
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Skip rendering buttons outside the screen
            if (this.method_46427() < 0 || this.method_46427() > context.method_51443()) {
                return;
            }

            // Draw card texture if available, otherwise fallback to item render
            if (cardTexture != null) {
                // The texture size is given equal to the button size, so the image fills the whole
                // 80-by-80 button at one-to-one.
                context.method_25290(cardTexture, this.method_46426(), this.method_46427(), 0, 0, this.method_25368(), this.method_25364(), this.method_25368(), this.method_25364());
            } else {
                // Fallback: draw card item icon
                class_1799 stack = new class_1799(card);
                int iconX = this.method_46426() + (this.method_25368() - 16) / 2;
                int iconY = this.method_46427() + (this.method_25364() - 16) / 2;
                context.method_51448().method_22903();
                // With 80-pixel buttons the scale is 4, and the coordinates are divided by it so
                // the scaled draw starts at iconX, iconY on screen.
                float scale = this.method_25368() / 20f; // Scale item to fit button
                context.method_51448().method_22905(scale, scale, 1.0f);
                context.method_51427(stack, (int)(iconX / scale), (int)(iconY / scale));
                context.method_51448().method_22909();
            }

            // Draw border based on selection
            int borderColor = isSelected ? 0xFF00FF00 : 0xFF888888; // Green if selected, gray otherwise
            // Selected cards get a thicker green outline; the four fills below draw it inside the
            // button's bounds.
            int borderThickness = isSelected ? 3 : 2;

            // Top border
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + borderThickness, borderColor);
            // Bottom border
            context.method_25294(this.method_46426(), this.method_46427() + this.method_25364() - borderThickness, this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), borderColor);
            // Left border
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + borderThickness, this.method_46427() + this.method_25364(), borderColor);
            // Right border
            context.method_25294(this.method_46426() + this.method_25368() - borderThickness, this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), borderColor);

            // Hover effect
            if (this.method_49606()) {
                // The translucent white overlay covers only the area inside the border, so the
                // outline keeps its color under the pointer.
                context.method_25294(this.method_46426() + borderThickness, this.method_46427() + borderThickness,
                        this.method_46426() + this.method_25368() - borderThickness, this.method_46427() + this.method_25364() - borderThickness,
                        0x40FFFFFF);
            }

            // Draw elixir cost badge using elixir.png texture - top right corner
            int elixirCost = CardItem.getElixirCost(card);
            String costText = String.valueOf(elixirCost);
            int elixirIconSize = 22;
            // On an 80-pixel button the 22-pixel badge sits at x + 56, y + 2, two pixels in from
            // the top-right corner.
            int costX = this.method_46426() + this.method_25368() - elixirIconSize - 2;
            int costY = this.method_46427() + 2;

            // Draw elixir.png icon
            class_2960 elixirTexture = class_2960.method_60655("untitled", "textures/elixir.png");
            // Unlike in the preview, a failed draw here is replaced by a solid purple square, so
            // the number still has a backing.
            try {
                context.method_25290(elixirTexture, costX, costY, 0, 0, elixirIconSize, elixirIconSize, elixirIconSize, elixirIconSize);
            } catch (Exception e) {
                // Fallback to colored square if the texture cannot be drawn
                context.method_25294(costX, costY, costX + elixirIconSize, costY + elixirIconSize, 0xFF9B59B6);
            }

            // Draw cost text centered on elixir icon
            int costTextWidth = class_310.method_1551().field_1772.method_1727(costText);
            int costTextX = costX + (elixirIconSize - costTextWidth) / 2;
            // Uses a text height of 8: (22 - 8) / 2 places the digits 7 pixels below the badge
            // top.
            int costTextY = costY + (elixirIconSize - 8) / 2;
            context.method_25303(class_310.method_1551().field_1772, costText, costTextX, costTextY, 0xFFFFFFFF);

            // Draw card name at the bottom (truncated if needed)
            int maxNameWidth = this.method_25368() - 8;
            String displayName = cardName;
            int nameWidth = class_310.method_1551().field_1772.method_1727(displayName);

            // Truncate with ellipsis if too long
            if (nameWidth > maxNameWidth) {
                // The first check measures the bare name and later checks measure the name plus
                // "...", so the loop stops once the shortened name fits with its ellipsis; it
                // keeps at least one character even if that still overflows.
                while (nameWidth > maxNameWidth && displayName.length() > 1) {
                    displayName = displayName.substring(0, displayName.length() - 1);
                    nameWidth = class_310.method_1551().field_1772.method_1727(displayName + "...");
                }
                displayName = displayName + "...";
            }

            // Draw name centered
            int finalNameWidth = class_310.method_1551().field_1772.method_1727(displayName);
            int nameX = this.method_46426() + (this.method_25368() - finalNameWidth) / 2;
            // The name sits 12 pixels above the button bottom, over a dark strip that runs from 2
            // pixels above it to 10 pixels below it.
            int nameY = this.method_46427() + this.method_25364() - 12;
            // Selected names are green, matching the outline.
            int textColor = isSelected ? 0x00FF00 : 0xFFFFFF;

            // Draw name background
            context.method_25294(this.method_46426() + 2, nameY - 2, this.method_46426() + this.method_25368() - 2, nameY + 10, 0xAA000000);
            context.method_25303(class_310.method_1551().field_1772, displayName, nameX, nameY, textColor);
        }
    }
}
