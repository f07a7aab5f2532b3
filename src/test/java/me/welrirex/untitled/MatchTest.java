/*
 * Runs timed scripts after /clash start and reads the HUD frames, entity listings and inventories
 * they print, cut out per echo by part. Elixir is read from the HUD text placed at x 364, the
 * phases from banner texts, and tower wear from exact health values. CardsTest reuses part for its
 * listings.
 */
package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import org.junit.jupiter.api.Test;

/**
 * The match running by itself once /clash start has run: elixir, timer and phases, rotation, the end.
 */
class MatchTest {

    /** What the launcher printed for the n-th (from 0) line that starts with the given input. */
    static String part(String out, String input, int n) {
        int start = -1;
        for (int i = 0; i <= n; i++) {
            // Each pass searches after the previous hit, so n = 2 takes the third echo; with fewer
            // than n + 1 echoes a -1 either restarts the search at the first or makes substring
            // fail.
            start = out.indexOf("> " + input, start + 1);
        }
        // The part ends before the next echo, or at the end of the output for the last input;
        // strip drops the trailing newline.
        int end = out.indexOf("\n> ", start + 1);
        return (end < 0 ? out.substring(start) : out.substring(start, end)).strip();
    }

    @Test
    void elixirRisesEvery56TicksAndACardSpendsIt() throws Exception {
        String out = Launcher.run("/clash start\nframe\ntick 55\nframe\ntick 1\nframe\n"
                + "/givecard knight\nlook 10 -1 16\nslot 5\nuse\nframe\n");
        assertTrue(part(out, "frame", 0).contains("\"8\" at (364, "), out);
        assertTrue(part(out, "frame", 1).contains("\"8\" at (364, "), out);
        assertTrue(part(out, "frame", 2).contains("\"9\" at (364, "), out);
        // 8 at start and still 8 after 55 ticks, 9 at tick 56, then 6 after the knight, which
        // costs 9 - 6 = 3.
        assertTrue(part(out, "frame", 3).contains("\"6\" at (364, "), out);
    }

    @Test
    void elixirHeldAtTheCapTakesTheFullGainTimeToComeBack() throws Exception {
        String out = Launcher.run("/clash start\ntick 200\n/givecard knight\nlook 10 -1 16\nslot 5\nuse\ntick 1\nframe\n");
        // 200 ticks would give 8 + 200 / 56 = 8 + 3 = 11, yet 7 + 3 = 10 after the knight: elixir
        // stopped at 10, and one tick later nothing has come back.
        assertTrue(part(out, "frame", 0).contains("\"7\" at (364, "), out);
    }

    @Test
    void timerRunsThroughThePhases() throws Exception {
        // Ticks add up to 2400, 3600, 4800 and 6020, each frame read at one of those points.
        String out = Launcher.run("/clash start\nentities\ntick 2400\nframe\ntick 1200\nframe\nentities\n"
                + "tick 1200\nframe\ntick 1220\nframe\nentities\n");
        assertTrue(part(out, "entities", 0).contains("health 20.0/20.0 saturation"), out);
        assertTrue(part(out, "frame", 0).contains("\"2x ELIXIR\""), out);
        assertTrue(part(out, "frame", 1).contains("\"OVERTIME!\""), out);
        // The saturation flag on the player line is gone by the overtime listing.
        assertTrue(part(out, "entities", 1).contains("health 20.0/20.0\n"), out);
        assertTrue(part(out, "frame", 2).contains("\"3x ELIXIR\""), out);
        assertTrue(part(out, "frame", 3).contains("\"FINAL PHASE\""), out);
        // 3002 = 3052 - 50 once the final phase has begun.
        assertTrue(part(out, "entities", 2).contains("tower 'tower' team clash_team_1 at (29.5, 0.0, 16.5) health 3002.0/3052.0"), out);
    }

