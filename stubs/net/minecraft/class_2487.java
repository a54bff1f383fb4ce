// Stand-in for Minecraft's NbtCompound (class_2487): string entries only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Only string values are stored here, unlike Minecraft's compound, which holds every tag type.
 */
public class class_2487 {
    private final Map<String, String> entries = new HashMap<>();

    /** contains */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** getString */
    public Optional<String> method_10558(String key) {
        return Optional.ofNullable(entries.get(key));
    }

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    /** copy */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }
}
