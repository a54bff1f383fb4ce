// Stand-in for Minecraft's PersistentStateManager (class_26): each state saved as JSON through its codec in the data folder.
package net.minecraft;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_10741<?>> types = new HashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    /** getOrCreate: read from the save folder the first time, else made new. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) loaded.computeIfAbsent(type.id(), id -> {
            types.put(id, type);
            Path file = directory.resolve(id + ".json");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            // A failed read or decode throws here; Minecraft's manager logs such a failure rather
            // than throwing.
            try {
                return type.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(file))).getOrThrow();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** save: writes every dirty state. */
    public void method_123() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                write(id, state, types.get(id));
                state.method_78(false);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends class_18> void write(String id, class_18 state, class_10741<T> type) {
        try {
            Files.createDirectories(directory);
            Files.writeString(directory.resolve(id + ".json"), type.codec().encodeStart(JsonOps.INSTANCE, (T) state).getOrThrow().toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
