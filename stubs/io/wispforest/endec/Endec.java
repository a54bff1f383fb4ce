// Stand-in for endec's Endec: declares a value format and struct fields; it only holds declarations, serializes nothing.
package io.wispforest.endec;

import io.wispforest.endec.impl.StructField;

import java.util.function.Function;

public class Endec<T> {

    public static final Endec<String> STRING = new Endec<>("string");
    public static final Endec<Long> LONG = new Endec<>("long");
    public static final Endec<Double> DOUBLE = new Endec<>("double");
    public static final Endec<Integer> INT = new Endec<>("int");

    private final String description;

    Endec(String description) {
        this.description = description;
    }

    /**
     * Both functions are ignored here, whereas endec's xmap converts values through them.
     */
    public <R> Endec<R> xmap(Function<T, R> to, Function<R, T> from) {
        return new Endec<>("mapped " + description);
    }

    public <S> StructField<S, T> optionalFieldOf(String name, Function<S, T> getter, T defaultValue) {
        return new StructField<>(name, this, getter, defaultValue);
    }

    @Override
    public String toString() {
        return description;
    }
}
