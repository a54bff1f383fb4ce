// Stand-in for Minecraft's ItemStack (class_1799): item, count, damage and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /** getCount */
    public int method_7947() {
        return count;
    }

    /** getDamage */
    public int method_7919() {
        return damage;
    }

    /** get: the stack's own value, else the item's default. */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        if (components.containsKey(type)) {
            return (T) components.get(type);
        }
        return item == null ? null : (T) item.components.get(type);
    }

    /** getOrDefault */
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_58694(type);
        return value != null ? value : fallback;
    }

    /** set: returns the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        T previous = method_58694(type);
        components.put(type, value);
        return previous;
    }

    /** damage: a stack that reaches its item's max damage breaks. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (item == null || item.maxDamage <= 0 || amount <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage) {
            count--;
            damage = 0;
        }
    }
}
