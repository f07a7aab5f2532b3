/*
 * Drives whole matches through the launcher with text scripts and checks unit behaviour from the
 * printed `entities` listings and HUD frames. MATCH joins a second player and starts the match as
 * Player1, so Player1's units fall on team clash_team_1 and Player2's on clash_team_2. play then
 * has a player give itself a card, aim at a block and use it. Listings are cut out of the output
 * by MatchTest.part, count and line pick lines by their type prefix, and health values are read
 * with a regex on the " health current/max" part of a line.
 */
package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Playing cards in a match of two players, and the units fighting by their own code.
 */
class CardsTest {

    /** Two players in a match; the given player gives itself the card and plays it at the block. */
    private static String play(String as, String card, String block) {
        // Each step is one launcher input line; slot 5 is where a card given during a match is
        // expected to be, after the four dealt cards and the emote button in slots 0 to 4.
        return "as " + as + "\n/givecard " + card + "\nlook " + block + "\nslot 5\nuse\n";
    }

    /**
     * Player2 joins before the start so the match has two sides, then typing switches back to
     * Player1, who starts it.
     */
    private static final String MATCH = "join Player2\nas Player1\n/clash start\n";

    /** The lines of the n-th (from 0) `entities` listing. */
    private static List<String> entities(String out, int n) {
        // Skips the "> entities" echo that part keeps, leaving one line per entity.
        return MatchTest.part(out, "entities", n).lines().skip(1).toList();
    }

    private static long count(List<String> entities, String type) {
        // The type must be followed by a space and a quote, so "arrow" does not also count
        // "arrows" lines.
        return entities.stream().filter(l -> l.startsWith(type + " '")).count();
    }

    private static String line(List<String> entities, String start) {
        // Gives an empty string when nothing matches, so a missing unit fails the later contains
        // check instead of throwing.
        return entities.stream().filter(l -> l.startsWith(start)).findFirst().orElse("");
    }

    @Test
    void cardsSpawnTheirUnitsAndHarmlessMistakesChangeNothing() throws Exception {
        String out = Launcher.run(play("Player1", "knight", "10 -1 10") + "entities\n" + MATCH
                + "/givecard archers\n/givecard goblin\nlook 10 -1 10\nslot 5\nuse\nslot 6\nuse\nentities\nsleep 600\nuse\n"
                + "/givecard golem\n/givecard knight\nslot 5\nsleep 600\nuse\nslot 6\nlook 0 -1 0\nsleep 600\nuse\nframe\nentities\n");
        // The knight played before /clash start spawns nothing.
        assertEquals(0, count(entities(out, 0), "knight"), out);
        assertEquals(2, count(entities(out, 1), "archers"), out);
        // Goblins used straight after the archers are absent here; the same slot used again after
        // the sleep gives three goblins by the last listing.
        assertEquals(0, count(entities(out, 1), "goblin"), out);
        List<String> last = entities(out, 2);
        assertEquals(2, count(last, "archers"), out);
        assertEquals(3, count(last, "goblin"), out);
        // Neither the golem nor the knight aimed at 0 -1 0 appears, and the last frame shows
        // elixir 3 at x 364, the HUD spot MatchTest reads elixir from.
        assertEquals(0, count(last, "golem") + count(last, "knight"), out);
        assertTrue(last.stream().filter(l -> l.startsWith("archers") || l.startsWith("goblin"))
                .allMatch(l -> l.contains(" team clash_team_1 ")), out);
        assertTrue(out.substring(out.lastIndexOf("> frame")).contains("\"3\" at (364"), out);
    }

