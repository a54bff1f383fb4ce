/*
 * Checks what starting the mod leaves behind and how fish species load from data. The first test
 * looks up the mod's components, bobber entity, criteria, renderer, item count and creative tab
 * order in the registries after TestGame has started the mod. The second test compares each
 * species' hunger value. It then loads FishDictionary a second time in a class loader whose first
 * entry is a jar holding the real fish files plus one malformed file, and checks that the species
 * set is unchanged and that the failure is written to System.err.
 */
package wd40.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import wd40.hooked.entity.ModEntities;
import wd40.hooked.item.ModItemGroups;
import wd40.hooked.util.FishData;
import wd40.hooked.util.FishDictionary;

class ModLoadTest {

    @Test
    void loadingTheModRegistersEverything() {
        assertNotNull(TestGame.STARTED);
        for (String component : List.of("rarity", "toggled", "caught_by", "quirk")) {
            // The id doubles as the assertion message, so a failure names the missing component.
            assertNotNull(class_7923.field_49658.method_10223(Hooked.id(component)), component);
        }
        assertEquals(ModEntities.FISHING_BOBBER, class_7923.field_41177.method_10223(Hooked.id("fishing_bobber")));
        for (String criterion : List.of("total_fish_caught", "unique_fish_types", "fish_rarity")) {
            // These criteria are looked up in the minecraft namespace, not the mod's.
            assertNotNull(class_7923.field_47496.method_10223(class_2960.method_60655("minecraft", criterion)), criterion);
        }
        assertNotNull(EntityRendererRegistry.get(ModEntities.FISHING_BOBBER));
        // The item registry must hold exactly the seven tool and bait items plus one item per fish
        // species (six, per the map in the next test), so any other registered item breaks the
        // count.
        assertEquals(7 + 6, class_7923.field_41178.method_10235().size());

        List<String> tab = new ArrayList<>();
        // Collects the registry path of each item the hooked tab displays, in tab order.
        for (class_1799 stack : class_7923.field_44687.method_10223(Hooked.id("hooked")).method_47313()) {
            tab.add(class_7923.field_41178.method_10221(stack.method_7909()).method_12832());
        }
        assertEquals(List.of("wooden_fishing_rod", "fishing_journal", "wooden_rod", "iron_hook", "fishing_line",
                "fishing_bait", "master_bait"), tab.subList(0, 7));
        // Fish follow the seven fixed items. Their order is not checked, only that they match the
        // dictionary's species.
        assertEquals(FishDictionary.getAll().keySet(), new java.util.HashSet<>(tab.subList(7, tab.size())));
        assertEquals(ModItemGroups.HOOKED_GROUP, class_7923.field_44687.method_10223(Hooked.id("hooked")));
    }

    @Test
    void fishSpeciesLoadFromDataAndABadFileIsSkipped() throws Exception {
        assertEquals(Map.of("perch", 2, "trout", 3, "catfish", 4, "tuna", 6, "clownfish", 1, "cavefish", 1),
                FishDictionary.getAll().values().stream().collect(Collectors.toMap(FishData::getId, FishData::getHunger)));

        // A fresh copy of the mod, its fish in a jar with one more file that is not a map, loads in its own class
        // loader and is initialized after its class has loaded the fish once.
        Path jar = TestGame.newSaveDirectory().resolve("fish.jar");
        try (FileSystem zip = FileSystems.newFileSystem(jar, Map.of("create", "true"))) {
            Path fishFolder = Files.createDirectories(zip.getPath("data/hooked/fish"));
            // Copies the fish files from the test class path. toURI and Paths.get need that
            // resource folder to be a plain directory, not an entry inside a jar.
            try (var files = Files.list(Paths.get(FishDictionary.class.getResource("/data/hooked/fish").toURI()))) {
                for (Path file : files.toList()) {
                    Files.copy(file, fishFolder.resolve(file.getFileName().toString()));
                }
            }
            // A YAML list where a map is expected, which the loader must report and skip.
            Files.writeString(fishFolder.resolve("broken.yaml"), "- just\n- a list\n");
        }
        // The jar goes ahead of the class path entries, and the assertion on the log shows its
        // broken.yaml is among the files read.
        List<URL> urls = new ArrayList<>(List.of(jar.toUri().toURL()));
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(Paths.get(entry).toUri().toURL());
        }
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer to capture the load error, and the finally block
        // restores it even if loading throws.
        System.setErr(new PrintStream(log, true));
        Map<?, ?> loaded;
        // A null parent makes this loader define FishDictionary and its dependencies afresh, so
        // this copy runs its own loading instead of reusing the already initialized class.
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), null)) {
            Class<?> dictionary = loader.loadClass(FishDictionary.class.getName());
            // Reflection is needed because this FishDictionary is a different class from the one
            // imported here.
            dictionary.getMethod("initialize").invoke(null);
            loaded = (Map<?, ?>) dictionary.getMethod("getAll").invoke(null);
        } finally {
            System.setErr(err);
        }
        // The malformed file adds no species and stops none of the others from loading.
        assertEquals(FishDictionary.getAll().keySet(), loaded.keySet());
        assertTrue(log.toString().contains("Failed to load fish data from /data/hooked/fish/broken.yaml"), log.toString());
    }
}
