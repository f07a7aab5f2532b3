// Stand-in for Minecraft's SoundManager (class_1144): nothing is heard; each sound asked to play or stop is told to a listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_1144 {
    private final Consumer<String> listener;

    public class_1144(Consumer<String> listener) {
        this.listener = listener;
    }

    /** play */
    public void method_4873(class_1113 sound) {
        listener.accept("play " + sound);
    }

    /** stop */
    public void method_4870(class_1113 sound) {
        listener.accept("stop " + sound);
    }
}
