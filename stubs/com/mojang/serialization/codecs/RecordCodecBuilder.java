// Stand-in for DataFixerUpper's RecordCodecBuilder: a record field (map codec + getter); create() builds record codecs.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {

    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    /** Used as create(instance -> instance.group(fields...).apply(instance, Ctor::new)); reads and writes a JSON object. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    private void encodeFrom(O object, JsonObject target) {
        codec.encode(getter.apply(object), target);
    }

    /** Joins fields into one map codec; decoding reads the fields in order and passes them to constructor. */
    private static <O> RecordCodecBuilder<O, O> combine(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        MapCodec<O> whole = new MapCodec<>() {
            @Override
            public void encode(O value, JsonObject target) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    field.encodeFrom(value, target);
                }
            }

            @Override
            public O decode(JsonObject source) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = fields.get(i).codec.decode(source);
                }
                // Decoded values go straight to the constructor here, while DataFixerUpper's
                // decoding yields a DataResult that carries field errors instead.
                return constructor.apply(values);
            }
        };
        return new RecordCodecBuilder<>(whole, Function.identity());
    }

    public static final class Instance<O> {

        private Instance() {
        }

        /**
         * Only the one-, two- and fourteen-field group overloads exist here, while
         * DataFixerUpper's Instance has one for every field count from one to sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14>
                P14<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10, RecordCodecBuilder<O, F11> f11, RecordCodecBuilder<O, F12> f12,
                RecordCodecBuilder<O, F13> f13, RecordCodecBuilder<O, F14> f14) {
            return new P14<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14));
        }
    }

    public static final class P1<O, F1> {

        private final RecordCodecBuilder<O, F1> f1;

        private P1(RecordCodecBuilder<O, F1> f1) {
            this.f1 = f1;
        }

        /**
         * The instance argument is ignored by every apply in this stub, whereas in DataFixerUpper
         * it is the applicative that joins the fields' results.
         */
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return combine(List.of(f1), v -> constructor.apply((F1) v[0]));
        }
    }

    public static final class P2<O, F1, F2> {

        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;

        private P2(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            this.f1 = f1;
            this.f2 = f2;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return combine(List.of(f1, f2), v -> constructor.apply((F1) v[0], (F2) v[1]));
        }
    }

    public static final class P14<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14> {

        private final List<RecordCodecBuilder<O, ?>> fields;

        private P14(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance,
                Function14<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, O> constructor) {
            return combine(fields, v -> constructor.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4],
                    (F6) v[5], (F7) v[6], (F8) v[7], (F9) v[8], (F10) v[9], (F11) v[10], (F12) v[11], (F13) v[12],
                    (F14) v[13]));
        }
    }

    @FunctionalInterface
    public interface Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11, T12 t12,
                T13 t13, T14 t14);
    }
}
