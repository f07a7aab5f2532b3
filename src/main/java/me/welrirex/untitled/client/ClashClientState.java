/*
 * Holds one static clash-mode flag, which CenterMessageHud reads to decide whether ordinary
 * banners are drawn.
 */
package me.welrirex.untitled.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClashClientState {
    private static boolean clashMode = false;

    public static boolean isClashMode() {
        return clashMode;
    }

    public static void setClashMode(boolean value) {
        clashMode = value;
        // This branch runs on every call, even when the value is unchanged, so a repeated true
        // shows GAME STARTED for 3000 ms again and calls startGameMusic again.
        if (value) {
            CenterMessageHud.showMessage("GAME STARTED", 3000);
            GameMusicManager.startGameMusic();
        } else {
            GameMusicManager.stopAllMusic();
        }
    }
}
