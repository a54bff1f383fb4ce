// Stand-in for Minecraft's Criterion (class_179).
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_179<T> {
    /** getConditionsCodec */
    Codec<T> method_54937();

    /** beginTrackingCondition: the player listens for these conditions under the given name. */
    void method_792(class_3222 player, String name, T conditions);
}
