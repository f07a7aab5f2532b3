/*
 * Registers /givecard, which turns a typed card name into a new card stack and puts it in the
 * running player's inventory, dropping the stack if it does not fit. The name list and the
 * getCardStack switch hold the same names, so every suggested name resolves. The name is checked
 * before the player is looked up.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Arrays;
import java.util.List;

import me.welrirex.untitled.items.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class GiveCardCommand {
    /**
     * Completion names for /givecard. Unlike the list in DeckCommand it has no bowler, and
     * getCardStack has no bowler case either.
     */
    private static final List<String> CARD_NAMES = Arrays.asList(
        "archers", "arrows", "fireball", "golem", "knight", "mega_knight", 
        "minions", "the_log", "witch", "wizard", "mini_pekka", "pekka", 
        "hog_rider", "goblin", "barbarian", "balloon", "night_witch", 
        "baby_dragon", "dart_goblin", "spear_goblin", "barbarians", "bats", 
        "giant_snowball", "goblin_gang", "minion_horde", "skeleton_army", "skeletons"
    );

    /**
     * Uses the same case-insensitive prefix match as DeckCommand, so typing "sk" offers
     * skeleton_army and skeletons.
     */
    private static final SuggestionProvider<class_2168> CARD_SUGGESTIONS = (context, builder) -> {
        for (String cardName : CARD_NAMES) {
            if (cardName.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) {
                builder.suggest(cardName);
            }
        }
        return builder.buildFuture();
    };

    /**
     * The card argument is one word or a quoted string. There is no target argument, so the card
     * always goes to the source's own player.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess) {
        dispatcher.register(class_2170.method_9247("givecard")
            .then(class_2170.method_9244("card", StringArgumentType.string())
                .suggests(CARD_SUGGESTIONS)
                .executes(GiveCardCommand::execute))
        );
    }

    /**
     * Declares CommandSyntaxException instead of catching it, which leaves a player lookup failure
     * to the caller rather than sending a custom message. An unknown name is reported before any
     * player is needed, so even a non-player source sees "Unknown card".
     */
    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        String cardName = StringArgumentType.getString(context, "card");
        class_2168 source = context.getSource();
        
        class_1799 cardStack = getCardStack(cardName);
        if (cardStack == null) {
            source.method_9213(class_2561.method_43470("Unknown card: " + cardName));
            return 0;
        }
        
        // As with the game's own give, a card that does not fit in the inventory is dropped.
        if (!source.method_9207().method_7270(cardStack)) {
            source.method_9207().method_7328(cardStack, false);
        }
        // The reply names the card as typed, followed by the result of source.method_9214().
        source.method_9226(() -> class_2561.method_43470("Gave " + cardName + " card to " + source.method_9214()), false);
        return 1;
    }

    /**
     * Builds a new stack on every call, so each give hands out its own object. The name is
     * lowercased first, so "Bats" works, and anything without a case returns null, including
     * bowler.
     */
    private static class_1799 getCardStack(String cardName) {
        return switch (cardName.toLowerCase()) {
            case "archers" -> new class_1799(ModItems.CARD_ARCHERS);
            case "arrows" -> new class_1799(ModItems.CARD_ARROWS);
            case "fireball" -> new class_1799(ModItems.CARD_FIREBALL);
            case "golem" -> new class_1799(ModItems.CARD_GOLEM);
            case "knight" -> new class_1799(ModItems.CARD_KNIGHT);
            case "mega_knight" -> new class_1799(ModItems.CARD_MEGA_KNIGHT);
            case "minions" -> new class_1799(ModItems.CARD_MINIONS);
            case "the_log" -> new class_1799(ModItems.CARD_THE_LOG);
            case "witch" -> new class_1799(ModItems.CARD_WITCH);
            case "wizard" -> new class_1799(ModItems.CARD_WIZARD);
            case "mini_pekka" -> new class_1799(ModItems.CARD_MINI_PEKKA);
            case "pekka" -> new class_1799(ModItems.CARD_PEKKA);
            case "hog_rider" -> new class_1799(ModItems.CARD_HOG_RIDER);
            case "goblin" -> new class_1799(ModItems.CARD_GOBLIN);
            case "barbarian" -> new class_1799(ModItems.CARD_BARBARIAN);
            case "balloon" -> new class_1799(ModItems.CARD_BALLOON);
            case "night_witch" -> new class_1799(ModItems.CARD_NIGHT_WITCH);
            case "baby_dragon" -> new class_1799(ModItems.CARD_BABY_DRAGON);
            case "dart_goblin" -> new class_1799(ModItems.CARD_DART_GOBLIN);
            case "spear_goblin" -> new class_1799(ModItems.CARD_SPEAR_GOBLIN);
            case "barbarians" -> new class_1799(ModItems.CARD_BARBARIANS);
            case "bats" -> new class_1799(ModItems.CARD_BATS);
            case "giant_snowball" -> new class_1799(ModItems.CARD_GIANT_SNOWBALL);
            case "goblin_gang" -> new class_1799(ModItems.CARD_GOBLIN_GANG);
            case "minion_horde" -> new class_1799(ModItems.CARD_MINION_HORDE);
            case "skeleton_army" -> new class_1799(ModItems.CARD_SKELETON_ARMY);
            case "skeletons" -> new class_1799(ModItems.CARD_SKELETONS);
            default -> null;
        };
    }
}
