/*
 * Maps card items to an integer elixir cost by comparing them against the ModItems constants.
 * CardItem itself only passes its settings to the base class_1792, so cost lives in this static
 * lookup rather than on each item instance.
 */
package me.welrirex.untitled.items;

import net.minecraft.class_1792;

public class CardItem extends class_1792 {
    public CardItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    /**
     * Items are compared with ==, so only the exact instances stored in ModItems match. A null
     * item costs 0, and anything not listed in a tier falls through to 3, including non-card
     * items. For example, CARD_HOG_RIDER returns 4, CARD_GOLEM returns 8, and LOGO returns 3.
     */
    public static int getElixirCost(class_1792 item) {
        if (item == null) return 0;
        
        // 1 elixir cards
        if (item == ModItems.CARD_SKELETONS) {
            return 1;
        }
        
        // 2 elixir cards
        if (item == ModItems.CARD_GOBLIN ||
            item == ModItems.CARD_THE_LOG ||
            item == ModItems.CARD_BATS ||
            item == ModItems.CARD_SPEAR_GOBLIN ||
            item == ModItems.CARD_GIANT_SNOWBALL) {
            return 2;
        }
        
        // 3 elixir cards
        if (item == ModItems.CARD_ARCHERS ||
            item == ModItems.CARD_KNIGHT ||
            item == ModItems.CARD_MINIONS ||
            item == ModItems.CARD_ARROWS ||
            item == ModItems.CARD_DART_GOBLIN ||
            item == ModItems.CARD_GOBLIN_GANG ||
            item == ModItems.CARD_SKELETON_ARMY) {
            return 3;
        }
        
        // 4 elixir cards
        if (item == ModItems.CARD_BABY_DRAGON ||
            item == ModItems.CARD_MINI_PEKKA ||
            item == ModItems.CARD_FIREBALL ||
            item == ModItems.CARD_HOG_RIDER ||
            item == ModItems.CARD_NIGHT_WITCH) {
            return 4;
        }
        
        // 5 elixir cards
        if (item == ModItems.CARD_BARBARIAN ||
            item == ModItems.CARD_BARBARIANS ||
            item == ModItems.CARD_WITCH ||
            item == ModItems.CARD_WIZARD ||
            item == ModItems.CARD_BALLOON ||
            item == ModItems.CARD_MINION_HORDE ||
            item == ModItems.CARD_BOWLER) {
            return 5;
        }
        
        // 7 elixir cards
        if (item == ModItems.CARD_PEKKA ||
            item == ModItems.CARD_MEGA_KNIGHT) {
            return 7;
        }
        
        // 8 elixir cards
        if (item == ModItems.CARD_GOLEM) {
            return 8;
        }
        
        // Default cost for any unspecified cards
        return 3;
    }
}
