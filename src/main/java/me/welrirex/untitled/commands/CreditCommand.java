/*
 * Registers a chat command that prints a fixed credits listing, sending each line to the invoking
 * player or, when no player stands behind the command, to the command source itself. register adds
 * the literal "credit" to the Brigadier dispatcher with executeCredit as its handler.
 * executeCredit resolves the player once, then emits the banner and each credit section in a fixed
 * order, each written twice: once for the player and once for the source. Every linked name comes
 * from clickableName, which turns a display name and a URL into a component whose click opens that
 * URL and whose hover shows a short label. Nothing is kept between runs, so each invocation
 * rebuilds every component from the string literals.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Holds no state: both entry points are static and the whole listing lives as literals inside
 * executeCredit, so changing a credit means editing code and rebuilding.
 */
public class CreditCommand {
    
    /**
     * Builds the command tree once, at registration time. The tree is a single literal node with
     * no argument nodes, so text typed after the command name fails to parse and never reaches
     * executeCredit.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // The dispatcher checks this requirement before it suggests or runs the node, and here it
        // asks for permission level 0, the lowest level. Raising that number is the one place to
        // limit who may use the command.
        dispatcher.register(class_2170.method_9247("credit")
                .requires(source -> source.method_9259(0))
                .executes(CreditCommand::executeCredit));
    }
    
    /**
     * Runs on each invocation and works only through side effects, sending one message per line;
     * the returned int is the command's result value. Each section is guarded by its own player !=
     * null test, but player is not reassigned after the try block. The branch taken for the banner
     * is therefore the branch taken for every later section, and output never mixes the two paths
     * within one run.
     */
    private static int executeCredit(CommandContext<class_2168> context) {
        // The source is read once and serves two roles: it is where the player is looked up, and
        // it is the output target when there is no player.
        class_2168 source = context.getSource();
        // Starts as null so that the fallback path is chosen whenever the lookup below does not
        // produce a player.
        class_3222 player = null;
        
        try {
            // This lookup throws when the source has no player behind it, for example the server
            // console or a command block. The catch swallows the exception, so execution carries
            // on with player still null and every section goes out through the source instead.
            player = source.method_9207();
        } catch (Exception e) {
            // Not run by a player; output goes to the command source instead
        }
        
        // Banner: a rule line, the title, a second rule line, then a blank spacer line. Every
        // section below also ends with a spacer, and that spacer is what separates sections
        // visually in chat.
        if (player != null) {
            // Each call sends one message, and messages show up in the order they are sent, so the
            // call order in this branch is exactly the display order.
            player.method_7353(class_2561.method_43470("═══════════════════════════════════════")
                    .method_27692(class_124.field_1065), false);
            // The leading spaces push the title toward the middle of the rule lines above and
            // below. The title takes two formatting constants at once, while the rule lines take
            // one.
            player.method_7353(class_2561.method_43470("         CLASH ROYALE IN MINECRAFT")
                    .method_27695(class_124.field_1067, class_124.field_1054), false);
            player.method_7353(class_2561.method_43470("═══════════════════════════════════════")
                    .method_27692(class_124.field_1065), false);
            // Blank spacer line that ends the banner before the first section header.
            player.method_7353(class_2561.method_43473(), false);
        } else {
            // Fallback for a source with no player. It sends the same lines in the same order
            // through the source's feedback method, which takes a supplier, so each component is
            // built inside a lambda instead of being passed directly. Any edit to a section in the
            // player branch must be copied here, or console output will drift from what players
            // see.
            source.method_9226(() -> class_2561.method_43470("═══════════════════════════════════════")
                    .method_27692(class_124.field_1065), false);
            source.method_9226(() -> class_2561.method_43470("         CLASH ROYALE IN MINECRAFT")
                    .method_27695(class_124.field_1067, class_124.field_1054), false);
            source.method_9226(() -> class_2561.method_43470("═══════════════════════════════════════")
                    .method_27692(class_124.field_1065), false);
            // Source-side spacer that ends the banner; the lambda builds a new component each time
            // the supplier is called.
            source.method_9226(() -> class_2561.method_43473(), false);
        }
        
        // Creator section: a header in the header style shared by every section, then one indented
        // linked name. The two-space literal is the parent component and the link is appended to
        // it, so only the name carries the click and hover actions, not the indent.
        if (player != null) {
            player.method_7353(class_2561.method_43470("Creator:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Rivenmoor", "https://www.youtube.com/@Rivenmoor")), false);
            player.method_7353(class_2561.method_43473(), false);
        } else {
            // Source-side copy of the Creator section, with identical header, indent and link.
            source.method_9226(() -> class_2561.method_43470("Creator:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Rivenmoor", "https://www.youtube.com/@Rivenmoor")), false);
            source.method_9226(() -> class_2561.method_43473(), false);
        }
        
        // Developer section, two linked entries. The same display name can appear in several
        // sections with a different URL each time, because the URL is passed line by line rather
        // than looked up per person. Changing someone's link means finding every occurrence in
        // both branches.
        if (player != null) {
            player.method_7353(class_2561.method_43470("Developer:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Quillstone", "https://www.fiverr.com/quillstone?")), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Rivenmoor", "https://www.tiktok.com/@rivenmoor?")), false);
            player.method_7353(class_2561.method_43473(), false);
        } else {
            // Source-side copy of the Developer section; the entry order must match the player
            // branch.
            source.method_9226(() -> class_2561.method_43470("Developer:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Quillstone", "https://www.fiverr.com/quillstone?")), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Rivenmoor", "https://www.tiktok.com/@rivenmoor?")), false);
            source.method_9226(() -> class_2561.method_43473(), false);
        }
        
        // Modellers section, four entries in the same indent-plus-link form used by the Creator
        // and Developer sections.
        if (player != null) {
            player.method_7353(class_2561.method_43470("Modellers:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Harlowpine", "https://www.youtube.com/@Harlowpine")), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Quillstone", "https://www.fiverr.com/quillstone?")), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Rivenmoor", "https://www.instagram.com/rivenmoor/")), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Tessabright", "https://www.youtube.com/@tessabright")), false);
            player.method_7353(class_2561.method_43473(), false);
        } else {
            // Source-side copy of the Modellers section, same four entries in the same order.
            source.method_9226(() -> class_2561.method_43470("Modellers:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Harlowpine", "https://www.youtube.com/@Harlowpine")), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Quillstone", "https://www.fiverr.com/quillstone?")), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Rivenmoor", "https://www.instagram.com/rivenmoor/")), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Tessabright", "https://www.youtube.com/@tessabright")), false);
            source.method_9226(() -> class_2561.method_43473(), false);
        }
        
        // Map Creators section, one entry. These earlier sections use the plain indent form; the
        // sound sections further down put a label before each name instead.
        if (player != null) {
            player.method_7353(class_2561.method_43470("Map Creators:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Corvanell", "https://www.youtube.com/@Corvanell")), false);
            player.method_7353(class_2561.method_43473(), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("Map Creators:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Corvanell", "https://www.youtube.com/@Corvanell")), false);
            source.method_9226(() -> class_2561.method_43473(), false);
        }
        
        // From here on, the player branch holds Card Sounds, Emote Sounds, Music and the closing
        // rule in a single block instead of one block per section. Headers, entries, spacers and
        // the final rule must therefore stay in exactly this order to match the source branch.
        if (player != null) {
            player.method_7353(class_2561.method_43470("Card Sounds:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            // Card sound entries share a three-part shape: an indented label in one style, a " - "
            // separator in a second style, then the linked name appended last. Only the name is
            // clickable. There are 24 such entries in each branch, and a new entry must go into
            // the same position in both.
            player.method_7353(class_2561.method_43470("  Archers").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Oakhollow", "https://www.youtube.com/oakhollow")), false);
            player.method_7353(class_2561.method_43470("  Arrows").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Brindlefox", "https://www.youtube.com/@Brindlefox")), false);
            player.method_7353(class_2561.method_43470("  Baby Dragon").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Marrowlane", "https://www.youtube.com/@Marrowlane")), false);
            player.method_7353(class_2561.method_43470("  Balloon").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("dovetail", "https://www.youtube.com/@dovetail")), false);
            player.method_7353(class_2561.method_43470("  Barbarians").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Fernwick", "https://www.youtube.com/@fernwick")), false);
            player.method_7353(class_2561.method_43470("  Bats").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Ash Valen", "https://www.youtube.com/@AshValen")), false);
            player.method_7353(class_2561.method_43470("  Bowler").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Pollyrun", "https://www.youtube.com/@Pollyrun")), false);
            player.method_7353(class_2561.method_43470("  Dart Goblin").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Gildmere", "https://www.youtube.com/@Gildmere")), false);
            player.method_7353(class_2561.method_43470("  Fireball").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Westerby", "https://www.youtube.com/@Westerby")), false);
            player.method_7353(class_2561.method_43470("  Giant Snowball").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Copperleaf", "https://www.youtube.com/@Copperleaf")), false);
            player.method_7353(class_2561.method_43470("  Goblin").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Thimblerow", "https://www.youtube.com/@Thimblerow")), false);
            player.method_7353(class_2561.method_43470("  Golem").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Larkspur12", "https://www.youtube.com/@larkspur12")), false);
            // Same shape as the other card entries. The URL is used exactly as written, since
            // clickableName only adds a scheme and leaves everything after it, including any
            // query, untouched.
            player.method_7353(class_2561.method_43470("  Hog Rider").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Emberfell", "https://www.tiktok.com/@emberfell?lang=en")), false);
            player.method_7353(class_2561.method_43470("  Knight").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Saltmarsh", "https://www.youtube.com/@saltmarsh")), false);
            player.method_7353(class_2561.method_43470("  The Log").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Birchwell", "https://www.twitch.tv/birchwell")), false);
            player.method_7353(class_2561.method_43470("  Mega Knight").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Rivenmoor", "https://www.twitch.tv/rivenmoor")), false);
            player.method_7353(class_2561.method_43470("  Minions").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Nettlebay", "https://www.tiktok.com/@nettlebay?lang=en")), false);
            player.method_7353(class_2561.method_43470("  Mini Pekka").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Kestrelton", "https://www.youtube.com/@Kestrelton")), false);
            player.method_7353(class_2561.method_43470("  Night Witch").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Pebbleford", "https://www.youtube.com/@pebbleford")), false);
            player.method_7353(class_2561.method_43470("  Pekka").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Hazelrig", "https://www.youtube.com/@Hazelrig")), false);
            player.method_7353(class_2561.method_43470("  Skeletons").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Wrenfield", "https://www.youtube.com/@wrenfield")), false);
            player.method_7353(class_2561.method_43470("  Spear Goblins").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Harlowpine", "https://www.youtube.com/@Harlowpine")), false);
            player.method_7353(class_2561.method_43470("  Witch").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Mosswood", "https://www.youtube.com/@mosswood")), false);
            player.method_7353(class_2561.method_43470("  Wizard").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Tanglebrook", "https://www.youtube.com/@Tanglebrook")), false);
            // Spacer that ends the card list before the emote header.
            player.method_7353(class_2561.method_43473(), false);
            // Emote Sounds section: four entries in the same label, separator, link form as the
            // card sounds.
            player.method_7353(class_2561.method_43470("Emote Sounds:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            player.method_7353(class_2561.method_43470("  Goblin Boohoo").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Orchardly", "https://www.youtube.com/@Orchardly")), false);
            player.method_7353(class_2561.method_43470("  Heheheha").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Brackenridge", "https://www.youtube.com/@Brackenridge")), false);
            player.method_7353(class_2561.method_43470("  Pig Twerk").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Sablecroft", "https://www.youtube.com/@Sablecroft")), false);
            player.method_7353(class_2561.method_43470("  Skeleton Crying").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Fallowmere", "https://www.youtube.com/@Fallowmere")), false);
            // Spacer that ends the emote list before the music header.
            player.method_7353(class_2561.method_43473(), false);
            // Music section: one entry in the plain indent-plus-link form rather than the labelled
            // form.
            player.method_7353(class_2561.method_43470("Music:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            player.method_7353(class_2561.method_43470("  ")
                    .method_10852(clickableName("Quarrydale", "https://www.youtube.com/@Quarrydale")), false);
            player.method_7353(class_2561.method_43473(), false);
            // Closing rule, matching the banner's rule lines so the listing is framed at both
            // ends; no spacer follows it.
            player.method_7353(class_2561.method_43470("═══════════════════════════════════════")
                    .method_27692(class_124.field_1065), false);
        } else {
            // Source-side copy of the Card Sounds, Emote Sounds and Music sections plus the
            // closing rule, with the same literals and order as the player block above, each
            // wrapped in a supplier lambda.
            source.method_9226(() -> class_2561.method_43470("Card Sounds:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            // Same three-part label, separator, link shape as the player-side card entries; each
            // lambda builds the whole chain when it is invoked.
            source.method_9226(() -> class_2561.method_43470("  Archers").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Oakhollow", "https://www.youtube.com/oakhollow")), false);
            source.method_9226(() -> class_2561.method_43470("  Arrows").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Brindlefox", "https://www.youtube.com/@Brindlefox")), false);
            source.method_9226(() -> class_2561.method_43470("  Baby Dragon").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Marrowlane", "https://www.youtube.com/@Marrowlane")), false);
            source.method_9226(() -> class_2561.method_43470("  Balloon").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("dovetail", "https://www.youtube.com/@dovetail")), false);
            source.method_9226(() -> class_2561.method_43470("  Barbarians").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Fernwick", "https://www.youtube.com/@fernwick")), false);
            source.method_9226(() -> class_2561.method_43470("  Bats").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Ash Valen", "https://www.youtube.com/@AshValen")), false);
            source.method_9226(() -> class_2561.method_43470("  Bowler").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Pollyrun", "https://www.youtube.com/@Pollyrun")), false);
            source.method_9226(() -> class_2561.method_43470("  Dart Goblin").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Gildmere", "https://www.youtube.com/@Gildmere")), false);
            source.method_9226(() -> class_2561.method_43470("  Fireball").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Westerby", "https://www.youtube.com/@Westerby")), false);
            source.method_9226(() -> class_2561.method_43470("  Giant Snowball").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Copperleaf", "https://www.youtube.com/@Copperleaf")), false);
            source.method_9226(() -> class_2561.method_43470("  Goblin").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Thimblerow", "https://www.youtube.com/@Thimblerow")), false);
            source.method_9226(() -> class_2561.method_43470("  Golem").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Larkspur12", "https://www.youtube.com/@larkspur12")), false);
            source.method_9226(() -> class_2561.method_43470("  Hog Rider").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Emberfell", "https://www.tiktok.com/@emberfell?lang=en")), false);
            source.method_9226(() -> class_2561.method_43470("  Knight").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Saltmarsh", "https://www.youtube.com/@saltmarsh")), false);
            source.method_9226(() -> class_2561.method_43470("  The Log").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Birchwell", "https://www.twitch.tv/birchwell")), false);
            source.method_9226(() -> class_2561.method_43470("  Mega Knight").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Rivenmoor", "https://www.twitch.tv/rivenmoor")), false);
            source.method_9226(() -> class_2561.method_43470("  Minions").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Nettlebay", "https://www.tiktok.com/@nettlebay?lang=en")), false);
            source.method_9226(() -> class_2561.method_43470("  Mini Pekka").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Kestrelton", "https://www.youtube.com/@Kestrelton")), false);
            source.method_9226(() -> class_2561.method_43470("  Night Witch").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Pebbleford", "https://www.youtube.com/@pebbleford")), false);
            source.method_9226(() -> class_2561.method_43470("  Pekka").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Hazelrig", "https://www.youtube.com/@Hazelrig")), false);
            source.method_9226(() -> class_2561.method_43470("  Skeletons").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Wrenfield", "https://www.youtube.com/@wrenfield")), false);
            source.method_9226(() -> class_2561.method_43470("  Spear Goblins").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Harlowpine", "https://www.youtube.com/@Harlowpine")), false);
            source.method_9226(() -> class_2561.method_43470("  Witch").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Mosswood", "https://www.youtube.com/@mosswood")), false);
            source.method_9226(() -> class_2561.method_43470("  Wizard").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Tanglebrook", "https://www.youtube.com/@Tanglebrook")), false);
            // Source-side spacer that ends the card list.
            source.method_9226(() -> class_2561.method_43473(), false);
            // Source-side Emote Sounds header and its four entries, mirroring the player branch.
            source.method_9226(() -> class_2561.method_43470("Emote Sounds:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            source.method_9226(() -> class_2561.method_43470("  Goblin Boohoo").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Orchardly", "https://www.youtube.com/@Orchardly")), false);
            source.method_9226(() -> class_2561.method_43470("  Heheheha").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Brackenridge", "https://www.youtube.com/@Brackenridge")), false);
            source.method_9226(() -> class_2561.method_43470("  Pig Twerk").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Sablecroft", "https://www.youtube.com/@Sablecroft")), false);
            source.method_9226(() -> class_2561.method_43470("  Skeleton Crying").method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(" - ").method_27692(class_124.field_1080))
                    .method_10852(clickableName("Fallowmere", "https://www.youtube.com/@Fallowmere")), false);
            // Source-side spacer before the music header.
            source.method_9226(() -> class_2561.method_43473(), false);
            // Source-side Music section with its single linked entry.
            source.method_9226(() -> class_2561.method_43470("Music:")
                    .method_27695(class_124.field_1067, class_124.field_1075), false);
            source.method_9226(() -> class_2561.method_43470("  ")
                    .method_10852(clickableName("Quarrydale", "https://www.youtube.com/@Quarrydale")), false);
            source.method_9226(() -> class_2561.method_43473(), false);
            // Source-side closing rule; after it the method falls through to the return.
            source.method_9226(() -> class_2561.method_43470("═══════════════════════════════════════")
                    .method_27692(class_124.field_1065), false);
        }
        
        // Returns 1 on every path, which is Brigadier's usual single-success value. The command
        // therefore counts as successful whether the lines went to a player or to the source.
        return 1;
    }
    
    /**
     * Builds one linked name: a literal component with two formatting constants, whose style gets
     * a click event that opens the URL and a hover event that shows a short label. Each call
     * returns a new component, so a name listed in several sections gets independent components,
     * each carrying its own URL.
     */
    private static class_2561 clickableName(String name, String url) {
        String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
        // The style function receives the style already carrying the two formatting constants and
        // adds both events on top, so the name keeps its look while gaining the actions. For a
        // name X the hover text reads "Open X", shown in its own single formatting constant.
        return class_2561.method_43470(name)
                .method_27695(class_124.field_1068, class_124.field_1073)
                .method_27694(style -> style
                    .method_10958(new class_2558(class_2558.class_2559.field_11749, fullUrl))
                    .method_10949(new class_2568(class_2568.class_5247.field_24342,
                        class_2561.method_43470("Open " + name).method_27692(class_124.field_1080))));
    }
}
