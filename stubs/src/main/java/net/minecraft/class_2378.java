// Stand-in for Minecraft's Registry (class_2378): values by identifier, both ways.
package net.minecraft;

public interface class_2378<T> {
    /** getId */
    class_2960 method_10221(T value);

    /** get */
    T method_10223(class_2960 id);

    void add(class_2960 id, T value);

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }
}
