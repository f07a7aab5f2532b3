package me.welrirex.untitled.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Storage for player-built decks.
 * Stores decks of up to 8 cards for each player UUID.
 */
public class DeckStorage {
    
    // Map to store player decks: UUID -> List of up to 8 items
    private static final Map<UUID, List<class_1792>> playerDecks = new ConcurrentHashMap<>();
    
    /**
     * Save a player's deck of up to 8 cards.
     */
    public static void savePlayerDeck(UUID playerId, List<class_1792> deck) {
        // Decks of up to 8 cards are stored, so /deck add and /deck remove can build one card at
        // a time. A larger deck is ignored without error, and the player's previous deck stays in
        // place. The list is copied, so later changes to the caller's list do not alter the stored
        // deck.
        if (deck.size() <= 8) {
            playerDecks.put(playerId, new ArrayList<>(deck));
        }
    }
    
    /**
     * Get a player's saved deck.
     */
    public static List<class_1792> getPlayerDeck(UUID playerId) {
        // A player with no saved deck gets a new empty list on each call, and adding to that list
        // stores nothing.
        return playerDecks.getOrDefault(playerId, new ArrayList<>());
    }
    
    /**
     * Check if a player has built a deck.
     */
    public static boolean hasPlayerDeck(UUID playerId) {
        return playerDecks.containsKey(playerId) && !playerDecks.get(playerId).isEmpty();
    }
    
    /**
     * Clear a player's deck.
     */
    public static void clearPlayerDeck(UUID playerId) {
        playerDecks.remove(playerId);
    }
    
    /**
     * Get a copy of all stored decks.
     */
    public static Map<UUID, List<class_1792>> getAllDecks() {
        // Only the map is copied. The deck lists inside it are the same objects that are stored
        // here.
        return new HashMap<>(playerDecks);
    }
    
    /**
     * Convert deck to a comma-separated string of item ids.
     */
    public static String deckToString(List<class_1792> deck) {
        StringBuilder sb = new StringBuilder();
        for (class_1792 item : deck) {
            // A comma goes before every id except the first, giving for example
            // "untitled:card_knight,untitled:card_witch".
            if (sb.length() > 0) sb.append(",");
            sb.append(class_7923.field_41178.method_10221(item).toString());
        }
        return sb.toString();
    }
    
    /**
     * Convert a comma-separated string of item ids back to a deck.
     */
    public static List<class_1792> stringToDeck(String deckString) {
        List<class_1792> deck = new ArrayList<>();
        // A null or empty string gives an empty deck.
        if (deckString != null && !deckString.isEmpty()) {
            String[] itemIds = deckString.split(",");
            for (String itemId : itemIds) {
                try {
                    class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(itemId));
                    // The registry answers air for an id that is no longer registered.
                    if (item != class_1802.field_8162) {
                        deck.add(item);
                    }
                } catch (Exception e) {
                    // Skip invalid items
                }
            }
        }
        return deck;
    }
}
