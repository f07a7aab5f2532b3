/*
 * Creates and registers every card, emote, emote-button and logo item as a static final constant
 * under the "untitled" namespace. Each one is built from fresh settings with method_7889(1).
 * Registration runs in the field initializers when the class is first loaded.
 * CardItem.getElixirCost and other code compare items against these exact constants.
 */
package me.welrirex.untitled.items;

import me.welrirex.untitled.Untitled;
import me.welrirex.untitled.sounds.ModSounds;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Each field holds whatever registerItem returns for its instance, and identity checks
     * elsewhere rely on that object. Registry paths are the card names in lowercase with a card_
     * prefix, for example "card_archers".
     */
    public static final class_1792 CARD_ARCHERS = registerItem("card_archers", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_ARROWS = registerItem("card_arrows", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_FIREBALL = registerItem("card_fireball", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_GOLEM = registerItem("card_golem", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_KNIGHT = registerItem("card_knight", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_MEGA_KNIGHT = registerItem("card_mega_knight", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_MINIONS = registerItem("card_minions", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_THE_LOG = registerItem("card_the_log", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_WITCH = registerItem("card_witch", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_WIZARD = registerItem("card_wizard", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_MINI_PEKKA = registerItem("card_mini_pekka", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_PEKKA = registerItem("card_pekka", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_HOG_RIDER = registerItem("card_hog_rider", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_GOBLIN = registerItem("card_goblin", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_BARBARIAN = registerItem("card_barbarian", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_BALLOON = registerItem("card_balloon", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_NIGHT_WITCH = registerItem("card_night_witch", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_BABY_DRAGON = registerItem("card_baby_dragon", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_DART_GOBLIN = registerItem("card_dart_goblin", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_SPEAR_GOBLIN = registerItem("card_spear_goblin", new CardItem(new class_1792.class_1793().method_7889(1)));
    /**
     * CARD_BARBARIAN and CARD_BARBARIANS are separate items with separate paths, and getElixirCost
     * prices both at 5.
     */
    public static final class_1792 CARD_BARBARIANS = registerItem("card_barbarians", new CardItem(new class_1792.class_1793().method_7889(1)));
    
    public static final class_1792 CARD_BATS = registerItem("card_bats", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_GIANT_SNOWBALL = registerItem("card_giant_snowball", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_GOBLIN_GANG = registerItem("card_goblin_gang", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_MINION_HORDE = registerItem("card_minion_horde", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_SKELETON_ARMY = registerItem("card_skeleton_army", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_SKELETONS = registerItem("card_skeletons", new CardItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CARD_BOWLER = registerItem("card_bowler", new CardItem(new class_1792.class_1793().method_7889(1)));
    
    // Emotes
    public static final class_1792 GOBLIN_BOOHOO_EMOTE = registerItem("goblin_boohoo_emote", 
        new EmoteItem(new class_1792.class_1793().method_7889(1), "goblinboohoo", 100, ModSounds.GOBLIN_BOOHOO_SOUND));
    
    // Emote Button
    public static final class_1792 EMOTE_BUTTON = registerItem("emote_button", 
        new EmoteButtonItem(new class_1792.class_1793().method_7889(1)));
    
    // Logo
    public static final class_1792 LOGO = registerItem("logo", new LogoItem(new class_1792.class_1793().method_7889(1)));
    
    /**
     * Builds an identifier from the fixed "untitled" namespace and the given path, then adds the
     * item to class_7923.field_41178 under that identifier. Names must therefore be unique within
     * this class.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("untitled", name), item);
    }
    
    /**
     * The body only logs. Calling any static method of ModItems forces its static initializers to
     * run first, so every field above is registered by the time this returns. It must be called
     * before the items are needed.
     */
    public static void registerModItems() {
        Untitled.LOGGER.info("Registering Mod Items for untitled");
    }
}
