// Stand-in for Minecraft's SoundInstance (class_1113): a sound to play.
package net.minecraft;

public interface class_1113 {
    class_2960 getId();
}
