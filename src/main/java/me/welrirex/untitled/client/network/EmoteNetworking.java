/*
 * Handles two server packets: one shows an emote through EmoteHud, choosing the own or opponent
 * path by isOwnEmote and then playing a matching sound, and the other opens EmoteSelectionScreen.
 * Both defer their work with execute on the client. Sounds come from a lowercased name lookup, so
 * an unrecognised emote is still shown but plays nothing.
 */
package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.EmoteHud;
import me.welrirex.untitled.client.EmoteSelectionScreen;
import me.welrirex.untitled.network.EmotePayload;
import me.welrirex.untitled.network.OpenEmoteGuiPayload;
import me.welrirex.untitled.sounds.ModSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;

/**
 * Handles network packets for emote display on the client.
 */
@Environment(EnvType.CLIENT)
public class EmoteNetworking {
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(EmotePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                System.out.println("[EMOTE NETWORKING] Received emote payload: " + payload.emoteName() + ", isOwn: " + payload.isOwnEmote());
                class_310 client = class_310.method_1551();
                // The emote is dropped, not queued, while field_1724 is null, so packets arriving
                // before then are lost.
                if (client.field_1724 == null) {
                    System.out.println("[EMOTE NETWORKING] Player is null, cannot show emote");
                    return;
                }
                if (payload.isOwnEmote()) {
                    System.out.println("[EMOTE NETWORKING] Showing own emote");
                    EmoteHud.showOwnEmote(payload.emoteName(), payload.durationTicks());
                } else {
                    System.out.println("[EMOTE NETWORKING] Showing opponent emote");
                    EmoteHud.showEmote(payload.emoteName(), payload.durationTicks());
                }
                // Play the corresponding sound for the emote
                class_3414 soundEvent = getEmoteSound(payload.emoteName());
                // A null sound means the name matched no case in getEmoteSound; the emote has
                // already been shown.
                if (soundEvent != null) {
                    client.method_1483().method_4873(class_1109.method_4757(soundEvent, 1.0F, 1.0F));
                }
            });
        });
        
        // This receiver has no field_1724 check and reads nothing from its payload.
        ClientPlayNetworking.registerGlobalReceiver(OpenEmoteGuiPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_310.method_1551().method_1507(new EmoteSelectionScreen());
            });
        });
    }
    
    private static class_3414 getEmoteSound(String emoteName) {
        // Matching ignores case: "PigTwerk" lowercases to "pigtwerk" and maps to PIGTWERK_SOUND;
        // any other name returns null.
        return switch (emoteName.toLowerCase()) {
            case "goblinboohoo" -> ModSounds.GOBLIN_BOOHOO_SOUND;
            case "heheheha" -> ModSounds.HEHEHEHA_SOUND;
            case "pigtwerk" -> ModSounds.PIGTWERK_SOUND;
            case "skeletoncrying" -> ModSounds.SKELETON_CRYING_SOUND;
            default -> null;
        };
    }
}
