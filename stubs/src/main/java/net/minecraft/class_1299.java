// Stand-in for Minecraft's EntityType (class_1299): a factory, dimensions and default attributes.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** ARROW */
    public static final class_1299<class_1667> field_6122 = new class_1299<>(class_1667::new, class_4048.method_18385(0.5F, 0.5F));
    public static final class_1299<class_1542> ITEM = new class_1299<>(class_1542::new, class_4048.method_18385(0.25F, 0.25F));
    public static final class_1299<class_3222> PLAYER = new class_1299<>(null, class_4048.method_18385(0.6F, 1.8F));

    private final class_4049<T> factory;
    private final class_4048 dimensions;
    private String name = "entity";
    /** What FabricDefaultAttributeRegistry gives a living type. */
    public class_5132 defaultAttributes;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    static {
        field_6122.name = "arrow";
        ITEM.name = "item";
        PLAYER.name = "player";
        PLAYER.defaultAttributes = class_1657.createPlayerAttributes().build();
    }

    /** create */
    public T method_5883(class_1937 world) {
        // For PLAYER, whose factory is null, this throws a NullPointerException here; Minecraft's
        // player type has a factory that gives null.
        return factory.create(this, world);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
