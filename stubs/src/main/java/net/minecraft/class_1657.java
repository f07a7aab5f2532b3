// Stand-in for Minecraft's PlayerEntity (class_1657): an inventory, a name and chat messages.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final String name;
    /** playerScreenHandler */
    public final class_1723 field_7498 = new class_1723();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    public static class_5132.class_5133 createPlayerAttributes() {
        return method_26827().add(class_5134.field_23721);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** The held stack is the inventory's own slot object. */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        // The off hand is always empty here, unlike Minecraft's own off-hand slot.
        return hand == class_1268.MAIN_HAND ? inventory.getMainHandStack() : class_1799.EMPTY;
    }

    /** giveItemStack */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    /** dropItem: the stack is thrown out as an item entity in front of the player. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = class_1299.ITEM.method_5883(method_37908());
        item.method_33574(method_19538().method_1019(method_5720()));
        method_37908().method_8649(item);
        return item;
    }

    /** playSoundToPlayer: sounds are inert here. */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** Players move only when told to (the client moves them), so no AI and no velocity here. */
    @Override
    public void method_6007() {
    }
}
