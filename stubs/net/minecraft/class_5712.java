// Stand-in for Minecraft's GameEvent (class_5712): the events are accepted and ignored.
package net.minecraft;

import java.util.Set;

public class class_5712 {
    /** ITEM_INTERACT_START */
    public static final class_6880<class_5712> field_28145 = new class_6880<>(null, Set.of());
    /** ITEM_INTERACT_FINISH */
    public static final class_6880<class_5712> field_28146 = new class_6880<>(null, Set.of());
}
