// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player of this client; the messages it is shown go to the launcher.
package net.minecraft;

import java.util.UUID;
import java.util.function.Consumer;

public class class_746 extends class_742 {
    private final UUID uuid;
    private final Consumer<class_2561> messages;

    public class_746(class_638 world, String name, UUID uuid, Consumer<class_2561> messages) {
        super(world, name);
        this.uuid = uuid;
        this.messages = messages;
    }

    /** The same id as the player on the server. */
    @Override
    public UUID method_5667() {
        return uuid;
    }

    @Override
    public String method_5845() {
        return uuid.toString();
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Overlay is ignored; action-bar text goes with chat.
        messages.accept(message);
    }
}
