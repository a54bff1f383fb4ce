// Stand-in for Minecraft's Item (class_1792) and its Settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft, the max damage is kept as a field here rather than as item components, so a
 * component lookup for max damage finds nothing.
 */
public class class_1792 implements class_1935 {
    final Map<class_9331<?>, Object> components;
    final int maxDamage;
    private final class_5321<class_1792> key;

    public class_1792(class_1793 settings) {
        if (settings.key == null) {
            throw new NullPointerException("Item id not set");
        }
        this.key = settings.key;
        this.components = new HashMap<>(settings.components);
        this.maxDamage = settings.maxDamage;
    }

    /** use: PASS unless an item says otherwise. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getTranslationKey */
    public String method_7876() {
        // A slash in the path is kept as is here, whereas Minecraft's translation keys turn it
        // into a dot.
        return "item." + key.method_29177().method_12836() + "." + key.method_29177().method_12832();
    }

    /** Item.TooltipContext */
    public interface class_9635 {
    }

    public static class class_1793 {
        private final Map<class_9331<?>, Object> components = new HashMap<>();
        private class_5321<class_1792> key;
        private int maxDamage;

        /** food: eating is not modelled. */
        public class_1793 method_19265(class_4174 food) {
            return this;
        }

        /** component */
        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /** enchantable: enchantments are not modelled. */
        public class_1793 method_61649(int enchantability) {
            return this;
        }

        /** registryKey */
        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        /** maxCount: stack sizes are not modelled. */
        public class_1793 method_7889(int maxCount) {
            return this;
        }

        /** maxDamage */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
