// Stand-in for Minecraft's DefaultedRegistry (class_7922): a registry that answers its default for an unknown id.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_7922<T> implements class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final T defaultValue;

    public class_7922(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public class_2960 method_10221(T value) {
        // A value never registered gives null here, unlike Minecraft's defaulted registry, which
        // gives the default's id.
        return ids.get(value);
    }

    @Override
    public T method_10223(class_2960 id) {
        return id == null ? defaultValue : byId.getOrDefault(id, defaultValue);
    }
}
