// Stand-in for Minecraft's DataTracker (class_2945): a set that changes a value tells its owner.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private final class_9221 owner;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_9221 owner, Map<class_2940<?>, Object> values) {
        this.owner = owner;
        this.values = values;
    }

    /** registerData */
    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {
        // Both arguments are ignored here and the data gets no id, unlike Minecraft, which numbers
        // data per entity class and keeps the handler for syncing.
        return new class_2940<>();
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) {
            throw new IllegalStateException("Data not registered with this tracker");
        }
        return (T) values.get(data);
    }

    /** set */
    public <T> void method_12778(class_2940<T> data, T value) {
        if (!Objects.equals(method_12789(data), value)) {
            values.put(data, value);
            owner.method_5674(data);
        }
    }

    public static class class_9222 {
        private final class_9221 owner;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_9221 owner) {
            this.owner = owner;
        }

        /** add */
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data, value);
            return this;
        }

        /** build */
        public class_2945 method_56914() {
            return new class_2945(owner, values);
        }
    }
}
