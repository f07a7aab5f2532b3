// Stand-in for Minecraft's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final String kind;

    private class_1109(class_3414 sound, String kind) {
        this.sound = sound;
        this.kind = kind;
    }

    /** ambient */
    public static class_1109 method_25466(class_3414 sound) {
        return new class_1109(sound, "ambient");
    }

    /** master */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, "master");
    }

    @Override
    public class_2960 getId() {
        return sound.getId();
    }

    @Override
    public String toString() {
        return kind + " " + getId();
    }
}
