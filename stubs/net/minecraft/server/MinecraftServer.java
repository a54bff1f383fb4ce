// Stand-in for Minecraft's MinecraftServer: an overworld with one biome, its players and a save folder.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer(Path saveDirectory, class_6880<class_1959> biome) {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, biome, saveDirectory.resolve("data")));
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    /** saveAll */
    public boolean method_39218(boolean suppressLogs, boolean flush, boolean force) {
        // All three flags are ignored and only each world's persistent state is saved, with true
        // always returned, unlike Minecraft, which also saves players and chunks.
        worlds.values().forEach(world -> world.method_17983().method_123());
        return true;
    }
}
