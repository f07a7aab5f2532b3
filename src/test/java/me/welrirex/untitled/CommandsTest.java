/*
 * Runs command scripts through the launcher and asserts on the lines echoed to the player,
 * including the style markers printed in braces such as {red} or {yellow,bold}. after cuts the
 * output from the last echo of an input, so the final run of a repeated input is the one checked.
 * Matches are set up with /clash start, which deals cards, builds towers and places players, and
 * undone with /clash stop.
 */
package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import org.junit.jupiter.api.Test;

/**
 * Each command as a player types it in the launcher, asserting what the player sees.
 */
class CommandsTest {

    /**
     * The slice runs to the end of the output, so an exact comparison only works when that input
     * is the script's last.
     */
    private static String after(String out, String line) {
        return out.substring(out.lastIndexOf("> " + line));
    }

    @Test
    void creditPrintsFrameThenTitle() throws Exception {
        String out = Launcher.run("/credit\n");
        int frame = out.indexOf("[Player1] ═══");
        int title = out.indexOf(" IN MINECRAFT {yellow,bold}");
        // The newline before the title is the first newline after the frame, so the title is on
        // the very next line.
        assertTrue(frame >= 0 && title > frame && out.lastIndexOf("\n", title) == out.indexOf("\n", frame), out);
        assertTrue(out.contains("═══ {gold}"), out);
        // The credit line carries a click action that opens a link and a hover text, both printed
        // as brace markers.
        assertTrue(out.contains("Rivenmoor {Rivenmoor: white,underline} {click open_url https://www.youtube.com/@Rivenmoor}"
                + " {hover Open Rivenmoor {gray}}"), out);
    }

    @Test
    void givecardGivesKnownCards() throws Exception {
        String out = Launcher.run("/givecard knight\n/givecard nosuchcard\ninventory\n");
        assertTrue(out.contains("[Player1] Gave knight card to Player1"), out);
        assertTrue(out.contains("[Player1] Unknown card: nosuchcard {red}"), out);
        // Exact match: only slot 0 holds one knight card; the unknown card added nothing.
        assertEquals("slot 0: 1 untitled:card_knight\n", after(out, "inventory")
                .replace("> inventory\n", ""));
    }

    @Test
    void giveemoteAndTestemote() throws Exception {
        String out = Launcher.run("/giveemote\ninventory\n/testemote\nentities\n");
        assertTrue(out.contains("[Player1] Gave you a Goblin Boohoo emote! Right-click to use it."), out);
        assertTrue(out.contains("slot 0: 1 untitled:goblin_boohoo_emote"), out);
        assertTrue(out.contains("[Player1] Spawned test emote at: 0.0, 1.0, 2.0"), out);
        assertTrue(out.contains("emote 'Test Emote' team - at (0.0, 1.0, 2.0)"), out);
    }

    @Test
    void towerHealthSumsTheFourSideTowers() throws Exception {
        String out = Launcher.run("/clash start\n/towerhealth\n");
        // 12208 = 4 × 3052, the four side towers at full health.
        assertTrue(out.contains("[Player1] Tower Health: 12208/12208 (100.0%)"), out);
    }

    @Test
    void deckCommandsAnswerAsTheCodeSays() throws Exception {
        String out = Launcher.run("/deck view\n/deck add nosuch\n/deck add knight\n/deck add archers\n/clash start\n/deck view\n"
                + "/deck remove knight\n/deck clear\n/deck remove knight\n");
        assertTrue(out.contains("[Player1] You don't have a deck saved!"), out);
        assertTrue(out.contains("[Player1] Unknown card: nosuch {red}"), out);
        assertTrue(out.contains("[Player1] Added knight to your deck! (1/8 cards)"), out);
        assertTrue(out.contains("[Player1] Added archers to your deck! (2/8 cards)"), out);
        // The two cards added before /clash start are still listed after it, in the order added.
        assertTrue(out.contains("[Player1] Your current deck (2/8 cards):\n[Player1] 1. Knight\n[Player1] 2. Archers\n"), out);
        assertTrue(out.contains("[Player1] Removed knight from your deck! (1/8 cards)"), out);
        assertTrue(out.contains("[Player1] Cleared your deck!"), out);
        // Removing a card again after /deck clear gives the not-in-deck error.
        assertTrue(out.contains("[Player1] Card knight is not in your deck! {red}"), out);
    }

