/*
 * Registers /clash start, which, once a per-player cooldown allows, places up to two online
 * players at fixed spots, locks their movement and assigns teams. It then tells those players'
 * clients clash mode is on, starts the deck, elixir, timer and saturation managers for each, and
 * creates a tower. The only state kept across calls is the cooldown map.
 */
package me.welrirex.untitled.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.welrirex.untitled.gameplay.DeckManager;
import me.welrirex.untitled.gameplay.ElixirManager;
import me.welrirex.untitled.gameplay.MovementLockHandler;
import me.welrirex.untitled.gameplay.SaturationManager;
import me.welrirex.untitled.gameplay.TeamManager;
import me.welrirex.untitled.gameplay.TimerManager;
import me.welrirex.untitled.gameplay.TowerManager;
import me.welrirex.untitled.network.ClashTogglePayload;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

public class ClashStartCommand implements CommandRegistrationCallback {
    private static final long COOLDOWN_MS = 10_000;
    /**
     * Maps each player's UUID to the millisecond time of their last accepted /clash start, shared
     * by every invocation.
     */
    private static final Map<UUID, Long> lastUseByPlayer = new ConcurrentHashMap<>();

    public static void register() {
        CommandRegistrationCallback.EVENT.register(new ClashStartCommand());
    }

    @Override
    public void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("clash")
            .then(class_2170.method_9247("start")
                .executes(ClashStartCommand::executeStart)
            )
        );
    }

    /**
     * Returns 1 once the match is set up, and 0 when the source has no player or the cooldown
     * rejects the call.
     */
    private static int executeStart(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player;
        try {
            player = source.method_9207(); // throws if not a player
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }

        long now = System.currentTimeMillis();
        Long last = lastUseByPlayer.get(player.method_5667());
        if (last != null && now - last < COOLDOWN_MS) {
            // Integer division truncates: 3,500 ms after last use, (10000 - 3500) / 1000 reports
            // 6s rather than 6.5s.
            long remainingSec = (COOLDOWN_MS - (now - last)) / 1000;
            source.method_9226(() -> class_2561.method_43470("/clash start is on cooldown: " + remainingSec + "s remaining"), false);
            return 0;
        }
        // Only accepted calls reach this line, so a rejected attempt inside the window does not
        // restart the cooldown.
        lastUseByPlayer.put(player.method_5667(), now);

        MinecraftServer server = source.method_9211();
        List<class_3222> players = server.method_3760().method_14571();
        // With two or more online, the first two in the server list's order are placed and locked
        // whether or not the caller is among them, while teams are assigned over the whole list.
        if (players.size() >= 2) {
            class_3222 p1 = players.get(0);
            class_3222 p2 = players.get(1);
            double tpX1 = 35.5, tpZ1 = -0.5;
            double tpX2 = -34.5, tpZ2 = 0.5;
            double tpY = 6;
            p1.method_14251(p1.method_51469(), tpX1, tpY, tpZ1, p1.method_36454(), p1.method_36455());
            p2.method_14251(p2.method_51469(), tpX2, tpY, tpZ2, p2.method_36454(), p2.method_36455());
            MovementLockHandler.lock(p1);
            MovementLockHandler.lock(p2);
            TeamManager.assignTeams(players);
        } else {
            // Alone, the caller takes the same spot the first player would.
            double tpX = 35.5, tpZ = -0.5;
            double tpY = 6;
            player.method_14251(player.method_51469(), tpX, tpY, tpZ, player.method_36454(), player.method_36455());
            MovementLockHandler.lock(player);
            TeamManager.assignTeams(Arrays.asList(player));
        }

        // Send clash start payload to the players placed above; any past the second only watch
        for (var pTarget : players.subList(0, Math.min(2, players.size()))) {
            ServerPlayNetworking.send(pTarget, new ClashTogglePayload(true));
            DeckManager.startFor(pTarget);
            ElixirManager.startFor(pTarget);
            TimerManager.startFor(pTarget);
            SaturationManager.startFor(pTarget);
        }
        // The tower is created in the caller's world.
        TowerManager.createTower(player.method_51469());

        return 1;
    }
}
