// Stand-in for Minecraft's DataTracker (class_2945): an entity's synced values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
    private final class_9221 trackedEntity;
    private final Map<class_2940<?>, Object> values;

    class_2945(class_9221 trackedEntity, Map<class_2940<?>, Object> values) {
        this.trackedEntity = trackedEntity;
        this.values = values;
    }

    /** registerData: ids count on from the ones the superclasses took. */
    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {
        int id = NEXT_IDS.getOrDefault(entityClass, -1);
        if (id < 0) {
            id = 0;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (NEXT_IDS.containsKey(c)) {
                    id = NEXT_IDS.get(c);
                    break;
                }
            }
        }
        // Ids have no upper limit here, while Minecraft throws once an id passes 254.
        NEXT_IDS.put(entityClass, id + 1);
        return new class_2940<>(id);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) {
            throw new IllegalArgumentException("Tracked data " + data.id() + " was not added to " + trackedEntity);
        }
        return (T) values.get(data);
    }

    /** set */
    public <T> void method_12778(class_2940<T> data, T value) {
        method_12789(data);
        if (!java.util.Objects.equals(values.put(data, value), value)) {
            trackedEntity.method_5674(data);
        }
    }

    /** Stand-in for DataTracker.Builder: the entries an entity adds in initDataTracker. */
    public static class class_9222 {
        private final class_9221 entity;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_9221 entity) {
            this.entity = entity;
        }

        /** add */
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            // A duplicate id overwrites here, and build accepts ids left unset, while Minecraft's
            // builder throws in both cases.
            values.put(data, value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(entity, values);
        }
    }
}