    @Test
    void deckAddToASavedDeckIsRefusedWhenFull() throws Exception {
        // Eight picks and CONFIRM save a full deck, as ScreensTest checks, before the add is
        // tried.
        String out = Launcher.run("/deck gui\nclick Archers\nclick Arrows\nclick Baby Dragon\nclick Balloon\nclick Barbarians\n"
                + "click Bats\nclick Bowler\nclick Dart Goblin\nclick CONFIRM\n/deck add knight\n");
        assertTrue(out.contains("[Player1] Your deck is full! Use /deck remove <card> to remove a card first. {red}"), out);
    }

    @Test
    void clashStartWithOnePlayerSetsUpTheMatch() throws Exception {
        String out = Launcher.run("/clash start\n/clash start\ninventory\nentities\n");
        // The second start falls within the cooldown; either 9 or 10 seconds left is accepted.
        assertTrue(out.matches("(?s).*\\[Player1] /clash start is on cooldown: (9|10)s remaining.*"), out);
        String inventory = after(out, "inventory");
        // Slots 0 to 3 each hold one dealt card.
        for (int slot = 0; slot < 4; slot++) {
            assertTrue(inventory.matches("(?s).*slot " + slot + ": 1 untitled:card_\\w+.*"), out);
        }
        assertTrue(inventory.contains("slot 4: 1 untitled:emote_button"), out);
        String entities = after(out, "entities");
        assertTrue(entities.contains("player 'Player1' team - at (35.5, 6.0, -0.5)"), out);
        assertEquals(4, entities.lines().filter(l -> l.startsWith("tower ")).count(), out);
        // "tower " with a space does not match king_tower lines, so the two counts are apart.
        assertEquals(2, entities.lines().filter(l -> l.startsWith("king_tower ")).count(), out);
    }

    @Test
    void clashStartWithTwoPlayersPutsTheSecondOnTheOtherSide() throws Exception {
        String out = Launcher.run("join Player2\njoin Player3\nas Player1\n/clash start\nentities\nas Player3\ninventory\n");
        assertTrue(out.contains("player 'Player1' team - at (35.5, 6.0, -0.5)"), out);
        // Player2 is placed on the opposite tower, mirrored across the arena.
        assertTrue(out.contains("player 'Player2' team - at (-34.5, 6.0, 0.5)"), out);
        // A third player is not in the match: not placed, locked, fed or dealt cards.
        assertTrue(out.contains("player 'Player3' team - at (0.0, 0.0, 0.0) health 20.0/20.0\n"), out);
        assertEquals("> inventory\n", after(out, "inventory"));
    }

    @Test
    void clashStopResetsPlayersAndRemovesTheMatch() throws Exception {
        String out = Launcher.run("/clash start\n/testemote\n/clash stop\ninventory\nentities\n");
        assertTrue(out.contains("[Player1] Clash mode stopped. Tower destroyed."), out);
        // Nothing is listed between the inventory echo and the next echo.
        assertEquals("> inventory\n", after(out, "inventory").substring(0, after(out, "inventory").indexOf("> entities")));
        // Only Player1 remains, moved to (0, 61, 0); the towers and the test emote are gone.
        assertEquals("> entities\nplayer 'Player1' team - at (0.0, 61.0, 0.0) health 20.0/20.0\n", after(out, "entities"));
    }

    @Test
    void clashCommandsNeedAPlayer() throws Exception {
        String out = Launcher.run("console /clash start\nconsole /clash stop\n");
        // Both console lines are refused with the same red message.
        assertEquals(2, out.lines().filter(l -> l.equals("[Server] This command can only be used by a player. {red}")).count(), out);
        assertFalse(out.contains("Exception"), out);
    }
}
