/*
 * Keeps one player's choice of cards from a fixed pool of ten card items. The constructor fills
 * that pool once, and addCard, removeCard and clearDeck change the selection. The other methods
 * report the selection or its size against the eight-card limit. Both getters return the object's
 * own collections, not copies, so a caller's changes to them alter this deck directly.
 */
package me.welrirex.untitled.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Storage for a player's deck selection.
 * Handles the 8-card deck building system.
 */
public class PlayerDeckData {
    
    // Available cards (10 total)
    private final Map<String, class_1792> availableCards = new HashMap<>();
    
    // Currently selected cards (max 8)
    private final List<class_1792> selectedCards = new ArrayList<>();
    
    public PlayerDeckData() {
        initializeAvailableCards();
    }
    
    /**
     * Each key maps to the registry item at namespace "untitled" and path "card_" plus the key,
     * for example "the_log" to card_the_log. The lookups run when the object is constructed.
     */
    private void initializeAvailableCards() {
        availableCards.put("archers", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_archers")));
        availableCards.put("arrows", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_arrows")));
        availableCards.put("fireball", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_fireball")));
        availableCards.put("golem", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_golem")));
        availableCards.put("knight", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_knight")));
        availableCards.put("mega_knight", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_mega_knight")));
        availableCards.put("minions", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_minions")));
        availableCards.put("the_log", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_the_log")));
        availableCards.put("witch", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_witch")));
        availableCards.put("wizard", class_7923.field_41178.method_10223(class_2960.method_60655("untitled", "card_wizard")));
    }
    
    public Map<String, class_1792> getAvailableCards() {
        return availableCards;
    }
    
    public List<class_1792> getSelectedCards() {
        return selectedCards;
    }
    
    /**
     * A card is added only while fewer than eight are chosen and it is not already present. With
     * eight selected, the size check fails and the call does nothing, and a repeated card is
     * ignored the same way.
     */
    public void addCard(class_1792 card) {
        if (selectedCards.size() < 8 && !selectedCards.contains(card)) {
            selectedCards.add(card);
        }
    }
    
    /**
     * List.remove(Object) drops the first match and leaves the list unchanged if the card is
     * absent. Because addCard blocks repeats, there is at most one match.
     */
    public void removeCard(class_1792 card) {
        selectedCards.remove(card);
    }
    
    public void clearDeck() {
        selectedCards.clear();
    }
    
    public boolean isCardSelected(class_1792 card) {
        return selectedCards.contains(card);
    }
    
    public int getSelectedCount() {
        return selectedCards.size();
    }
    
    public boolean isDeckFull() {
        return selectedCards.size() >= 8;
    }
    
    /**
     * A full deck is exactly eight cards, while isDeckFull uses >= eight. Through addCard the size
     * never passes eight, so the two agree.
     */
    public boolean isDeckValid() {
        return selectedCards.size() == 8;
    }
}
