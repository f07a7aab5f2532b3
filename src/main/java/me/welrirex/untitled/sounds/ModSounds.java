/*
 * Builds a set of class_3414 constants, one per name string, each produced by the private helper
 * registerSoundEvent while ModSounds is statically initialized. The field initializers run in
 * declaration order the first time the class is initialized, so all the calls to
 * class_2378.method_10230 happen together, before any field can be read. Apart from a log line,
 * registerModSounds has an empty body; calling it is what starts that initialization when nothing
 * else has touched the class yet. Other code reads the public constants directly.
 */
package me.welrirex.untitled.sounds;

import me.welrirex.untitled.Untitled;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Holds only static state: each constant is final, so it is assigned once during class
 * initialization and never reassigned.
 */
public class ModSounds {
    /**
     * Each initializer passes a lowercase name, and every name in this class is distinct, so each
     * constant gets its own id under the "untitled" namespace. For example, "goblin_boohoo" yields
     * the id built from "untitled" and "goblin_boohoo".
     */
    public static final class_3414 GOBLIN_BOOHOO_SOUND = registerSoundEvent("goblin_boohoo");
    public static final class_3414 HEHEHEHA_SOUND = registerSoundEvent("heheheha");
    public static final class_3414 PIGTWERK_SOUND = registerSoundEvent("pigtwerk");
    public static final class_3414 SKELETON_CRYING_SOUND = registerSoundEvent("skeletoncrying");

    public static final class_3414 ARCHERS_ATTACK = registerSoundEvent("archers_attack");
    public static final class_3414 ARCHERS_DEATH = registerSoundEvent("archers_death");
    public static final class_3414 ARCHERS_SPAWN = registerSoundEvent("archers_spawn");

    public static final class_3414 ARROWS = registerSoundEvent("arrows");

    public static final class_3414 BABY_DRAGON_ATTACK = registerSoundEvent("baby_dragon_attack");
    public static final class_3414 BABY_DRAGON_DEATH = registerSoundEvent("baby_dragon_death");
    public static final class_3414 BABY_DRAGON_FLAP = registerSoundEvent("baby_dragon_flap");
    public static final class_3414 BABY_DRAGON_SPAWN = registerSoundEvent("baby_dragon_spawn");

    public static final class_3414 BARBARIAN_ATTACK = registerSoundEvent("barbarian_attack");
    public static final class_3414 BARBARIAN_DEATH = registerSoundEvent("barbarian_death");
    public static final class_3414 BARBARIAN_SPAWN = registerSoundEvent("barbarian_spawn");

    public static final class_3414 BAT_ATTACK = registerSoundEvent("bat_attack");
    public static final class_3414 BAT_DEATH = registerSoundEvent("bat_death");
    public static final class_3414 BAT_SPAWN = registerSoundEvent("bat_spawn");

    public static final class_3414 BOWLER_ATTACK = registerSoundEvent("bowler_attack");
    public static final class_3414 BOWLER_DEATH = registerSoundEvent("bowler_death");
    public static final class_3414 BOWLER_SPAWN = registerSoundEvent("bowler_spawn");

    public static final class_3414 DART_GOBLIN_ATTACK = registerSoundEvent("dart_goblin_attack");
    public static final class_3414 DART_GOBLIN_DEATH = registerSoundEvent("dart_goblin_death");
    public static final class_3414 DART_GOBLIN_SPAWN = registerSoundEvent("dart_goblin_spawn");

    public static final class_3414 FIREBALL = registerSoundEvent("fireball");

    public static final class_3414 GIANT_SNOWBALL = registerSoundEvent("giant_snowball");

    public static final class_3414 GOBLIN_ATTACK = registerSoundEvent("goblin_attack");
    public static final class_3414 GOBLIN_DEATH = registerSoundEvent("goblin_death");
    public static final class_3414 GOBLIN_SPAWN = registerSoundEvent("goblin_spawn");

    public static final class_3414 GOLEM_ATTACK = registerSoundEvent("golem_attack");
    public static final class_3414 GOLEM_DEATH = registerSoundEvent("golem_death");
    public static final class_3414 GOLEM_SPAWN = registerSoundEvent("golem_spawn");
    /**
     * Groups that share a name prefix differ in size: this one adds golem_split alongside attack,
     * death and spawn, while others such as the_log hold two entries.
     */
    public static final class_3414 GOLEM_SPLIT= registerSoundEvent("golem_split");

    public static final class_3414 HOG_RIDER_ATTACK = registerSoundEvent("hog_rider_attack");
    public static final class_3414 HOG_RIDER_CHARGE_ATTACK = registerSoundEvent("hog_rider_charge_attack");
    public static final class_3414 HOG_RIDER_DEATH = registerSoundEvent("hog_rider_death");
    public static final class_3414 HOG_RIDER_SPAWN = registerSoundEvent("hog_rider_spawn");

