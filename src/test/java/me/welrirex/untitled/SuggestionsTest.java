package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import org.junit.jupiter.api.Test;

/**
 * What Tab offers in the chat box while a command is typed.
 */
class SuggestionsTest {

    @Test
    void cardArgumentsSuggestTheCardsStartingWithWhatWasTyped() throws Exception {
        // Offers are filtered by the typed prefix and sorted, e.g. "mi" gives mini_pekka,
        // minion_horde, minions.
        String out = Launcher.run("suggest /givecard mi\nsuggest /deck add sk\n");
        assertTrue(out.contains("> suggest /givecard mi\nmini_pekka minion_horde minions\n"), out);
        assertTrue(out.contains("> suggest /deck add sk\nskeleton_army skeletons\n"), out);
    }
}
