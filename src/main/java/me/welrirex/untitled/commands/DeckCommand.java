/*
 * Registers the /deck command tree and handles its five subcommands, which let the running player
 * open a deck screen on the client, or list, add, remove or clear the cards stored for them in
 * DeckStorage. Typed card names go through getCardByName to reach ModItems card objects, and
 * getCardDisplayName turns stored objects back into readable names for listing. Add and remove
 * read the player's list from DeckStorage, change it and pass it back to savePlayerDeck, so their
 * change reaches storage through that call. Each handler returns 1 when it acted and 0 after
 * sending an error to the source.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.welrirex.untitled.data.DeckStorage;
import me.welrirex.untitled.items.ModItems;
import me.welrirex.untitled.network.DeckGuiPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class DeckCommand {
    /**
     * Names offered as tab completions for add and remove. Each one has a matching case in
     * getCardByName, and the two must be kept in step, or a suggested name will be reported as
     * unknown.
     */
    private static final List<String> CARD_NAMES = Arrays.asList(
        "archers", "arrows", "fireball", "golem", "knight", "mega_knight", 
        "minions", "the_log", "witch", "wizard", "mini_pekka", "pekka", 
        "hog_rider", "goblin", "barbarian", "balloon", "night_witch", 
        "baby_dragon", "dart_goblin", "spear_goblin", "barbarians", "bats", 
        "giant_snowball", "goblin_gang", "minion_horde", "skeleton_army", "skeletons", "bowler"
    );

    /**
     * Suggests every name whose lowercase form starts with the lowercase text typed so far, and
     * with nothing typed it offers all names. Typing "Mi" yields minions, mini_pekka and
     * minion_horde. Suggestions only help completion, so any string still reaches the handlers.
     */
    private static final SuggestionProvider<class_2168> CARD_SUGGESTIONS = (context, builder) -> {
        for (String cardName : CARD_NAMES) {
            if (cardName.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) {
                builder.suggest(cardName);
            }
        }
        return builder.buildFuture();
    };

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess) {
        // Builds /deck with the literal children gui, view, add, remove and clear. Add and remove
        // take one "card" argument parsed by StringArgumentType.string(), which accepts either a
        // single unquoted word (underscores are allowed) or a quoted string.
        dispatcher.register(class_2170.method_9247("deck")
            .then(class_2170.method_9247("gui")
                .executes(DeckCommand::executeOpenGui))
            .then(class_2170.method_9247("view")
                .executes(DeckCommand::executeViewDeck))
            .then(class_2170.method_9247("add")
                .then(class_2170.method_9244("card", StringArgumentType.string())
                    .suggests(CARD_SUGGESTIONS)
                    .executes(DeckCommand::executeAddCard)))
            .then(class_2170.method_9247("remove")
                .then(class_2170.method_9244("card", StringArgumentType.string())
                    .suggests(CARD_SUGGESTIONS)
                    .executes(DeckCommand::executeRemoveCard)))
            .then(class_2170.method_9247("clear")
                .executes(DeckCommand::executeClearDeck))
        );
    }

    /**
     * Sends a DeckGuiPayload to the player and then confirms in chat. Any exception, from getting
     * the player or from sending, is answered with the player-only message.
     */
    private static int executeOpenGui(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = source.method_9207();
            
            // Send packet to client to open the deck GUI
            ServerPlayNetworking.send(player, new DeckGuiPayload());
            
            source.method_9226(() -> class_2561.method_43470("Opening deck selection GUI...").method_27692(class_124.field_1060), false);
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }
    }

    private static int executeViewDeck(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = source.method_9207();
            UUID playerUuid = player.method_5667();
            List<class_1792> playerDeck = DeckStorage.getPlayerDeck(playerUuid);
            
            // Debug output to console
            System.out.println("DECK DEBUG: Player " + player.method_5477().getString() + " (UUID: " + playerUuid + ") deck size: " + playerDeck.size());
            System.out.println("DECK DEBUG: All stored decks: " + DeckStorage.getAllDecks().keySet());
            
            if (playerDeck == null || playerDeck.isEmpty()) {
                source.method_9213(class_2561.method_43470("You don't have a deck saved! Use /deck gui to open the deck selection screen, or /deck add <card> to add cards."));
                return 0;
            }
            
            // The header shows the count against the 8-card limit that executeAddCard enforces,
            // for example "Your current deck (5/8 cards):".
            source.method_9226(() -> class_2561.method_43470("Your current deck (" + playerDeck.size() + "/8 cards):"), false);
            for (int i = 0; i < playerDeck.size(); i++) {
                class_1792 card = playerDeck.get(i);
                // A final copy of the 1-based position is needed because the message lambda cannot
                // capture the changing loop variable i. Entry 0 prints as "1.".
                final int cardIndex = i + 1;
                // Null entries are listed as [Invalid Card] instead of being passed to
                // getCardDisplayName, so the numbering stays continuous.
                if (card == null) {
                    source.method_9226(() -> class_2561.method_43470(cardIndex + ". [Invalid Card]"), false);
                } else {
                    String cardName = getCardDisplayName(card);
                    source.method_9226(() -> class_2561.method_43470(cardIndex + ". " + cardName), false);
                }
            }
            
            return 1;
        } catch (Exception e) {
            // Every failure in this method ends here, including a source that is not a player, and
            // the source sees the exception's message instead of the player-only text.
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("Error viewing deck: " + e.getMessage()));
            return 0;
        }
    }
    
    /**
     * Maps a card object to its chat name by identity comparison with each ModItems card. The chat
     * names can differ from the command names: goblin shows as "Goblins" and spear_goblin as
     * "Spear Goblins".
     */
    private static String getCardDisplayName(class_1792 item) {
        if (item == ModItems.CARD_ARCHERS) return "Archers";
        if (item == ModItems.CARD_ARROWS) return "Arrows";
        if (item == ModItems.CARD_FIREBALL) return "Fireball";
        if (item == ModItems.CARD_GOLEM) return "Golem";
        if (item == ModItems.CARD_KNIGHT) return "Knight";
        if (item == ModItems.CARD_MEGA_KNIGHT) return "Mega Knight";
        if (item == ModItems.CARD_MINIONS) return "Minions";
        if (item == ModItems.CARD_THE_LOG) return "The Log";
        if (item == ModItems.CARD_WITCH) return "Witch";
        if (item == ModItems.CARD_WIZARD) return "Wizard";
        if (item == ModItems.CARD_MINI_PEKKA) return "Mini Pekka";
        if (item == ModItems.CARD_PEKKA) return "Pekka";
        if (item == ModItems.CARD_HOG_RIDER) return "Hog Rider";
        if (item == ModItems.CARD_GOBLIN) return "Goblins";
        if (item == ModItems.CARD_BARBARIAN) return "Barbarian";
        if (item == ModItems.CARD_BALLOON) return "Balloon";
        if (item == ModItems.CARD_NIGHT_WITCH) return "Night Witch";
        if (item == ModItems.CARD_BABY_DRAGON) return "Baby Dragon";
        if (item == ModItems.CARD_DART_GOBLIN) return "Dart Goblin";
        if (item == ModItems.CARD_SPEAR_GOBLIN) return "Spear Goblins";
        if (item == ModItems.CARD_BARBARIANS) return "Barbarians";
        if (item == ModItems.CARD_BATS) return "Bats";
        if (item == ModItems.CARD_GIANT_SNOWBALL) return "Giant Snowball";
        if (item == ModItems.CARD_GOBLIN_GANG) return "Goblin Gang";
        if (item == ModItems.CARD_MINION_HORDE) return "Minion Horde";
        if (item == ModItems.CARD_SKELETON_ARMY) return "Skeleton Army";
        if (item == ModItems.CARD_SKELETONS) return "Skeletons";
        if (item == ModItems.CARD_BOWLER) return "Bowler";
        // Any other item falls back to the string returned by the method_10221 and method_12832
        // chain, with every "card_" removed and every underscore turned into a space, so
        // "card_ice_spirit" would read "ice spirit".
        return class_7923.field_41178.method_10221(item).method_12832().replace("card_", "").replace("_", " ");
    }

    /**
     * Adds one card after checks in a fixed order: unknown name, then a full deck (8 or more
     * cards), then a duplicate. A full deck that already holds the card therefore reports that it
     * is full, not that the card is a duplicate.
     */
    private static int executeAddCard(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // The name is kept exactly as typed for the messages, so "Knight" is echoed with its
        // capital even though the lookup lowercases it.
        String cardName = StringArgumentType.getString(context, "card");
        
        try {
            class_3222 player = source.method_9207();
            class_1792 card = getCardByName(cardName);
            
            if (card == null) {
                source.method_9213(class_2561.method_43470("Unknown card: " + cardName));
                return 0;
            }
            
            // Get current deck and add the card
            List<class_1792> currentDeck = DeckStorage.getPlayerDeck(player.method_5667());
            
            // Check if deck is full (8 cards max)
            if (currentDeck.size() >= 8) {
                source.method_9213(class_2561.method_43470("Your deck is full! Use /deck remove <card> to remove a card first."));
                return 0;
            }
            
            // Check if card is already in deck
            if (currentDeck.contains(card)) {
                source.method_9213(class_2561.method_43470("Card " + cardName + " is already in your deck!"));
                return 0;
            }
            
            // Add card to deck
            currentDeck.add(card);
            DeckStorage.savePlayerDeck(player.method_5667(), currentDeck);
            
            // The count is read after the add, so a deck of 3 cards reports 4/8.
            source.method_9226(() -> class_2561.method_43470("Added " + cardName + " to your deck! (" + currentDeck.size() + "/8 cards)"), false);
            return 1;
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }
    }

    /**
     * Removes one card. It fails with a message when the name is unknown or the card is not in the
     * deck, and otherwise saves the shortened list.
     */
    private static int executeRemoveCard(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String cardName = StringArgumentType.getString(context, "card");
        
        try {
            class_3222 player = source.method_9207();
            class_1792 card = getCardByName(cardName);
            
            if (card == null) {
                source.method_9213(class_2561.method_43470("Unknown card: " + cardName));
                return 0;
            }
            
            // Get current deck and remove the card
            List<class_1792> currentDeck = DeckStorage.getPlayerDeck(player.method_5667());
            
            // Check if card is in deck
            if (!currentDeck.contains(card)) {
                source.method_9213(class_2561.method_43470("Card " + cardName + " is not in your deck!"));
                return 0;
            }
            
            // Remove card from deck
            currentDeck.remove(card);
            // The preceding call resolves to remove(Object), not remove(int), because card is an
            // object, so it drops the first matching entry. Saving then stores the shortened deck.
            DeckStorage.savePlayerDeck(player.method_5667(), currentDeck);
            
            // The count is read after the removal, so removing from 4 cards shows 3/8.
            source.method_9226(() -> class_2561.method_43470("Removed " + cardName + " from your deck! (" + currentDeck.size() + "/8 cards)"), false);
            return 1;
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }
    }

    /**
     * Empties the stored deck through DeckStorage.clearPlayerDeck without checking whether it held
     * any cards. Any exception gives the player-only message.
     */
    private static int executeClearDeck(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = source.method_9207();
            DeckStorage.clearPlayerDeck(player.method_5667());
            
            source.method_9226(() -> class_2561.method_43470("Cleared your deck!"), false);
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }
    }

    /**
     * Lowercases the name before matching, so "Hog_Rider" and "hog_rider" both give
     * CARD_HOG_RIDER. A name without a case returns null, which the callers report as unknown;
     * this includes display forms such as "Hog Rider".
     */
    private static class_1792 getCardByName(String cardName) {
        return switch (cardName.toLowerCase()) {
            case "archers" -> ModItems.CARD_ARCHERS;
            case "arrows" -> ModItems.CARD_ARROWS;
            case "fireball" -> ModItems.CARD_FIREBALL;
            case "golem" -> ModItems.CARD_GOLEM;
            case "knight" -> ModItems.CARD_KNIGHT;
            case "mega_knight" -> ModItems.CARD_MEGA_KNIGHT;
            case "minions" -> ModItems.CARD_MINIONS;
            case "the_log" -> ModItems.CARD_THE_LOG;
            case "witch" -> ModItems.CARD_WITCH;
            case "wizard" -> ModItems.CARD_WIZARD;
            case "mini_pekka" -> ModItems.CARD_MINI_PEKKA;
            case "pekka" -> ModItems.CARD_PEKKA;
            case "hog_rider" -> ModItems.CARD_HOG_RIDER;
            case "goblin" -> ModItems.CARD_GOBLIN;
            case "barbarian" -> ModItems.CARD_BARBARIAN;
            case "balloon" -> ModItems.CARD_BALLOON;
            case "night_witch" -> ModItems.CARD_NIGHT_WITCH;
            case "baby_dragon" -> ModItems.CARD_BABY_DRAGON;
            case "dart_goblin" -> ModItems.CARD_DART_GOBLIN;
            case "spear_goblin" -> ModItems.CARD_SPEAR_GOBLIN;
            case "barbarians" -> ModItems.CARD_BARBARIANS;
            case "bats" -> ModItems.CARD_BATS;
            case "giant_snowball" -> ModItems.CARD_GIANT_SNOWBALL;
            case "goblin_gang" -> ModItems.CARD_GOBLIN_GANG;
            case "minion_horde" -> ModItems.CARD_MINION_HORDE;
            case "skeleton_army" -> ModItems.CARD_SKELETON_ARMY;
            case "skeletons" -> ModItems.CARD_SKELETONS;
            case "bowler" -> ModItems.CARD_BOWLER;
            default -> null;
        };
    }
}
