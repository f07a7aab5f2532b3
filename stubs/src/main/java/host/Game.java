// The launcher's game loop: starts the mod as Fabric Loader does, then turns each input line into what a player does and prints what the player sees.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1144;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_268;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_897;
import net.minecraft.class_9779;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import software.bernie.geckolib.animatable.GeoAnimatable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Everything runs on the calling thread and only when an input line asks for it, so ticks, payload
 * delivery and frames are not driven by timers or network threads as in the game, and only
 * wall-clock time passes between lines.
 */
public final class Game {
    private final PrintStream out;
    private final JsonObject modJson;
    private final MinecraftServer server;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_3222 player;
    private class_3222 hostPlayer;
    private class_310 client;
    private List<class_332.DrawnText> lastFrame = List.of();

    private Game(PrintStream out) throws IOException {
        this.out = out;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Game.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8))) {
            this.modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        FabricLoader.getInstance().setModId(modJson.get("id").getAsString());
        this.server = new MinecraftServer(text -> out.println("[Server] " + describe(text)));
    }

    public static void run(BufferedReader in, PrintStream out) throws Exception {
        Game game = new Game(out);
        game.start();
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                out.println("> " + line);
                game.handle(line.stripLeading());
                game.deliverPayloads();
                game.render();
            }
        }
    }

    /** What the host does at start: the main entrypoints, the command dispatcher, the world and the first player, then its client. */
    private void start() throws Exception {
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        // Commands are registered once, here, before the client entrypoints run, whereas Fabric
        // fires this callback each time the server builds its command tree, for example at world
        // load, which on a client comes after client initialization.
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().getDispatcher(), new class_7157(),
                class_2170.class_5364.INTEGRATED);
        player = join("Player1");
        hostPlayer = player;
        client = new class_310(new class_1144(sound -> out.println("[sound] " + sound)));
        client.field_1687 = new class_638(client);
        client.field_1724 = new class_746(client.field_1687, "Player1", hostPlayer.method_5667(), hostPlayer.messages);
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        client.method_1520().getEnabledIds().forEach(pack -> out.println("Resource pack enabled: " + pack));
    }

    private List<Object> entrypoints(String kind) throws Exception {
        List<Object> instances = new java.util.ArrayList<>();
        for (var entrypoint : modJson.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            // Each entry is read as a plain class name and built with its public no-argument
            // constructor, whereas Fabric Loader also takes Class::member references and object
            // entries that name a language adapter.
            instances.add(Class.forName(entrypoint.getAsString(), true, Game.class.getClassLoader()).getConstructor().newInstance());
        }
        return instances;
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

    /** The line as typed, but for trailing spaces, which only Tab (`suggest`) reads. */
    private void handle(String typed) {
        String line = typed.startsWith("suggest ") ? typed : typed.strip();
        String[] words = line.split(" +");
        switch (line.startsWith("/") ? "/" : words[0].toLowerCase(Locale.ROOT)) {
            case "/" -> server.method_3734().method_44252(player.method_5671(), line);
            case "console" -> server.method_3734().method_44252(server.method_3739(), line.substring(line.indexOf(' ') + 1));
            case "join" -> player = join(words[1]);
            case "as" -> player = server.method_3760().method_14571().stream()
                    .filter(p -> p.method_5477().getString().equals(words[1])).findFirst().orElse(player);
            case "look" -> player.lookAt(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "slot" -> player.method_31548().field_7545 = Integer.parseInt(words[1]);
            case "move" -> player.method_5814(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "drop" -> drop();
            case "sleep" -> sleep(Long.parseLong(words[1]));
            case "use" -> use();
            case "tick" -> {
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < count; i++) {
                    tick();
                }
            }
            case "frame" -> {
                render();
                lastFrame.forEach(t -> out.printf("  \"%s\" at (%d, %d)%n", printable(t.text()), t.x(), t.y()));
            }
            case "click" -> click(line.substring(line.indexOf(' ') + 1));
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
        // Only the main hand is tried, whereas the game goes on to the off hand when the main hand
        // passes.
        if (result.getResult() == class_1269.PASS && !stack.isEmpty()) {
            stack.method_7909().method_7836(player.method_37908(), player, class_1268.MAIN_HAND);
        }
    }

    /** Q: the held stack is thrown out as an item entity in front of the player. */
    private void drop() {
        int slot = player.method_31548().field_7545;
        class_1799 stack = player.method_31548().getStack(slot);
        if (!stack.isEmpty()) {
            // The whole stack leaves the slot, whereas in the game Q drops a single item and only
            // Ctrl+Q drops the stack.
            player.method_31548().method_5447(slot, class_1799.EMPTY);
            player.method_7328(stack, false);
        }
    }

    /** Real time passes without a tick (the mod times some things by the wall clock). */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void tick() {
        server.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        deliverPayloads();
        render();
    }

    /**
     * Payloads cross in both directions, each decoded with the codec registered for it. The one client here is the
     * host player's; what other players are sent is decoded and goes no further.
     */
    private void deliverPayloads() {
        // In single player the client's player stands where its server player stands.
        client.field_1724.method_33574(hostPlayer.method_19538());
        // Each pass takes at most one packet from each queue and hands it straight to the
        // receiver, and it repeats until both queues are empty, so a handler's reply is delivered
        // within the same call, whereas in the game packets cross a connection and the receiver
        // handles them afterwards.
        while (!ServerPlayNetworking.SENT.isEmpty() || !ClientPlayNetworking.SENT.isEmpty()) {
            ServerPlayNetworking.Packet packet = ServerPlayNetworking.SENT.poll();
            if (packet != null && packet.player() == hostPlayer) {
                ClientPlayNetworking.receive(packet.id(), packet.buf());
            } else if (packet != null) {
                PayloadTypeRegistry.playS2C().codec(packet.id()).decode(packet.buf());
            }
            ClientPlayNetworking.Packet sent = ClientPlayNetworking.SENT.poll();
            if (sent != null) {
                ServerPlayNetworking.receive(hostPlayer, sent.id(), sent.buf());
            }
        }
    }

    /** One frame: each entity through its renderer, the in-game HUD with its callbacks, then the open screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render() {
        for (class_1297 entity : server.method_30002().getEntities()) {
            class_5617<?> factory = EntityRendererRegistry.get(entity.getType());
            if (factory != null) {
                class_897 renderer = renderers.computeIfAbsent(entity.getType(), type -> factory.create(new class_5617.class_5618()));
                renderer.method_3936(entity, entity.method_36454(), 1.0F, new net.minecraft.class_4587(), null, 0xF000F0);
            }
        }
        class_332 context = new class_332(client.method_22683().method_4502());
        class_9779 tickCounter = ignoreFreeze -> 1.0F;
        client.inGameHud.method_1753(context, tickCounter);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        class_437 screen = client.currentScreen;
        if (screen != null) {
            screen.method_25394(context, -1, -1, 1.0F);
        }
        lastFrame = context.getTexts();
    }

    /** Characters a font draws as pictures (control and private-use ones) are shown by their code. */
    private static String printable(String text) {
        StringBuilder builder = new StringBuilder();
        text.codePoints().forEach(c -> builder.append(Character.getType(c) == Character.PRIVATE_USE || Character.isISOControl(c)
                ? String.format("\\u%04X", c) : new String(Character.toChars(c))));
        return builder.toString();
    }

    /** A click where the last frame drew that text (the first exact match, else the first that contains it). */
    private void click(String text) {
        class_332.DrawnText target = lastFrame.stream().filter(t -> t.text().strip().equals(text)).findFirst()
                .orElse(lastFrame.stream().filter(t -> t.text().contains(text)).findFirst().orElse(null));
        class_437 screen = client.currentScreen;
        if (target == null || screen == null) {
            out.println("Nothing to click at \"" + text + "\"");
            return;
        }
        // The press lands mid-width, four pixels below the text's top, with button 0, and no
        // mouseReleased call follows it as it would in the game.
        screen.mouseClicked(target.x() + target.width() / 2.0, target.y() + 4, 0);
    }

    private void listEntities() {
        for (class_1297 entity : server.method_30002().getEntities()) {
            class_268 team = server.method_3845().method_1164(entity.method_5845());
            String health = entity instanceof class_1309 living
                    ? String.format(Locale.ROOT, " health %.1f/%.1f", living.method_6032(), living.method_6063())
                    + living.getStatusEffects().stream().map(e -> " " + e.getEffectType().comp_349()).collect(Collectors.joining()) : "";
            health += entity.method_5851() ? " glowing" : "";
            if (entity instanceof GeoAnimatable animatable) {
                for (var controller : animatable.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
                    health += " [" + controller.getName() + ": " + controller.getCurrentRawAnimation() + "]";
                }
            }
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
