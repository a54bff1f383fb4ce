// Stand-in for endec's StructEndecBuilder: declares a StructEndec from fields and a constructor; serializes nothing.
package io.wispforest.endec.impl;

import io.wispforest.endec.StructEndec;

import java.util.List;

public final class StructEndecBuilder {

    private StructEndecBuilder() {
    }

    /**
     * Only the fourteen-field overload exists here, while endec's StructEndecBuilder offers one
     * per field count.
     */
    public static <S, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14> StructEndec<S> of(
            StructField<S, F1> f1, StructField<S, F2> f2, StructField<S, F3> f3, StructField<S, F4> f4,
            StructField<S, F5> f5, StructField<S, F6> f6, StructField<S, F7> f7, StructField<S, F8> f8,
            StructField<S, F9> f9, StructField<S, F10> f10, StructField<S, F11> f11, StructField<S, F12> f12,
            StructField<S, F13> f13, StructField<S, F14> f14,
            Function14<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, S> constructor) {
        return new StructEndec<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14), constructor);
    }

    @FunctionalInterface
    public interface Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11, T12 t12,
                T13 t13, T14 t14);
    }
}
