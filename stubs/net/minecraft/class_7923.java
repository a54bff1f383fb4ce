// Stand-in for Minecraft's Registries (class_7923): the registries the mod registers into.
package net.minecraft;

public class class_7923 {
    /** ENTITY_TYPE */
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>();
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new class_7922<>();
    /** ITEM_GROUP */
    public static final class_2378<class_1761> field_44687 = new class_2378<>();
    /** DATA_COMPONENT_TYPE */
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>();
    /** CRITERION */
    public static final class_2378<class_179<?>> field_47496 = new class_2378<>();
}
