/*
 * Keeps an elixir count for each player in a clash, keyed by player UUID. startFor creates an
 * entry at 8 and sends it, and spendElixir deducts from it. A server tick handler adds one point
 * whenever a counter reaches the rate from TimerManager, up to a cap of 10. Every change to the
 * amount is sent to the client together with the cap.
 */
package me.welrirex.untitled.gameplay;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.welrirex.untitled.network.ElixirUpdatePayload;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ElixirManager {
    private static final int MAX_ELIXIR = 10;
    private static final int ELIXIR_GAIN_TICKS = 56; // 2.8 seconds per elixir

    /**
     * A player with an entry counts as in a clash. After stopFor removes the entry, getElixir
     * returns 0 and the tick loop skips that player.
     */
    private static final Map<UUID, PlayerElixir> playerElixir = new ConcurrentHashMap<>();

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(ElixirManager::onServerTick);
    }

    /**
     * put replaces any existing entry, so calling this again mid-match resets the player to 8
     * elixir and a zero counter.
     */
    public static void startFor(class_3222 player) {
        // Give starting elixir (8 at the beginning)
        playerElixir.put(player.method_5667(), new PlayerElixir());
        sendElixirUpdate(player);
    }

    public static void stopFor(class_3222 player) {
        playerElixir.remove(player.method_5667());
    }

    public static boolean isInClash(class_3222 player) {
        return playerElixir.containsKey(player.method_5667());
    }

    public static int getElixir(class_3222 player) {
        PlayerElixir elixir = playerElixir.get(player.method_5667());
        // A player with no entry reads as 0 elixir, so canSpendElixir is false for any positive
        // cost.
        return elixir != null ? elixir.amount : 0;
    }

    public static boolean canSpendElixir(class_3222 player, int cost) {
        return getElixir(player) >= cost;
    }

    public static boolean spendElixir(class_3222 player, int cost) {
        PlayerElixir elixir = playerElixir.get(player.method_5667());
        // Refuses without changing anything when the player has no entry or too little elixir. For
        // example, with 3 elixir and a cost of 4, it returns false and the amount stays 3.
        if (elixir == null || elixir.amount < cost) {
            return false;
        }

        elixir.amount -= cost;
        sendElixirUpdate(player);
        return true;
    }

    private static void onServerTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerElixir elixir = playerElixir.get(player.method_5667());
            if (elixir == null)
                continue;

            // Get elixir gain rate from TimerManager
            int elixirGainTicks = TimerManager.getElixirGainTicks(player);

            // At the cap the tick counter stays at zero, so a point spent at 10 takes the full gain
            // time to come back.
            elixir.ticks = elixir.amount < MAX_ELIXIR ? elixir.ticks + 1 : 0;

            // For example, at a rate of 56 and starting from 8, the counter reaches 56 on the 56th
            // tick: the amount becomes 9 and the counter resets. Because the test is >=, a rate
            // that drops below the count already reached fires on the next tick.
            if (elixir.ticks >= elixirGainTicks && elixir.amount < MAX_ELIXIR) {
                elixir.amount++;
                elixir.ticks = 0;
                sendElixirUpdate(player);
            }
        }
    }

    private static void sendElixirUpdate(class_3222 player) {
        PlayerElixir elixir = playerElixir.get(player.method_5667());
        if (elixir == null)
            return;

        ServerPlayNetworking.send(player, new ElixirUpdatePayload(elixir.amount, MAX_ELIXIR));
    }

    private static class PlayerElixir {
        int amount = 8; // Start with 8 Elixir
        int ticks = 0;
    }
}
