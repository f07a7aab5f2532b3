// Stand-in for Minecraft's MinecraftClient (class_310): the client's player, world, window, screen, sounds, resource packs and renderers.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public class class_310 {
    private static class_310 instance;
    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    public final class_329 inGameHud = new class_329();
    public class_437 currentScreen;
    private final class_1041 window = new class_1041(960, 540);
    private final class_1144 soundManager;
    private final class_3283 resourcePackManager = new class_3283();
    private final class_918 itemRenderer = new class_918();

    public class_310(class_1144 soundManager) {
        this.soundManager = soundManager;
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen: a new screen is initialised with the window's scaled size; null closes the open one. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    /** Runs the task on the client thread; this is that thread, so it runs now. */
    public void execute(Runnable task) {
        task.run();
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getResourcePackManager */
    public class_3283 method_1520() {
        return resourcePackManager;
    }

    /** reloadResources */
    public CompletableFuture<Void> method_1521() {
        // Nothing is reloaded and the future is already complete; Minecraft reloads
        // asynchronously.
        return CompletableFuture.completedFuture(null);
    }

    /** getItemRenderer */
    public class_918 method_1480() {
        return itemRenderer;
    }
}
