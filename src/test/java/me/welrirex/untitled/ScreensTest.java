package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import org.junit.jupiter.api.Test;

/**
 * The client's screens, opened and clicked as a player does in the launcher.
 */
class ScreensTest {

    private static final String EIGHT_CARDS = "click Archers\nclick Arrows\nclick Baby Dragon\nclick Balloon\n"
            + "click Barbarians\nclick Bats\nclick Bowler\nclick Dart Goblin\n";

    @Test
    void deckScreenSavesEightCardsOnTheServer() throws Exception {
        String out = Launcher.run("/deck gui\n" + EIGHT_CARDS + "click CONFIRM\n/deck view\n");
        assertTrue(out.contains("[Player1] ✓ Deck saved successfully!"), out);
        assertTrue(out.contains("[Player1] Your current deck (8/8 cards):"), out);
        assertTrue(out.contains("[Player1] 8. Dart Goblin"), out);
    }

    @Test
    void confirmingFewerThanEightCardsKeepsTheScreenOpen() throws Exception {
        String out = Launcher.run("/deck gui\nclick Archers\nclick CONFIRM\nframe\n/deck view\n");
        assertTrue(out.contains("Please select exactly 8 cards! (Currently: 1/8)"), out);
        assertTrue(out.substring(out.lastIndexOf("> frame")).contains("\"Selected: 1 / 8\""), out);
        assertFalse(out.contains("Your current deck"), out);
    }

    @Test
    void emoteChosenOnTheEmoteScreenIsShownByTheEmoteHud() throws Exception {
        String out = Launcher.run("/clash start\ntick 20\nslot 4\nuse\nframe\nclick Goblin Boohoo\ntick 5\nframe\n");
        assertTrue(out.contains("\"      SELECT EMOTE      \""), out);
        assertTrue(out.contains("[sound] play master untitled:goblin_boohoo"), out);
        assertTrue(out.substring(out.lastIndexOf("> frame")).contains("\"\\u0001\""), out);
    }
}
