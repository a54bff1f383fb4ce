// Stand-in for DataFixerUpper's MapCodec: reads and writes some keys of a JSON object (one field of a record).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {

    /** Adds the key(s) for value to target. Throws IllegalStateException (or another RuntimeException) on failure. */
    public abstract void encode(A value, JsonObject target);

    /** Reads the key(s) from source. Throws IllegalStateException (or another RuntimeException) on failure. */
    public abstract A decode(JsonObject source);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** A codec for a whole JSON object holding just this map codec's keys. */
    public Codec<A> codec() {
        MapCodec<A> fields = this;
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
                return DataResult.attempt(() -> {
                    JsonObject object = new JsonObject();
                    fields.encode(value, object);
                    return object;
                });
            }

            @Override
            public DataResult<A> parse(JsonOps ops, JsonElement json) {
                return DataResult.attempt(() -> {
                    if (json == null || !json.isJsonObject()) {
                        throw new IllegalStateException("Not a JSON object: " + json);
                    }
                    return fields.decode(json.getAsJsonObject());
                });
            }
        };
    }
}
