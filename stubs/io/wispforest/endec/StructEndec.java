// Stand-in for endec's StructEndec: an endec declared as named fields plus a constructor; it serializes nothing.
package io.wispforest.endec;

import io.wispforest.endec.impl.StructField;

import java.util.List;

public final class StructEndec<T> extends Endec<T> {

    private final List<StructField<T, ?>> fields;
    private final Object constructor; // the builder's constructor function, kept as given and never called

    public StructEndec(List<StructField<T, ?>> fields, Object constructor) {
        super("struct");
        this.fields = List.copyOf(fields);
        this.constructor = constructor;
    }
}
