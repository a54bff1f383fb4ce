// Stand-in for Minecraft's RegistryEntry (class_6880): a key and the tags the entry is in.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public class class_6880<T> {
    private final class_5321<T> key;
    private final Set<class_6862<T>> tags;

    public class_6880(class_5321<T> key, Set<class_6862<T>> tags) {
        this.key = key;
        this.tags = tags;
    }

    /** isIn */
    public boolean method_40220(class_6862<T> tag) {
        return tags.contains(tag);
    }

    /** getKey */
    public Optional<class_5321<T>> method_40230() {
        return Optional.ofNullable(key);
    }
}
