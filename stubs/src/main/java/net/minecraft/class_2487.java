// Stand-in for Minecraft's NbtCompound (class_2487): named values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    /** contains */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** putFloat */
    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    /** putString */
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    /** getFloat */
    public float method_10583(String key) {
        // Only a stored Float is read, while Minecraft's getFloat reads any numeric tag under the
        // key.
        return values.get(key) instanceof Float f ? f : 0.0F;
    }

    /** getBoolean */
    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    /** getString */
    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }
}