    @Test
    void knightWalksToTheEnemyTowerAndHitsIt() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "knight", "10 -1 16") + "tick 400\nentities\n");
        // The enemy side tower on the z = 16.5 lane.
        String tower = line(entities(out, 0), "tower 'tower' team clash_team_2 at (-28.5, 0.0, 16.5)");
        float health = Float.parseFloat(tower.replaceAll(".* health ([0-9.]+)/.*", "$1"));
        // Each knight hit takes 201 from the full 3052, so health must sit a whole number of hits
        // below full: two hits give 3052 - 402 = 2650.
        assertTrue(health < 3052 && (3052 - health) % 201 == 0, out);
    }

    @Test
    void troopsThatMeetFightUntilOneFalls() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "knight", "10 -1 18") + play("Player2", "mini_pekka", "-6 -1 18")
                + "tick 40\nentities\ntick 210\nentities\n");
        // After 40 ticks the knight has lost 1684 - 964 = 720.
        assertTrue(line(entities(out, 0), "knight").contains(" health 964.0/1684.0"), out);
        assertEquals(0, count(entities(out, 1), "knight"), out);
        // (29.5, 0.0, 16.5) is clash_team_1's side tower, as MatchTest shows, so the mini_pekka
        // went on to it after the knight fell.
        assertTrue(line(entities(out, 1), "mini_pekka").contains(" at (29.5, 0.0, 16.5)"), out);
    }

    @Test
    void troopHittingATowerTurnsOnAnEnemyTroopThatComes() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "knight", "10 -1 16") + "tick 250\n"
                + play("Player2", "knight", "-20 -1 16") + "tick 60\nentities\n");
        // Player2's knight at 1483 = 1684 - 201 has taken exactly one knight hit, so Player1's
        // knight left the tower to strike it.
        assertTrue(line(entities(out, 0), "knight 'knight' team clash_team_2").contains("health 1483.0/1684.0"), out);
    }

    @Test
    void aTroopOnTheFarSideWalksStraightToAnEnemyTowerOnThatSide() throws Exception {
        String out = Launcher.run("/clash start\n/givecard knight\nmove -10 3 0\nlook -22 -1 -1\nslot 5\nuse\ntick 40\nentities\n");
        // With no join there is one player; the knight played from x -10 ends up on the negative-z
        // lane at x -26.3.
        assertTrue(line(entities(out, 0), "knight").contains(" at (-26.3, 0.0, -11.5)"), out);
    }

    @Test
    void aHogRiderOnATowerKeepsHittingItWhenAnEnemyTroopComes() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "hog_rider", "5 -1 16") + "tick 100\nentities\n"
                + play("Player2", "knight", "-22 -1 18") + "tick 40\nentities\n");
        String tower = "tower 'tower' team clash_team_2 at (-28.5, 0.0, 16.5)";
        // The tower line differs between the two listings, so it still lost health after the enemy
        // knight arrived.
        assertFalse(line(entities(out, 1), tower).equals(line(entities(out, 0), tower)), out);
    }

    @Test
    void archersHitTheTowerFromRange() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "archers", "5 -1 16") + "tick 60\nentities\n");
        List<String> listing = entities(out, 0);
        assertFalse(line(listing, "tower 'tower' team clash_team_2 at (-28.5, 0.0, 16.5)").contains("health 3052.0"), out);
        // The tower lost health while every archer stayed at x above -20, short of the tower at x
        // -28.5.
        assertTrue(listing.stream().filter(l -> l.startsWith("archers"))
                .allMatch(l -> Double.parseDouble(l.replaceAll(".* at \\((-?[0-9.]+),.*", "$1")) > -20), out);
    }

    @Test
    void hogRiderGoesForTowersAndKnightsCannotHitMinions() throws Exception {
        String out = Launcher.run(MATCH + play("Player2", "knight", "-10 -1 16") + play("Player1", "hog_rider", "10 -1 16")
                + "tick 150\nentities\n");
        // The hog rider stands on the tower's spot and the knight in its path is still at full
        // 1684.
        assertTrue(line(entities(out, 0), "hog_rider").contains(" at (-28.5, 0.0, 16.5)"), out);
        assertTrue(line(entities(out, 0), "knight").contains(" health 1684.0/1684.0"), out);
        // The minions kill the knight before any tower reaches them: each of the three is untouched.
        out = Launcher.run(MATCH + play("Player2", "knight", "-10 -1 16") + play("Player1", "minions", "10 -1 16")
                + "tick 90\nentities\n");
        List<String> listing = entities(out, 0);
        assertTrue(line(listing, "knight").contains(" health 0.0/1684.0"), out);
        assertEquals(3, listing.stream().filter(l -> l.startsWith("minions") && l.contains(" health 229.0/229.0")).count(), out);
    }

    @Test
    void aThrownSpearMovesByItsVelocityOncePerTick() throws Exception {
        String out = Launcher.run("/clash start\n/givecard spear_goblin\nlook 10 -1 16\nslot 5\nuse\ntick 70\nentities\ntick 1\nentities\n");
        assertTrue(line(entities(out, 0), "spear_projectile").contains(" at (-25.2, 4.0, 19.4)"), out);
        // The two listings are one tick apart, so the spear's per-tick step, to one decimal, is
        // (-1.1, -0.1, +0.2).
        assertTrue(line(entities(out, 1), "spear_projectile").contains(" at (-26.3, 3.9, 19.6)"), out);
    }

    @Test
    void witchesCallTheirUnits() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "witch", "10 -1 16") + "tick 200\nentities\n");
        // The witch is expected to add skeleton entities, the night witch bat entities.
        assertTrue(count(entities(out, 0), "skeleton") > 0, out);
        out = Launcher.run(MATCH + play("Player1", "night_witch", "10 -1 16") + "tick 200\nentities\n");
        assertTrue(count(entities(out, 0), "bat") > 0, out);
    }

    @Test
    void aGolemTakesATowerWakesTheKingTowerAndSplitsInTwoFullHalves() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "golem", "10 -1 16") + "tick 525\nentities\ntick 125\nentities\n");
        assertTrue(line(entities(out, 0), "golem").contains("/3800.0"), out);
        // At tick 525 the golem still has max 3800 and only three side towers of four remain.
        assertEquals(3, count(entities(out, 0), "tower"), out);
        // One half starts full; the other is already under the woken king tower's fire.
        List<String> halves = entities(out, 1).stream().filter(l -> l.startsWith("golem")).toList();
        // 2 × 1900 = 3800, so each half carries half the original max.
        assertEquals(2, halves.stream().filter(l -> l.contains("/1900.0")).count(), out);
        assertEquals(1, halves.stream().filter(l -> l.contains(" health 1900.0/1900.0")).count(), out);
    }

    @Test
    void fireballSparesTheCastersTroopsAndArrowsRainAndGo() throws Exception {
        String out = Launcher.run(MATCH + play("Player1", "knight", "10 -1 16") + "tick 200\n"
                + play("Player1", "fireball", "-29 -1 16") + "entities\ntick 100\nentities\n");
        float before = Float.parseFloat(line(entities(out, 0), "knight").replaceAll(".* health ([0-9.]+)/.*", "$1"));
        float after = Float.parseFloat(line(entities(out, 1), "knight").replaceAll(".* health ([0-9.]+)/.*", "$1"));
        // The knight's loss across the fireball and the next 100 ticks must be a whole multiple of
        // 110, while the enemy tower's health ends in .7 of 3052.
        assertEquals(0, (before - after) % 110, out);
        assertTrue(line(entities(out, 1), "tower 'tower' team clash_team_2 at (-28.5, 0.0, 16.5)").contains(".7/3052.0"), out);
        out = Launcher.run(MATCH + play("Player1", "arrows", "-20 -1 0") + "tick 20\nentities\ntick 80\nentities\n");
        // 50 arrow entities at tick 20 and none at tick 100; the quote after the type keeps
        // "arrows" lines out of the count.
        assertEquals(50, count(entities(out, 0), "arrow"), out);
        assertEquals(0, count(entities(out, 1), "arrow"), out);
    }

    @Test
    void theLogRollsThroughEnemies() throws Exception {
        String out = Launcher.run(MATCH + play("Player2", "knight", "-10 -1 16") + "tick 20\n"
                + play("Player1", "the_log", "5 -1 16") + "tick 30\nentities\n");
        assertFalse(line(entities(out, 0), "knight").contains("health 1684.0"), out);
        assertEquals(1, count(entities(out, 0), "log"), out);
        // The log is still in the listing with its walk animation looping after rolling through
        // the knight.
        assertTrue(line(entities(out, 0), "log").contains("[walk_controller: walk (loop)]"), out);
    }
}
