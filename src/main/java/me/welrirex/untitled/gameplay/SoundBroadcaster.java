package me.welrirex.untitled.gameplay;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class SoundBroadcaster {
    /**
     * Plays a sound in the world with the given volume and pitch.
     * MUSIC category: played for each player in the world individually
     * Other categories: played at the world origin
     */
    public static void broadcastSound(class_3218 world, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (category != class_3419.field_15250) {
            // Played at coordinates 0,0,0 with no excluded player, so only players near the origin
            // hear it at a normal volume.
            world.method_43128(null, 0, 0, 0, sound, category, volume, pitch);
        } else {
            // For MUSIC: play for every player in the world
            for (class_3222 player : world.method_18456()) {
                // Each player hears it from their own position, so distance never fades it.
                player.method_17356(sound, category, volume, pitch);
            }
        }
    }

    /**
     * Plays a sound from an entity with the given volume and pitch.
     * MUSIC category: played for each player in the world individually
     * Other categories: played from the source entity
     */
    public static void broadcastSoundFromEntity(class_3218 world, class_1297 source, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (category != class_3419.field_15250) {
            // A null player means no one is excluded from hearing it.
            world.method_43129(null, source, sound, category, volume, pitch);
        } else {
            // For MUSIC: play for every player in the world
            for (class_3222 player : world.method_18456()) {
                // The source entity is ignored for MUSIC.
                player.method_17356(sound, category, volume, pitch);
            }
        }
    }
}
