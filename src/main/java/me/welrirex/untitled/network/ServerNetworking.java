package me.welrirex.untitled.network;

import me.welrirex.untitled.data.DeckStorage;
import me.welrirex.untitled.gameplay.TeamManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class ServerNetworking {

    /**
     * Can run more than once: registering a payload type again throws IllegalArgumentException,
     * and that exception is ignored below.
     */
    public static void register() {
        // Register C2S payloads (ignore if already registered)
        try {
            PayloadTypeRegistry.playC2S().register(DeckUpdatePayload.ID, DeckUpdatePayload.CODEC);
        } catch (IllegalArgumentException e) {
            // Already registered, ignore
        }
        
        try {
            PayloadTypeRegistry.playC2S().register(EmoteRequestPayload.ID, EmoteRequestPayload.CODEC);
        } catch (IllegalArgumentException e) {
            // Already registered, ignore
        }

        // Receive deck update from client
        ServerPlayNetworking.registerGlobalReceiver(DeckUpdatePayload.ID, (payload, context) -> {
            // Deferred through the server's execute(), so the save runs as a queued server task.
            context.server().execute(() -> {
                // Stored under the sender's UUID exactly as decoded, after the codec has already
                // dropped unresolved items.
                DeckStorage.savePlayerDeck(context.player().method_5667(), payload.deck());
                System.out.println("SERVER: Saved deck for player " + context.player().method_5477().getString()
                        + " (UUID: " + context.player().method_5667() + ") with " + payload.deck().size() + " cards");
            });
        });

        // Receive emote request from client and redistribute to opponent team
        ServerPlayNetworking.registerGlobalReceiver(EmoteRequestPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 serverPlayer = context.player();
                TeamManager.Team playerTeam = TeamManager.getPlayerTeam(serverPlayer);
                // A sender without a team yields a null opposite team, which widens delivery to
                // every other player.
                TeamManager.Team oppositeTeam = playerTeam != null ? playerTeam.getOpposite() : null;

                System.out.println("[EMOTE] Player " + serverPlayer.method_5477().getString() + " (Team: " + playerTeam + ") sent emote: " + payload.emoteName());

                int sentCount = 0;
                for (class_3222 player : serverPlayer.method_5682().method_3760().method_14571()) {
                    if (player == serverPlayer) continue; // Don't send back to the player who sent it

                    // Send emotes to:
                    // 1. Opponent team (if the sender has a team)
                    // 2. All players (if the sender has no team)
                    TeamManager.Team targetTeam = TeamManager.getPlayerTeam(player);
                    // A player with no team never equals a non-null oppositeTeam, so teamless
                    // players receive emotes only from teamless senders. Teammates never receive
                    // them.
                    if (oppositeTeam == null || targetTeam == oppositeTeam) {
                        ServerPlayNetworking.send(player, new EmotePayload(payload.emoteName(), payload.durationTicks()));
                        sentCount++;
                        System.out.println("[EMOTE] Sent emote to " + player.method_5477().getString());
                    }
                }

                // Send own emote back to sender (for own emote display)
                ServerPlayNetworking.send(serverPlayer, new EmotePayload(payload.emoteName(), payload.durationTicks(), true));
                // This count leaves out the echo sent back to the sender.
                System.out.println("[EMOTE] Total emotes sent to others: " + sentCount);
            });
        });
    }
}