    public static final class_3414 KNIGHT_ATTACK = registerSoundEvent("knight_attack");
    public static final class_3414 KNIGHT_DEATH = registerSoundEvent("knight_death");
    public static final class_3414 KNIGHT_SPAWN = registerSoundEvent("knight_spawn");

    public static final class_3414 MEGA_KNIGHT_ATTACK = registerSoundEvent("mega_knight_attack");
    public static final class_3414 MEGA_KNIGHT_DEATH = registerSoundEvent("mega_knight_death");
    public static final class_3414 MEGA_KNIGHT_SPAWN = registerSoundEvent("mega_knight_spawn");

    public static final class_3414 MINI_PEKKA_ATTACK = registerSoundEvent("mini_pekka_attack");
    public static final class_3414 MINI_PEKKA_DEATH = registerSoundEvent("mini_pekka_death");
    public static final class_3414 MINI_PEKKA_SPAWN = registerSoundEvent("mini_pekka_spawn");

    public static final class_3414 MINIONS_ATTACK = registerSoundEvent("minions_attack");
    public static final class_3414 MINIONS_DEATH = registerSoundEvent("minions_death");
    public static final class_3414 MINIONS_SPAWN = registerSoundEvent("minions_spawn");

    public static final class_3414 NIGHT_WITCH_ATTACK = registerSoundEvent("night_witch_attack");
    public static final class_3414 NIGHT_WITCH_DEATH = registerSoundEvent("night_witch_death");
    public static final class_3414 NIGHT_WITCH_SPAWN = registerSoundEvent("night_witch_spawn");

    public static final class_3414 BALLOON_ATTACK = registerSoundEvent("balloon_attack");
    public static final class_3414 BALLOON_DEATH = registerSoundEvent("balloon_death");
    public static final class_3414 BALLOON_SPAWN = registerSoundEvent("balloon_spawn");

    public static final class_3414 PEKKA_ATTACK = registerSoundEvent("pekka_attack");
    public static final class_3414 PEKKA_DEATH = registerSoundEvent("pekka_death");
    public static final class_3414 PEKKA_SPAWN = registerSoundEvent("pekka_spawn");

    public static final class_3414 SKELETON_ATTACK = registerSoundEvent("skeleton_attack");
    public static final class_3414 SKELETON_SPAWN = registerSoundEvent("skeleton_spawn");

    public static final class_3414 SPEAR_GOBLIN_ATTACK = registerSoundEvent("spear_goblin_attack");
    public static final class_3414 SPEAR_GOBLIN_DEATH = registerSoundEvent("spear_goblin_death");
    public static final class_3414 SPEAR_GOBLIN_SPAWN = registerSoundEvent("spear_goblin_spawn");

    public static final class_3414 THE_LOG_ROLL = registerSoundEvent("the_log_roll");
    public static final class_3414 THE_LOG_SPAWN = registerSoundEvent("the_log_spawn");

    public static final class_3414 WITCH_ATTACK = registerSoundEvent("witch_attack");
    public static final class_3414 WITCH_DEATH = registerSoundEvent("witch_death");
    public static final class_3414 WITCH_SPAWN = registerSoundEvent("witch_spawn");
    public static final class_3414 WITCH_SKELETON_SPAWN = registerSoundEvent("witch_skeleton_spawn");

    public static final class_3414 WIZARD_ATTACK = registerSoundEvent("wizard_attack");
    public static final class_3414 WIZARD_DEATH = registerSoundEvent("wizard_death");
    public static final class_3414 WIZARD_SPAWN = registerSoundEvent("wizard_spawn");


    /**
     * These two names use a different prefix from the groups above but go through the same helper
     * and the same namespace.
     */
    public static final class_3414 CLASH_ROYALE_MUSIC_GAME = registerSoundEvent("clash_royale_music_game");
    public static final class_3414 CLASH_ROYALE_MUSIC_OVERTIME = registerSoundEvent("clash_royale_music_overtime");


    /**
     * The field initializers above may call this method before its declaration because Java's
     * forward-reference limits apply to fields, not to method calls. Each constant holds whatever
     * class_2378.method_10230 returns here.
     */
    private static class_3414 registerSoundEvent(String name) {
        // The namespace "untitled" is a literal here, not read from the Untitled class, so changes
        // made elsewhere do not alter the ids.
        class_2960 id = class_2960.method_60655("untitled", name);
        // The same id object is used twice: it is passed directly to method_10230 together with
        // class_7923.field_41172, and it is also used to build the class_3414 through
        // method_47908. The id given to the call and the id inside the created value therefore
        // always match.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Calling this static method forces ModSounds to be initialized if it has not been already,
     * which runs every registerSoundEvent call above before the log line. A second call only logs
     * again, because a class is initialized at most once per class loader.
     */
    public static void registerModSounds() {
        // This message is written after all registration, because class initialization finishes
        // before the method body starts.
        Untitled.LOGGER.info("Registering Mod Sounds for untitled");
    }

}
