/*
 * Registers four typed value slots under the "hooked" namespace, each with a codec so its value
 * can be saved and loaded: an integer rarity, a boolean toggle, and two strings for who caught
 * something and for a quirk. The registrations run as static field initializers, so they happen
 * the first time the class is initialized, and initialize only needs to be called early to force
 * that and log it.
 */
package wd40.hooked.component;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

import wd40.hooked.Hooked;

public class ModComponents {

    /**
     * Each id path must be unique within the namespace, and the generic value type must agree with
     * the codec handed to the builder, here Integer with Codec.INT.
     */
    public static final class_9331<Integer> RARITY = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("hooked", "rarity"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880()
    );
    public static final class_9331<Boolean> TOGGLED = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("hooked", "toggled"),
            class_9331.<Boolean>method_57873().method_57881(Codec.BOOL).method_57880()
    );
    public static final class_9331<String> CAUGHT_BY = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("hooked", "caught_by"),
            class_9331.<String>method_57873().method_57881(Codec.STRING).method_57880()
    );
    public static final class_9331<String> QUIRK = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("hooked", "quirk"),
            class_9331.<String>method_57873().method_57881(Codec.STRING).method_57880()
    );

    /**
     * The body only logs; calling it is what triggers class initialization and so the
     * registrations above.
     */
    public static void initialize() {
        Hooked.LOGGER.info("Registering {} components", "hooked");
    }
}
