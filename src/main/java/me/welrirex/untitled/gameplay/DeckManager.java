package me.welrirex.untitled.gameplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.welrirex.untitled.data.DeckStorage;
import me.welrirex.untitled.items.ModItems;
import me.welrirex.untitled.network.NextCardPayload;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Per-player card rotation: queue indices 0 to 3 fill hotbar slots 0 to 3, index 4 is the next
 * card, and the rest wait their turn.
 */
public class DeckManager {
    private static final int HOTBAR_SIZE = 4;
    private static final int DECK_SIZE = 8;
    // Delay before card replacement (in ticks)
    // Adjust this value to increase/decrease the delay when a card is used
    // Example: 10 ticks = 0.5 seconds, 20 ticks = 1 second
    private static final int REPLACEMENT_DELAY_TICKS = 10;

    // Store queue per player
    private static final Map<UUID, PlayerDeck> playerDecks = new HashMap<>();

    public static void init() {
        // Replacements are only counted and applied for players with a deck, so the hotbar is left
        // alone outside a clash.
        ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                PlayerDeck deck = playerDecks.get(player.method_5667());
                if (deck == null)
                    continue;

                // Check if player is in a tower battle (has a deck, they're in battle)
                // Only process hotbar updates if deck exists (they're in a battle)
                if (!isInClash(player))
                    continue; // Player is not in tower battle, don't update hotbar

                // Process pending replacements (staggered delays)
                for (int i = 0; i < deck.pendingReplacements.size(); i++) {
                    PendingReplacement pending = deck.pendingReplacements.get(i);
                    pending.ticks++;

                    // With a 10-tick delay, a card used at tick 0 is swapped in at tick 10, and
                    // each pending entry keeps its own count.
                    if (pending.ticks >= REPLACEMENT_DELAY_TICKS) {
                        // Time to replace this card
                        performReplacement(player, deck, pending.slot);
                        deck.pendingReplacements.remove(i);
                        // Stepping back after the removal keeps the entry that shifted into index
                        // i from being skipped.
                        i--; // Adjust index after removal
                    }
                }

                // Update hotbar display
                applyHotbar(player, deck);
            }
        });
    }

    public static void startFor(class_3222 player) {
        // Try to get the player's selected deck from storage
        // A copy, so that topping it up below leaves the stored deck as the player built it
        List<class_1792> playerCards = new ArrayList<>(DeckStorage.getPlayerDeck(player.method_5667()));

        // If no deck is stored, use defaults
        if (playerCards.isEmpty()) {
            playerCards = getDefaultCards();
        }

        // Ensure we have 8 cards
        while (playerCards.size() < DECK_SIZE) {
            // The defaults list has ten cards, so one pass always reaches eight cards even from a
            // short stored deck.
            playerCards.addAll(getDefaultCards());
        }

        // Limit to 8 cards and shuffle
        playerCards = new ArrayList<>(playerCards.subList(0, Math.min(DECK_SIZE, playerCards.size())));
        Collections.shuffle(playerCards);

        PlayerDeck deck = new PlayerDeck(playerCards);
        playerDecks.put(player.method_5667(), deck);

        // Fill hotbar with first 4 cards
        applyHotbar(player, deck);

        // Send initial next card
        updateNextCardPreview(player, deck);
    }

    public static boolean isInClash(class_3222 player) {
        return playerDecks.containsKey(player.method_5667());
    }

    public static void stopFor(class_3222 player) {
        playerDecks.remove(player.method_5667());
    }

    public static void onCardUsed(class_3222 player, int hotbarSlotUsed) {
        PlayerDeck deck = playerDecks.get(player.method_5667());
        if (deck == null)
            return;

        // Add to pending replacements (will be processed after delay)
        deck.pendingReplacements.add(new PendingReplacement(hotbarSlotUsed, 0));
    }

    private static List<class_1792> getDefaultCards() {
        return Arrays.asList(
                ModItems.CARD_ARCHERS,
                ModItems.CARD_ARROWS,
                ModItems.CARD_FIREBALL,
                ModItems.CARD_GOLEM,
                ModItems.CARD_KNIGHT,
                ModItems.CARD_MEGA_KNIGHT,
                ModItems.CARD_MINIONS,
                ModItems.CARD_THE_LOG,
                ModItems.CARD_WITCH,
                ModItems.CARD_WIZARD);
    }

    private static void applyHotbar(class_3222 player, PlayerDeck deck) {
        for (int i = 0; i < HOTBAR_SIZE; i++) {
            // The queue needs at least four cards; a shorter one would throw here.
            class_1792 item = deck.queue.get(i);
            player.method_31548().method_5447(i, new class_1799(item));
        }
        // Always set the emote button in slot 4 (after the 4 card slots)
        player.method_31548().method_5447(HOTBAR_SIZE, new class_1799(ModItems.EMOTE_BUTTON));
        // Pushes the changed slots to the client right away instead of waiting for the next sync.
        player.field_7498.method_7623();
    }

    private static void performReplacement(class_3222 player, PlayerDeck deck, int slot) {
        class_1792 usedCard = deck.queue.get(slot);
        // Reads index 4 before removing anything, because removing an entry shifts the later ones
        // down.
        class_1792 nextCard = deck.queue.get(HOTBAR_SIZE);

        // Example with queue A B C D E F G H and slot 1: after removing B and then index 3 (E),
        // inserting E at 1 and adding B at the end gives A E C D F G H B.
        deck.queue.remove(slot);
        deck.queue.remove(HOTBAR_SIZE - 1);
        deck.queue.add(slot, nextCard);
        deck.queue.add(usedCard);

        applyHotbar(player, deck);
        updateNextCardPreview(player, deck);
    }

    private static void updateNextCardPreview(class_3222 player, PlayerDeck deck) {
        if (deck.queue.size() > HOTBAR_SIZE) {
            class_1792 nextItem = deck.queue.get(HOTBAR_SIZE);
            class_2960 nextId = class_7923.field_41178.method_10221(nextItem);
            ServerPlayNetworking.send(player, new NextCardPayload(nextId.toString()));
        }
    }

    private static class PlayerDeck {
        final List<class_1792> queue;
        final List<PendingReplacement> pendingReplacements = new ArrayList<>();

        PlayerDeck(List<class_1792> cards) {
            queue = new ArrayList<>(cards.subList(0, Math.min(DECK_SIZE, cards.size())));
        }
    }

    private static class PendingReplacement {
        final int slot;
        int ticks;

        PendingReplacement(int slot, int ticks) {
            this.slot = slot;
            this.ticks = ticks;
        }
    }
}
