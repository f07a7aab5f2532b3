package me.welrirex.untitled;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What the player sees and hears beside the HUDs: music, the resource pack, the entity renderers.
 */
class ClientViewTest {

    @Test
    void musicPlaysSwitchesAtOvertimeAndStopsAtTheEnd() throws Exception {
        String out = Launcher.run("/clash start\ntick 3599\ntick 1\ntick 4000\n");
        String start = out.substring(out.indexOf("> /clash start\n"), out.indexOf("> tick 3599"));
        assertTrue(Pattern.compile("\\[sound] play ambient untitled:\\w+_music_game\n").matcher(start).find(), out);
        String overtime = out.substring(out.indexOf("> tick 1\n"), out.indexOf("> tick 4000"));
        assertTrue(Pattern.compile("\\[sound] stop ambient untitled:\\w+_music_game\n"
                + "\\[sound] play ambient untitled:\\w+_music_overtime\n").matcher(overtime).find(), out);
        assertTrue(Pattern.compile("\\[sound] stop ambient untitled:\\w+_music_overtime\n")
                .matcher(out.substring(out.indexOf("> tick 4000"))).find(), out);
    }

    @Test
    void theResourcePackIsCopiedAndEnabledOnClientStart(@TempDir Path gameDir) throws Exception {
        String pack;
        try (Stream<Path> packs = Files.list(Path.of("src/main/resources/resourcepacks"))) {
            pack = packs.findFirst().orElseThrow().getFileName().toString();
        }
        System.setProperty("host.gameDir", gameDir.toString());
        String out;
        try {
            out = Launcher.run("");
        } finally {
            System.clearProperty("host.gameDir");
        }
        assertTrue(out.contains("Resource pack enabled: file/" + pack), out);
        assertTrue(Files.isRegularFile(gameDir.resolve("resourcepacks").resolve(pack)), out);
    }

    @Test
    void eachEntityIsRenderedThroughItsRenderer() throws Exception {
        String out = Launcher.run("/clash start\n/givecard knight\nlook 10 -1 16\nslot 5\nuse\ntick 5\nentities\ntick 200\n"
                + "entities\n");
        assertTrue(out.contains("knight 'knight' team clash_team_1 at (9.0, 0.0, 16.4) health 1684.0/1684.0 glowing"
                + " [controller: animation.walk (loop)]"), out);
        assertTrue(out.substring(out.lastIndexOf("> entities")).contains("[controller: animation.attack (play_once)]"), out);
    }

    @Test
    void anOpponentsEmoteIsShownInTheMiddleOfTheScreen() throws Exception {
        String out = Launcher.run("join Player2\nas Player1\n/clash start\nas Player2\n/giveemote\nslot 5\nuse\ntick 5\nframe\n");
        assertTrue(out.contains("[sound] play master untitled:goblin_boohoo"), out);
        assertTrue(out.substring(out.lastIndexOf("> frame")).contains("\"\\u0001\" at (474, 220)"), out);
    }
}
