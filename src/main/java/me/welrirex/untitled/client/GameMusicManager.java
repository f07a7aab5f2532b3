package me.welrirex.untitled.client;

import me.welrirex.untitled.sounds.ModSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;

/**
 * Manages Clash Royale background music playback during games
 */
@Environment(EnvType.CLIENT)
public class GameMusicManager {
    
    private static class_1113 currentMusic = null;
    private static boolean isPlayingGameMusic = false;
    private static boolean isPlayingOvertimeMusic = false;
    
    /**
     * Starts playing the normal game music
     */
    public static void startGameMusic() {
        // Stop any currently playing music
        stopAllMusic();
        
        // Without a local player there is nothing to play for, so this leaves currentMusic null
        // and both flags false, as set by stopAllMusic above.
        if (class_310.method_1551().field_1724 == null) return;
        
        class_310 client = class_310.method_1551();
        class_3414 gameMusic = ModSounds.CLASH_ROYALE_MUSIC_GAME;
        
        // Create music instance
        currentMusic = class_1109.method_25466(gameMusic);
        // The same instance is kept in currentMusic because stopAllMusic can only stop the exact
        // instance that was passed here.
        client.method_1483().method_4873(currentMusic);
        
        // The two flags are kept mutually exclusive; at most one of them is true at a time.
        isPlayingGameMusic = true;
        isPlayingOvertimeMusic = false;
    }
    
    /**
     * Starts playing the overtime game music
     */
    public static void startOvertimeMusic() {
        // Stop any currently playing music
        stopAllMusic();
        
        // Returning here leaves no music playing and both flags false, since stopAllMusic already
        // ran.
        if (class_310.method_1551().field_1724 == null) return;
        
        class_310 client = class_310.method_1551();
        class_3414 overtimeMusic = ModSounds.CLASH_ROYALE_MUSIC_OVERTIME;
        
        // Create music instance
        currentMusic = class_1109.method_25466(overtimeMusic);
        // Kept in currentMusic so a later stopAllMusic or start call can stop this exact instance.
        client.method_1483().method_4873(currentMusic);
        
        isPlayingGameMusic = false;
        isPlayingOvertimeMusic = true;
    }
    
    /**
     * Stops all playing music
     */
    public static void stopAllMusic() {
        // Stopping is skipped when nothing was started or the sound manager is not available yet;
        // the flags are still cleared below.
        if (currentMusic != null && class_310.method_1551().method_1483() != null) {
            class_310.method_1551().method_1483().method_4870(currentMusic);
            currentMusic = null;
        }
        
        // Both flags are reset even when nothing was stopped, so callers always see a consistent
        // "not playing" state afterwards.
        isPlayingGameMusic = false;
        isPlayingOvertimeMusic = false;
    }
    
    /**
     * Checks if game music is currently playing
     */
    public static boolean isPlayingGameMusic() {
        return isPlayingGameMusic;
    }
    
    /**
     * Checks if overtime music is currently playing
     */
    public static boolean isPlayingOvertimeMusic() {
        return isPlayingOvertimeMusic;
    }
}
