// Stand-in for Minecraft's ComponentType (class_9331): a data component type; values are not serialized here.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private class_9331() {
    }

    /** builder */
    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    public static class class_9332<T> {
        /** codec */
        public class_9332<T> method_57881(Codec<T> codec) {
            return this;
        }

        /** build */
        public class_9331<T> method_57880() {
            return new class_9331<>();
        }
    }
}
