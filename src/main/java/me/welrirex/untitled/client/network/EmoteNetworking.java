package me.welrirex.untitled.client.network;

import me.welrirex.untitled.client.EmoteHud;
import me.welrirex.untitled.client.EmoteSelectionScreen;
import me.welrirex.untitled.network.EmotePayload;
import me.welrirex.untitled.network.OpenEmoteGuiPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Handles network packets for emote display on the client.
 */
@Environment(EnvType.CLIENT)
public class EmoteNetworking {
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(EmotePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                System.out.println("[EMOTE NETWORKING] Received emote payload: " + payload.emoteName() + ", isOwn: " + payload.isOwnEmote());
                net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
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
                net.minecraft.class_3414 soundEvent = getEmoteSound(payload.emoteName());
                if (soundEvent != null) {
                    client.method_1483().method_4873(net.minecraft.class_1109.method_4757(soundEvent, 1.0F, 1.0F));
                }
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(OpenEmoteGuiPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                net.minecraft.class_310.method_1551().method_1507(new EmoteSelectionScreen());
            });
        });
    }
    
    private static net.minecraft.class_3414 getEmoteSound(String emoteName) {
        return switch (emoteName.toLowerCase()) {
            case "goblinboohoo" -> me.welrirex.untitled.sounds.ModSounds.GOBLIN_BOOHOO_SOUND;
            case "heheheha" -> me.welrirex.untitled.sounds.ModSounds.HEHEHEHA_SOUND;
            case "pigtwerk" -> me.welrirex.untitled.sounds.ModSounds.PIGTWERK_SOUND;
            case "skeletoncrying" -> me.welrirex.untitled.sounds.ModSounds.SKELETON_CRYING_SOUND;
            default -> null;
        };
    }
}
