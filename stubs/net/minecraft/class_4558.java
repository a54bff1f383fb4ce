// Stand-in for Minecraft's AbstractCriterion (class_4558): trigger grants each listened-for condition that passes.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class class_4558<T extends class_4558.class_8788> implements class_179<T> {
    private final Map<class_3222, Map<String, T>> listeners = new HashMap<>();

    @Override
    public void method_792(class_3222 player, String name, T conditions) {
        listeners.computeIfAbsent(player, p -> new LinkedHashMap<>()).put(name, conditions);
    }

    /** trigger */
    protected void method_22510(class_3222 player, Predicate<T> predicate) {
        Map<String, T> conditions = listeners.get(player);
        if (conditions != null) {
            // The conditions' player predicate is never tested here, unlike Minecraft, which
            // checks it against the player before granting.
            conditions.entrySet().removeIf(entry -> predicate.test(entry.getValue()) && player.grantedCriteria.add(entry.getKey()));
        }
    }

    /** AbstractCriterion.Conditions */
    public interface class_8788 {
        /** player */
        Optional<class_5258> comp_2029();
    }
}