    @Test
    void aTowerUpAtThreeMinutesWinsAndTheMatchEnds() throws Exception {
        String out = Launcher.run("join Player2\nas Player1\n/clash start\ntick 60\n/givecard mega_knight\nlook 10 -1 16\n"
                + "slot 5\nuse\ntick 450\nsleep 600\n/givecard mega_knight\nslot 6\nuse\ntick 3100\nframe\nentities\ninventory\ntick 120\n"
                + "inventory\nframe\nentities\n");
        assertTrue(part(out, "frame", 0).contains("\"YOU WON\""), out);
        // Both players are back at (0, 61, 0), Player2 still with saturation at that point.
        assertTrue(part(out, "entities", 0).endsWith("> entities\nplayer 'Player1' team - at (0.0, 61.0, 0.0) health 20.0/20.0\n"
                + "player 'Player2' team - at (0.0, 61.0, 0.0) health 20.0/20.0 saturation"), out);
        assertFalse(part(out, "inventory", 0).equals("> inventory"), out);
        assertTrue(part(out, "inventory", 1).equals("> inventory"), out);
        assertTrue(part(out, "frame", 1).matches("> frame\n  \"YOU WON\" at \\(\\d+, \\d+\\)"), out);
        // 120 ticks later the inventory is empty, the frame holds only YOU WON and no saturation
        // is left.
        assertFalse(part(out, "entities", 1).contains("saturation"), out);
    }

    @Test
    void aTieWithATowerDownOnEachSideGoesOnIntoTheFinalPhaseWhereTowersWearDownOnce() throws Exception {
        // Each side plays a mega knight toward the other's tower; a second pass swaps slot 5 for
        // slot 6.
        String knights = "/givecard mega_knight\nlook 10 -1 16\nslot 5\nuse\nas Player2\n/givecard mega_knight\n"
                + "look -10 -1 -16\nslot 5\nuse\nas Player1\n";
        String out = Launcher.run("join Player2\nas Player1\n/clash start\ntick 60\n" + knights + "tick 450\nsleep 600\n"
                + knights.replace("slot 5", "slot 6") + "tick 5530\nframe\nentities\n");
        assertTrue(part(out, "frame", 0).contains("\"FINAL PHASE\""), out);
        assertFalse(part(out, "frame", 0).contains("\"DRAW!\""), out);
        // 2952 = 3052 - 100.
        assertTrue(part(out, "entities", 0).contains("tower 'tower' team clash_team_1 at (29.5, 0.0, 16.5) health 2952.0/3052.0"), out);
    }

    @Test
    void aPlayedCardIsReplacedTenTicksLater() throws Exception {
        String out = Launcher.run("/clash start\ntick 100\ninventory\nlook 10 -1 16\nslot 2\nuse\ntick 9\ninventory\ntick 1\n"
                + "inventory\nframe\n");
        String played = part(out, "inventory", 0).lines().filter(l -> l.startsWith("slot 2:")).findFirst().orElseThrow();
        assertTrue(part(out, "inventory", 1).contains(played), out);
        assertFalse(part(out, "inventory", 2).contains(played), out);
        // Nine ticks after use the played card is still in slot 2; at ten it has been replaced by
        // another card.
        assertTrue(part(out, "inventory", 2).contains("slot 2: 1 untitled:card_"), out);
        // The HUD shows "Card Used!" at x 225.
        assertTrue(part(out, "frame", 0).contains("\"Card Used!\" at (225, "), out);
    }

    @Test
    void aLockedPlayerWhoFallsIsPutBackOnTheTower() throws Exception {
        String out = Launcher.run("/clash start\nmove 35 3 0\ntick 1\nentities\n");
        // One tick after moving off, the player is back on the tower spot set by /clash start.
        assertTrue(part(out, "entities", 0).contains("player 'Player1' team - at (35.5, 6.0, -0.5)"), out);
    }

    @Test
    void unitsGlowInTheirSideTeam() throws Exception {
        String out = Launcher.run("/clash start\n/givecard archers\nlook 10 -1 16\nslot 5\nuse\ntick 5\nentities\n");
        String entities = part(out, "entities", 0);
        assertTrue(entities.contains("archers 'archers' team clash_team_1"), out);
        // Every line other than the players and the echo, towers included, must show a clash team
        // and glowing.
        assertTrue(entities.lines().filter(l -> !l.startsWith("player") && !l.startsWith(">"))
                .allMatch(l -> l.contains(" team clash_team_") && l.contains(" glowing")), out);
    }

    @Test
    void droppedItemsAreGoneOnTheNextTick() throws Exception {
        String out = Launcher.run("/clash start\nslot 0\ndrop\nentities\ntick 1\nentities\n");
        assertTrue(part(out, "entities", 0).contains("item 'item'"), out);
        // The item dropped from slot 0 is listed at once and gone one tick later.
        assertFalse(part(out, "entities", 1).contains("item 'item'"), out);
    }
}
