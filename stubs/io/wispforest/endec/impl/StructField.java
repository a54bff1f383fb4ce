// Stand-in for endec's StructField: one declared struct key (name, endec, getter, default); it serializes nothing.
package io.wispforest.endec.impl;

import io.wispforest.endec.Endec;

import java.util.function.Function;

public final class StructField<S, F> {

    private final String name;
    private final Endec<F> endec;
    private final Function<S, F> getter;
    private final F defaultValue;

    public StructField(String name, Endec<F> endec, Function<S, F> getter, F defaultValue) {
        this.name = name;
        this.endec = endec;
        this.getter = getter;
        this.defaultValue = defaultValue;
    }
}
