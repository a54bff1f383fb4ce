// Stand-in for DataFixerUpper's Codec: converts one type to and from Gson JSON, plus the codecs the mod uses.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {

    /**
     * INT and LONG here reject fractions and out-of-range numbers, unlike DataFixerUpper, which
     * decodes through Number.intValue or longValue and so truncates them.
     */
    Codec<Integer> INT = of(JsonPrimitive::new, json -> (int) wholeNumber(json, Integer.MIN_VALUE, Integer.MAX_VALUE));
    Codec<Long> LONG = of(JsonPrimitive::new, json -> wholeNumber(json, Long.MIN_VALUE, Long.MAX_VALUE));
    Codec<Double> DOUBLE = of(JsonPrimitive::new, json -> number(json).doubleValue());
    Codec<Boolean> BOOL = of(JsonPrimitive::new, json -> {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) {
            return json.getAsBoolean();
        }
        throw new IllegalStateException("Not a boolean: " + json);
    });
    Codec<String> STRING = of(JsonPrimitive::new, json -> {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            return json.getAsString();
        }
        throw new IllegalStateException("Not a string: " + json);
    });

    /**
     * The ops argument is ignored and the result is always Gson JSON, unlike DataFixerUpper, whose
     * Codec encodes to any DynamicOps format.
     */
    DataResult<JsonElement> encodeStart(JsonOps ops, A value);

    DataResult<A> parse(JsonOps ops, JsonElement json);

    /** A JSON object codec; each key goes through keyCodec, which must encode to a JSON string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject object = new JsonObject();
            map.forEach((key, value) -> {
                JsonElement keyJson = DataResult.unwrap(keyCodec.encodeStart(JsonOps.INSTANCE, key), "map key " + key);
                if (!keyJson.isJsonPrimitive() || !keyJson.getAsJsonPrimitive().isString()) {
                    throw new IllegalStateException("Map key is not a string: " + keyJson);
                }
                String name = keyJson.getAsString();
                if (object.has(name)) {
                    throw new IllegalStateException("Duplicate map key: " + name);
                }
                object.add(name, DataResult.unwrap(valueCodec.encodeStart(JsonOps.INSTANCE, value), name));
            });
            return object;
        }, json -> {
            if (!json.isJsonObject()) {
                throw new IllegalStateException("Not a JSON object: " + json);
            }
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                String name = entry.getKey();
                K key = DataResult.unwrap(keyCodec.parse(JsonOps.INSTANCE, new JsonPrimitive(name)), "map key " + name);
                V value = DataResult.unwrap(valueCodec.parse(JsonOps.INSTANCE, entry.getValue()), name);
                if (map.containsKey(key)) {
                    throw new IllegalStateException("Duplicate map key: " + name);
                }
                map.put(key, value);
            }
            return Collections.unmodifiableMap(map);
        });
    }

    /** A JSON array codec. Decoded lists cannot be modified. */
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return of(list -> {
            JsonArray array = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                array.add(DataResult.unwrap(element.encodeStart(JsonOps.INSTANCE, list.get(i)), "[" + i + "]"));
            }
            return array;
        }, json -> {
            if (!json.isJsonArray()) {
                throw new IllegalStateException("Not a JSON array: " + json);
            }
            JsonArray array = json.getAsJsonArray();
            List<A> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                list.add(DataResult.unwrap(element.parse(JsonOps.INSTANCE, array.get(i)), "[" + i + "]"));
            }
            return Collections.unmodifiableList(list);
        });
    }

    /** A codec for B stored as this codec's A; an exception thrown by either function fails the result. */
    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        Codec<A> inner = this;
        return of(value -> inner.encodeStart(JsonOps.INSTANCE, from.apply(value)).getOrThrow(),
                json -> to.apply(inner.parse(JsonOps.INSTANCE, json).getOrThrow()));
    }

    /** A required key: decoding fails when it is absent. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject target) {
                target.add(name, DataResult.unwrap(codec.encodeStart(JsonOps.INSTANCE, value), name));
            }

            @Override
            public A decode(JsonObject source) {
                if (!source.has(name)) {
                    throw new IllegalStateException("Missing required field: " + name);
                }
                return DataResult.unwrap(codec.parse(JsonOps.INSTANCE, source.get(name)), name);
            }
        };
    }

    /** An absent key decodes to empty and empty is written as no key; a present but bad value fails. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            @Override
            public void encode(Optional<A> value, JsonObject target) {
                value.ifPresent(present -> field.encode(present, target));
            }

            @Override
            public Optional<A> decode(JsonObject source) {
                return source.has(name) ? Optional.ofNullable(field.decode(source)) : Optional.empty();
            }
        };
    }

    /** An absent key decodes to defaultValue; a present but bad value fails. The value is always written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject target) {
                // DataFixerUpper omits the key when the value equals defaultValue, whereas this
                // stub writes it anyway.
                field.encode(value, target);
            }

            @Override
            public A decode(JsonObject source) {
                return source.has(name) ? field.decode(source) : defaultValue;
            }
        };
    }

    /** A codec from two functions; null inputs and any RuntimeException they throw become error results. */
    private static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
                return DataResult.attempt(() -> encoder.apply(Objects.requireNonNull(value, "Cannot encode null")));
            }

            @Override
            public DataResult<A> parse(JsonOps ops, JsonElement json) {
                return DataResult.attempt(() -> decoder.apply(Objects.requireNonNull(json, "Cannot decode null")));
            }
        };
    }

    private static Number number(JsonElement json) {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return json.getAsNumber();
        }
        throw new IllegalStateException("Not a number: " + json);
    }

    private static long wholeNumber(JsonElement json, long min, long max) {
        Number number = number(json);
        try {
            long value = new BigDecimal(number.toString()).longValueExact();
            if (value >= min && value <= max) {
                return value;
            }
        } catch (ArithmeticException | NumberFormatException e) {
            // reported below
        }
        throw new IllegalStateException("Not a whole number in range: " + json);
    }
}
