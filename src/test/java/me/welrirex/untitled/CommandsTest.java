package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import org.junit.jupiter.api.Test;

/**
 * Each command as a player types it in the launcher, asserting what the player sees.
 */
class CommandsTest {

    @Test
    void creditPrintsFrameThenTitle() throws Exception {
        String out = Launcher.run("/credit\n");
        int frame = out.indexOf("[Player1] ═══");
        int title = out.indexOf("[Player1]          CLASH ROYALE IN MINECRAFT");
        assertTrue(frame >= 0 && title > frame, out);
        assertTrue(out.contains("Rivenmoor {Rivenmoor: white,underline} {click open_url https://www.youtube.com/@Rivenmoor}"), out);
    }

    @Test
    void towerHealthSumsTheFourSideTowers() throws Exception {
        String out = Launcher.run("/clash start\n/towerhealth\n");
        assertTrue(out.contains("[Player1] Tower Health: 12208/12208 (100.0%)"), out);
    }
}
