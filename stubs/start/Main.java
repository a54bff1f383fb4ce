// The start: does Fabric's part and no more. It makes the stand-in server (its overworld a river) and client,
// then calls the main and client entrypoints that fabric.mod.json names.
package start;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws IOException {
        start(Files.createTempDirectory("hooked-world"));
    }

    /** Starts the server on a save folder, and the client, then loads the mod. */
    public static MinecraftServer start(Path saveDirectory) {
        MinecraftServer server = new MinecraftServer(saveDirectory, biome("river", "is_river"));
        new class_310();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return server;
    }

    /** A minecraft biome entry with its tags. */
    public static class_6880<class_1959> biome(String id, String... tags) {
        Set<class_6862<class_1959>> tagKeys = new HashSet<>();
        for (String tag : tags) {
            tagKeys.add(class_6862.method_40092(class_7924.field_41236, class_2960.method_60654(tag)));
        }
        return new class_6880<>(class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(id)), tagKeys);
    }
}
