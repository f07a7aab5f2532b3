// The launcher's game loop: starts the mod as Fabric Loader does, then turns each input line into what a player does and prints what the player sees.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_268;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.stream.Collectors;

public final class Game {
    private final PrintStream out;
    private final JsonObject modJson;
    private final MinecraftServer server;
    private class_3222 player;

    private Game(PrintStream out) throws IOException {
        this.out = out;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Game.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8))) {
            this.modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        this.server = new MinecraftServer(line -> out.println("[Server] " + line));
    }

    public static void run(BufferedReader in, PrintStream out) throws Exception {
        Game game = new Game(out);
        game.start();
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                out.println("> " + line);
                game.handle(line.trim());
            }
        }
    }

    /** What the host does at start: the main entrypoints, the command dispatcher, the world and the first player. */
    private void start() throws Exception {
        for (var entrypoint : modJson.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            Object instance = Class.forName(entrypoint.getAsString(), true, Game.class.getClassLoader()).getConstructor().newInstance();
            ((ModInitializer) instance).onInitialize();
        }
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().getDispatcher(), new class_7157(),
                class_2170.class_5364.INTEGRATED);
        player = join("Player1");
    }

    private class_3222 join(String name) {
        class_3218 world = server.method_30002();
        class_3222 joined = new class_3222(server, world, name);
        joined.messages = text -> out.println("[" + name + "] " + describe(text));
        server.method_3760().method_14571().add(joined);
        world.method_8649(joined);
        out.println(name + " joined the game");
        return joined;
    }

    private void handle(String line) {
        String[] words = line.split(" +");
        switch (line.startsWith("/") ? "/" : words[0].toLowerCase(Locale.ROOT)) {
            case "/" -> server.method_3734().method_44252(player.method_5671(), line);
            case "join" -> player = join(words[1]);
            case "as" -> player = server.method_3760().method_14571().stream()
                    .filter(p -> p.method_5477().getString().equals(words[1])).findFirst().orElse(player);
            case "look" -> player.lookAt(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "slot" -> player.method_31548().field_7545 = Integer.parseInt(words[1]);
            case "use" -> use();
            case "tick" -> {
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < count; i++) {
                    tick();
                }
            }
            case "entities" -> listEntities();
            case "inventory" -> listInventory();
            case "suggest" -> out.println(String.join(" ", server.method_3734().getDispatcher()
                    .getCompletionSuggestions(line.substring(line.indexOf(' ') + 1).replaceFirst("^/", ""), player.method_5671())));
            default -> out.println("Unknown input: " + line);
        }
    }

    /** A right-click with the held item: the use-item event first, then the item's own use. */
    private void use() {
        class_1799 stack = player.method_5998(class_1268.MAIN_HAND);
        var result = UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.MAIN_HAND);
        if (result.getResult() == class_1269.PASS && !stack.isEmpty()) {
            stack.method_7909().method_7836(player.method_37908(), player, class_1268.MAIN_HAND);
        }
    }

    private void tick() {
        server.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        deliverPayloads();
    }

    /** Payloads sent to clients are decoded with the codec registered for them; no client runs here yet. */
    private void deliverPayloads() {
        for (ServerPlayNetworking.Packet packet = ServerPlayNetworking.SENT.poll(); packet != null; packet = ServerPlayNetworking.SENT.poll()) {
            PayloadTypeRegistry.playS2C().codec(packet.id()).decode(packet.buf());
        }
    }

    private void listEntities() {
        for (class_1297 entity : server.method_30002().getEntities()) {
            class_268 team = server.method_3845().method_1164(entity.method_5845());
            String health = entity instanceof class_1309 living
                    ? String.format(Locale.ROOT, " health %.1f/%.1f", living.method_6032(), living.method_6063()) : "";
            out.printf(Locale.ROOT, "%s '%s' team %s at (%.1f, %.1f, %.1f)%s%n", entity.getType().getName(),
                    entity.method_5477().getString(), team == null ? "-" : team.getName(),
                    entity.method_23317(), entity.method_23318(), entity.method_23321(), health);
        }
    }

    private void listInventory() {
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = player.method_31548().getStack(slot);
            if (!stack.isEmpty()) {
                out.println("slot " + slot + ": " + stack.getCount() + " " + class_7923.field_41178.method_10221(stack.method_7909()));
            }
        }
    }

    /** A text as the player sees it: its string, then the formatting, click and hover of its parts. */
    static String describe(class_2561 text) {
        StringBuilder builder = new StringBuilder(text.getString());
        appendStyle(builder, text, true);
        return builder.toString();
    }

    private static void appendStyle(StringBuilder builder, class_2561 text, boolean whole) {
        var style = text.getStyle();
        if (!style.getFormattings().isEmpty()) {
            builder.append(" {").append(whole || text.content().isBlank() ? "" : text.content().strip() + ": ")
                    .append(style.getFormattings().stream().map(class_124::getName).collect(Collectors.joining(","))).append('}');
        }
        class_2558 click = style.getClickEvent();
        if (click != null) {
            builder.append(" {click ").append(click.getAction().getName())
                    .append(' ').append(click.getValue()).append('}');
        }
        class_2568 hover = style.getHoverEvent();
        if (hover != null && hover.getValue() instanceof class_2561 hoverText) {
            builder.append(" {hover ").append(describe(hoverText)).append('}');
        }
        for (class_2561 sibling : text.getSiblings()) {
            appendStyle(builder, sibling, false);
        }
    }
}
