package wd40.hooked.ui;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Centralized registry of UV mappings for dynamic texture components.
 */
@Environment(EnvType.CLIENT)
public class UVMappingRegistry {
    /**
     * Filled by the static block when the class loads; later register calls add to or replace
     * entries in this same map.
     */
    private static final Map<String, UVMapping> MAPPINGS = new HashMap<>();

    static {
        // Flag posts
        register("flag-red", 0, 0, 48, 20);
        // Flags are stacked 21 pixels apart: each is 20 tall, leaving a one-pixel gap between
        // rows.
        register("flag-blue", 0, 21, 48, 20);
        register("flag-green", 0, 42, 48, 20);

        // Arrows
        register("arrow-left-white", 49, 0, 11, 10);
        // Arrows start at u 49, one pixel past the 48-wide flags, and sit 12 apart horizontally
        // and 11 apart vertically, each leaving a one-pixel gap.
        register("arrow-right-white", 61, 0, 11, 10);
        register("arrow-left-orange", 49, 11, 11, 10);
        register("arrow-right-orange", 61, 11, 11, 10);
    }

    /**
     * Record to hold UV coordinates and dimensions
     */
    @Environment(EnvType.CLIENT)
    public record UVMapping(int u, int v, int width, int height) {}

    /**
     * Register a new UV mapping
     * @param key The unique key for this mapping
     * @param u The U coordinate in the texture
     * @param v The V coordinate in the texture
     * @param width The width of the sprite
     * @param height The height of the sprite
     */
    public static void register(String key, int u, int v, int width, int height) {
        // A repeated key replaces the earlier mapping without any error.
        MAPPINGS.put(key, new UVMapping(u, v, width, height));
    }

    /**
     * Get a UV mapping by key
     * @param key The key to look up
     * @return The UV mapping
     * @throws IllegalArgumentException if no mapping exists for the key
     */
    public static UVMapping get(String key) {
        UVMapping mapping = MAPPINGS.get(key);
        // Fails at once and lists the known keys, so a mistyped uv-key stops the component from
        // being built.
        if (mapping == null) {
            throw new IllegalArgumentException(
                    "UV mapping not found for key: " + key + ". " +
                            "Available keys: " + MAPPINGS.keySet()
            );
        }
        return mapping;
    }

    /**
     * Check if a mapping exists
     * @param key The key to check
     * @return true if the mapping exists
     */
    public static boolean has(String key) {
        return MAPPINGS.containsKey(key);
    }
}
