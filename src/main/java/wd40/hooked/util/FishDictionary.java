/*
 * Loads every fish definition from the YAML files in the data/hooked/fish resource folder into a
 * static registry keyed by fish id, and answers lookups from it. Loading runs once in the static
 * initializer and once more on the first initialize call, and each load clears the registry first.
 * The folder is listed through either a jar file system or the default one. Each file is then read
 * back through the class loader by its name.
 */
package wd40.hooked.util;

import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.yaml.snakeyaml.Yaml;

import wd40.hooked.Hooked;

public class FishDictionary {
    /**
     * Shared by all callers; a later file with the same id replaces the earlier one.
     */
    private static final Map<String, FishData> FISH_REGISTRY = new HashMap<>();
    private static final Yaml YAML = new Yaml();
    private static boolean initialized = false;
    
    static {
        // Load fish data on class initialization
        loadFishDataFromResources();
    }
    
    public static void initialize() {
        if (!initialized) {
            loadFishDataFromResources();
            initialized = true;
        }
    }
    
    private static void loadFishDataFromResources() {
        FISH_REGISTRY.clear();
        
        try {
            // Get the resource URI for the fish directory
            var resourceUri = FishDictionary.class.getResource("/data/hooked/fish").toURI();
            
            Path fishPath;
            FileSystem fileSystem = null;
            if (resourceUri.getScheme().equals("jar")) {
                // Running from JAR; its file system is closed after the walk, so a reload can open it again
                fileSystem = FileSystems.newFileSystem(resourceUri, Collections.emptyMap());
                fishPath = fileSystem.getPath("/data/hooked/fish");
            } else {
                // Running from filesystem
                fishPath = Paths.get(resourceUri);
            }
            
            // Walk through all YAML files
            try (FileSystem jarFileSystem = fileSystem; Stream<Path> paths = Files.walk(fishPath, 1)) {
                paths.filter(path -> path.toString().endsWith(".yaml"))
                     .forEach(path -> {
                         String fileName = path.getFileName().toString();
                         String resourcePath = "/data/hooked/fish/" + fileName;
                         
                         try (InputStream is = FishDictionary.class.getResourceAsStream(resourcePath)) {
                             if (is == null) {
                                 Hooked.LOGGER.error("Could not find resource: {}", resourcePath);
                                 return;
                             }
                             
                             Map<String, Object> fishData = YAML.load(is);
                             FishData fish = FishData.fromMap(fishData);
                             // The registry key comes from the id inside the file, not from the
                             // file name.
                             FISH_REGISTRY.put(fish.getId(), fish);
                             Hooked.LOGGER.info("Loaded fish: {}", fish.getId());
                         } catch (Exception e) {
                             // One bad file is logged and skipped while the other files still
                             // load.
                             Hooked.LOGGER.error("Failed to load fish data from {}", resourcePath, e);
                         }
                     });
            }
            
            Hooked.LOGGER.info("Loaded {} fish species", FISH_REGISTRY.size());
        } catch (Exception e) {
            Hooked.LOGGER.error("Failed to load fish data", e);
        }
    }

    public static FishData get(String fishId) {
        return FISH_REGISTRY.get(fishId);
    }

    public static boolean exists(String fishId) {
        return FISH_REGISTRY.containsKey(fishId);
    }

    public static Map<String, FishData> getAll() {
        // Returns a copy, so callers may change the map without touching the registry.
        return new HashMap<>(FISH_REGISTRY);
    }
}
