// Stand-in for Minecraft's SoundEvents (class_3417): sounds are accepted and ignored.
package net.minecraft;

public class class_3417 {
    /** ENTITY_FISHING_BOBBER_THROW */
    public static final class_3414 field_14596 = new class_3414(class_2960.method_60654("entity.fishing_bobber.throw"));
    /** ENTITY_FISHING_BOBBER_SPLASH */
    public static final class_3414 field_14660 = new class_3414(class_2960.method_60654("entity.fishing_bobber.splash"));
    /** ENTITY_FISHING_BOBBER_RETRIEVE */
    public static final class_3414 field_15093 = new class_3414(class_2960.method_60654("entity.fishing_bobber.retrieve"));
    /** ITEM_TOTEM_USE */
    public static final class_3414 field_15195 = new class_3414(class_2960.method_60654("item.totem.use"));
}
