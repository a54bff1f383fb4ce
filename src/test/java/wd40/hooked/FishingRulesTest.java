/*
 * Tests the rules that decide what can be caught and where. It covers spawn conditions (biome ids
 * and tags, weather, time, height), the weighted draw in a river world at a fixed time, which
 * biomes allow fishing, the bobber's private open-water check, and the CatchRecord codec. Worlds
 * come from TestGame and Main.biome, which give each biome its listed tags.
 */
package wd40.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1542;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import start.Main;
import wd40.hooked.data.CatchRecord;
import wd40.hooked.entity.ModEntities;
import wd40.hooked.entity.custom.FishingBobberEntity;
import wd40.hooked.util.FishData;
import wd40.hooked.util.FishRarity;
import wd40.hooked.util.FishingLootHelper;

class FishingRulesTest {

    @Test
    void spawnConditionsMatchBiomeTagsHeightAndTimeOfDay() {
        class_6880<class_1959> river = Main.biome("river", "is_river");
        // A "#" entry matches by biome tag, and this river was given is_river. The asserts below
        // show the last two numbers are an inclusive height range: 50 and 100 pass, 101 fails.
        FishData.SpawnCondition trout = new FishData.SpawnCondition(List.of("#minecraft:is_river"), null, 6, 6, 50, 100);
        assertTrue(trout.matches(river, 1000, "clear", 50));
        assertTrue(trout.matches(river, 1000, "clear", 100));
        assertFalse(trout.matches(river, 1000, "clear", 101));
        // Swamp has neither the tag nor a listed id, so it fails even inside the height range.
        assertFalse(trout.matches(Main.biome("swamp"), 1000, "clear", 60));
        FishData.SpawnCondition nightOnly = new FishData.SpawnCondition(List.of("minecraft:swamp", "minecraft:river"), List.of("rain"), 0, 8);
        // Biome and weather fit at both times, but only 36000 passes. Clear weather fails at that
        // same time because only rain is listed.
        assertFalse(nightOnly.matches(river, 6000, "rain"));
        assertTrue(nightOnly.matches(river, 36000, "rain"));
        assertFalse(nightOnly.matches(river, 36000, "clear"));
        assertEquals(8, nightOnly.getWeight(12000));
    }

    @Test
    void aCatchIsChosenAmongTheFishThatFitTheConditionsByWeight() {
        MinecraftServer server = TestGame.river();
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.angler(server, "Sampler");
        // The time is fixed at 18000 so every draw uses the same set of fish whose conditions
        // hold.
        world.method_29199(18000);
        Set<String> caught = new HashSet<>();
        // Eighty drops at one spot, with the item kinds collected from the world's item entities
        // by translation key.
        for (int i = 0; i < 80; i++) {
            FishingLootHelper.dropLoot(player, world, 0.5, 62.9, 8.5, new class_2338(0, 62, 8), 0);
        }
        for (var entity : world.method_27909()) {
            if (entity instanceof class_1542 item) {
                caught.add(item.method_6983().method_7909().method_7876());
            }
        }
        // The set must be exactly these three, so the test fails if any other fish ever passes its
        // conditions here, or if one of these is never drawn in eighty tries.
        assertEquals(Set.of("item.hooked.perch", "item.hooked.trout", "item.hooked.catfish"), caught);

        class_3218 ocean = TestGame.server(TestGame.newSaveDirectory(), Main.biome("deep_ocean", "is_ocean")).method_30002();
        // In an is_ocean biome fishing is allowed both at the surface and at y -10.
        assertTrue(FishingLootHelper.canCatchFishInBiome(ocean, new class_2338(0, 62, 8)));
        assertTrue(FishingLootHelper.canCatchFishInBiome(ocean, new class_2338(0, -10, 8)));
        class_3218 desert = TestGame.server(TestGame.newSaveDirectory(), Main.biome("desert")).method_30002();
        // Desert was built with no tags and does not allow fishing.
        assertFalse(FishingLootHelper.canCatchFishInBiome(desert, new class_2338(0, 62, 8)));
    }

    @Test
    void openWaterNeedsUniformLayersOfWaterBelowAir() throws Exception {
        class_3218 world = TestGame.river().method_30002();
        FishingBobberEntity bobber = new FishingBobberEntity(ModEntities.FISHING_BOBBER, world);
        // The check is private and is looked up by exact name and parameter type, so renaming it
        // breaks this test only when it runs.
        Method openWater = FishingBobberEntity.class.getDeclaredMethod("isOpenOrWaterAround", class_2338.class);
        openWater.setAccessible(true);
        class_2338 center = new class_2338(0, 62, 10);
        assertTrue((Boolean) openWater.invoke(bobber, center));
        // A block one layer up at a diagonal neighbour still counts as open water.
        world.method_8501(new class_2338(1, 63, 11), class_2246.field_10588.method_9564());
        assertTrue((Boolean) openWater.invoke(bobber, center));
        // A block at the same height, two blocks away in both x and z, makes the area fail, so the
        // check reaches at least that far.
        world.method_8501(new class_2338(-2, 62, 8), class_2246.field_10340.method_9564());
        assertFalse((Boolean) openWater.invoke(bobber, center));
        // A centre at z = 2 fails with nothing placed, so the world around that spot is not
        // uniform water.
        assertFalse((Boolean) openWater.invoke(bobber, new class_2338(0, 62, 2)));
    }

    @Test
    void aCatchRecordRoundTripsThroughItsCodecAndAnUnknownRarityFails() {
        CatchRecord record = new CatchRecord("tuna", FishRarity.ELDER_GOD, 1700000000000L, 30000L, "minecraft:deep_ocean",
                4200L, 1.0, 62.0, -3.0, "thunder", 5, 15, 3, 15);
        JsonObject json = CatchRecord.CODEC.encodeStart(JsonOps.INSTANCE, record).getOrThrow().getAsJsonObject();
        // Encoding and then parsing gives an equal record, so every field survives the codec.
        assertEquals(record, CatchRecord.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
        JsonObject sparse = new JsonObject();
        sparse.addProperty("fishId", "perch");
        // With only fishId present the other fields take defaults, and rarity becomes AVERAGE.
        assertEquals(FishRarity.AVERAGE, CatchRecord.CODEC.parse(JsonOps.INSTANCE, sparse).getOrThrow().rarity());
        json.addProperty("rarity", "GIGANTIC");
        // An unknown rarity name gives an error result instead of falling back to the default.
        assertTrue(CatchRecord.CODEC.parse(JsonOps.INSTANCE, json).isError());
    }
}
