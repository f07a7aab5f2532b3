/*
 * Checks the HUD text in a `frame` dump before and after /clash start, and the side towers' health
 * in an `entities` listing.
 */
package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import org.junit.jupiter.api.Test;

/**
 * What the mixins change: the in-game HUD draws the match HUDs, and big units keep health above 1024.
 */
class HudTest {

    @Test
    void inGameHudDrawsTheMatchHuds() throws Exception {
        String out = Launcher.run("frame\n/clash start\nframe\ntick 20\nframe\n");
        // A frame before the match draws nothing, so the next echo follows it at once.
        assertTrue(out.contains("> frame\n> /clash start"), out);
        String first = out.substring(out.indexOf("> frame", out.indexOf("/clash start")), out.indexOf("> tick"));
        assertTrue(first.contains("\"3:00\""), out);
        assertTrue(first.contains("\"8\" at (364, "), out);
        assertTrue(first.contains("\"Up Next\""), out);
        assertTrue(first.contains("\"12208/12208\""), out);
        // Twenty ticks take the timer from 3:00 to 2:59.
        assertTrue(out.substring(out.lastIndexOf("> frame")).contains("\"2:59\""), out);
    }

    @Test
    void sideTowersKeepTheirHealthAbove1024() throws Exception {
        String out = Launcher.run("/clash start\nentities\n");
        // 3052 is above 1024, so a health clamped at 1024 would not match.
        long towers = out.lines().filter(l -> l.startsWith("tower ") && l.contains(" health 3052.0/3052.0")).count();
        assertEquals(4, towers, out);
    }
}
