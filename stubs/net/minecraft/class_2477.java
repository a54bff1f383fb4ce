// Stand-in for Minecraft's Language (class_2477): en_us.json of every mod that fabric.mod.json names on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        try {
            for (URL modJson : Collections.list(class_2477.class.getClassLoader().getResources("fabric.mod.json"))) {
                String modId = read(modJson.openStream()).get("id").getAsString();
                InputStream lang = class_2477.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
                if (lang != null) {
                    // Values are stored as written, while Minecraft's loader first rewrites %d and
                    // %f style placeholders as %s.
                    read(lang).entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** getInstance */
    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
        }
        return instance;
    }

    /** get: the translation, or the key itself when none is loaded. */
    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }
}
