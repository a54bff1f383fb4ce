// Stand-in for DataFixerUpper's DataResult: the outcome of an encode or decode, either a value or an error message.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class DataResult<R> {

    private final R value;
    private final String message; // null on success

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message == null ? "Unknown error" : message);
    }

    public boolean isError() {
        return message != null;
    }

    public R getOrThrow() {
        if (message != null) {
            throw new IllegalStateException(message);
        }
        return value;
    }

    /** Runs action; a RuntimeException it throws becomes an error result carrying its message. */
    static <R> DataResult<R> attempt(Supplier<R> action) {
        try {
            return success(action.get());
        } catch (RuntimeException e) {
            return error(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    /** Returns the value, or throws IllegalStateException with the message prefixed by where. */
    static <R> R unwrap(DataResult<R> result, String where) {
        if (result.message != null) {
            throw new IllegalStateException(where + ": " + result.message);
        }
        return result.value;
    }
}
