// Stand-in for Minecraft's ComponentType (class_9331): a data component type with its value codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    /** builder */
    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    /** getCodec */
    public Codec<T> method_57875() {
        return codec;
    }

    public static class class_9332<T> {
        private Codec<T> codec;

        /** codec */
        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /** build */
        public class_9331<T> method_57880() {
            return new class_9331<>(codec);
        }
    }
}
