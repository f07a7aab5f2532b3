// Stand-in for Minecraft's RegistryEntry (class_6880): a holder of a registered value.
package net.minecraft;

@FunctionalInterface
public interface class_6880<T> {
    /** value */
    T comp_349();

    static <T> class_6880<T> of(T value) {
        return () -> value;
    }
}
