package wd40.hooked.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;

import wd40.hooked.Hooked;
import wd40.hooked.component.ModComponents;
import wd40.hooked.data.CatchRecord;
import wd40.hooked.data.FishStateSaverAndLoader;
import wd40.hooked.data.PlayerFishData;
import wd40.hooked.item.ModItems;

public class FishingLootHelper {
    /**
     * Nothing drops, and no catch is recorded, when no fish fits the conditions or the fish has no
     * item. The catch is recorded before the item entity spawns.
     */
    public static void dropLoot(class_1657 player, class_3218 world, double x, double y, double z, class_2338 pos, long fishingDuration) {
        // Get current biome, time, and weather
        class_6880<class_1959> biomeEntry = world.method_23753(pos);
        String biome = biomeEntry.method_40230().get().method_29177().toString();
        // Wraps to 0–23999 for non-negative game time.
        long timeOfDay = world.method_8532() % 24000;
        // These three strings must match the weather values used in the fish YAML. Thunder is
        // reported only while it is also raining.
        String weather = world.method_8419() ? (world.method_8546() ? "thunder" : "rain") : "clear";
        
        // Select fish based on conditions and position (for y-level filtering)
        FishData selectedFish = selectFish(world, biomeEntry, timeOfDay, weather, pos);
        
        if (selectedFish == null) {
            Hooked.LOGGER.warn("No fish found for conditions: biome={}, time={}, weather={}", biome, timeOfDay, weather);
            return;
        }
        
        // Select rarity based on global rarity chance
        FishRarity rarity = selectRandomRarity(world, player);
        
        // Create the fish item stack
        class_1792 fishItem = ModItems.getFishItem(selectedFish.getId());
        if (fishItem == null) {
            Hooked.LOGGER.error("Fish item not found for: {}", selectedFish.getId());
            return;
        }
        
        class_1799 loot = new class_1799(fishItem);
        
        // Set the rarity
        FishRarity.setRarity(loot, rarity);
        
        // Set the catcher's username
        loot.method_57379(ModComponents.CAUGHT_BY, player.method_5477().getString());
        
        // 1 in 1,000,000 chance to give a quirk
        if (world.method_8409().method_43048(1000000) == 0) {
            FishQuirk[] quirks = FishQuirk.values();
            FishQuirk randomQuirk = quirks[world.method_8409().method_43048(quirks.length)];
            loot.method_57379(ModComponents.QUIRK, randomQuirk.name());
        }
        
        // Send message to player with color and formatting
        player.method_7353(class_2561.method_43470("You caught " + rarity.getArticle() + " ").method_10852(class_2561.method_43471(rarity.getTranslationKey()).method_27692(rarity.getColor())).method_27693(" ").method_10852(class_2561.method_43471(selectedFish.getTranslationKey()))
        .method_27693("!"), true);

        // Give XP based on rarity
        int xpAmount = rarity.ordinal() * rarity.ordinal(); // Higher rarity = more XP
        // Ordinal squared gives AVERAGE 0, SMALL 1, MYTHICAL 64 (8²) and ELDER_GOD 256 (16²).
        player.method_7255(xpAmount);
        
        // Broadcast to all players for highly rare catches (MYTHICAL or higher)
        if (rarity.ordinal() >= FishRarity.MYTHICAL.ordinal()) {
            // Play totem sound for exceptional catches
            world.method_8396(null, player.method_24515(), class_3417.field_15195, 
                class_3419.field_15248, 1.0f, 1.0f);
            
            // The threshold compares ordinals, so every constant declared after MYTHICAL also
            // broadcasts, including MICRO and SUBATOMIC.
            class_2561 broadcastMessage = class_2561.method_43470(player.method_5477().getString())
                .method_27693(" caught " + rarity.getArticle() + " ")
                .method_10852(class_2561.method_43471(rarity.getTranslationKey()).method_27692(rarity.getColor()))
                .method_27693(" ")
                .method_10852(class_2561.method_43471(selectedFish.getTranslationKey()))
                .method_27693("!");
            world.method_8503().method_3760().method_43514(broadcastMessage, false);
        }
        
        // Record the catch
        recordCatch(player, world, selectedFish.getId(), rarity, pos, fishingDuration);

        // Create and spawn the item entity
        class_1542 itemEntity = new class_1542(world, x, y, z, loot);

        // Calculate velocity towards the player
        double dx = player.method_23317() - x;
        double dy = player.method_23318() - y;
        double dz = player.method_23321() - z;
        // Velocity is 0.1 of the offset plus a lift of sqrt(distance) × 0.08. For example, a
        // player 10 blocks away level with the catch gives vx = 1.0 and vy ≈ 0.25.
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Set velocity to pull towards player
        double velocityMultiplier = 0.1;
        itemEntity.method_18800(
            dx * velocityMultiplier,
            dy * velocityMultiplier + Math.sqrt(distance) * 0.08, // Small upward arc
            dz * velocityMultiplier
        );

        world.method_8649(itemEntity);
        
        // Play catch sound effect
        player.method_73183().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_15093, class_3419.field_15254, 1.0f,
            (0.4f / (world.method_8409().method_43057() * 0.4f + 0.8f)));
    }
    
    /**
     * Record a catch in the persistent state
     */
    public static void recordCatch(class_1657 player, class_3218 world, String fishId, FishRarity rarity, class_2338 pos, long fishingDuration) {
        // Biome, weather and position are read again here, so direct callers get the same fields
        // as dropLoot.
        String biome = world.method_23753(pos).method_40230().get().method_29177().toString();
        String weather = world.method_8419() ? (world.method_8546() ? "thunder" : "rain") : "clear";
        int moonPhase = world.method_30273();
        int lightLevel = world.method_22339(pos);
        int waterDepth = calculateWaterDepth(world, pos);
        int skyLight = world.method_8314(class_1944.field_9284, pos);
        
        CatchRecord record = new CatchRecord(
            fishId,
            rarity,
            System.currentTimeMillis(),
            world.method_8532(),
            biome,
            fishingDuration,
            pos.method_10263(),
            pos.method_10264(),
            pos.method_10260(),
            weather,
            moonPhase,
            lightLevel,
            waterDepth,
            skyLight
        );
        
        // Log the detailed catch information
        Hooked.LOGGER.info("=== CATCH RECORDED ===");
        Hooked.LOGGER.info("Player: {}", player.method_5477().getString());
        Hooked.LOGGER.info("Fish ID: {}", fishId);
        Hooked.LOGGER.info("Rarity: {}", rarity);
        long gameTime = world.method_8532();
        long dayNumber = gameTime / 24000L;
        long timeOfDay = gameTime % 24000L;
        // This Day/Night label uses 12600–23400 only for logging. Spawn weights split at 12000, so
        // a catch at 12300 logs "Day" but used nightWeight.
        String dayOrNight = (timeOfDay >= 12600L && timeOfDay <= 23400L) ? "Night" : "Day";
        Hooked.LOGGER.info("IRL Time: {}", System.currentTimeMillis());
        Hooked.LOGGER.info("Game Time: {} ticks | Day {} | Time: {} ({}) ", gameTime, dayNumber, timeOfDay, dayOrNight);
        Hooked.LOGGER.info("Biome: {}", biome);
        Hooked.LOGGER.info("Fishing Duration: {}ms", fishingDuration);
        Hooked.LOGGER.info("Position: ({}, {}, {})", pos.method_10263(), pos.method_10264(), pos.method_10260());
        Hooked.LOGGER.info("Weather: {}", weather);
        Hooked.LOGGER.info("Moon Phase: {}", moonPhase);
        Hooked.LOGGER.info("Light Level: {}", lightLevel);
        Hooked.LOGGER.info("Water Depth: {}", waterDepth);
        Hooked.LOGGER.info("Sky Light: {}", skyLight);
        Hooked.LOGGER.info("======================");
        
        // Get the persistent state and add the record
        FishStateSaverAndLoader state = FishStateSaverAndLoader.getServerState(world.method_8503());
        state.addCatchRecord(player.method_5667(), record);
        
        // Update statistics and check criteria
        if (player instanceof class_3222 serverPlayer) {
            // Advancement criteria fire only for server players with existing stored data.
            PlayerFishData playerData = state.getPlayerData(player.method_5667());
            if (playerData != null) {
                // Count unique fish types
                int uniqueTypes = playerData.fishCounts.size();
                // Get total catches
                int totalCatches = playerData.getTotalCatches();
                
                // Trigger advancement criteria
                Hooked.UNIQUE_FISH_TYPES_CRITERION.trigger(serverPlayer, uniqueTypes);
                Hooked.TOTAL_FISH_CAUGHT_CRITERION.trigger(serverPlayer, totalCatches);
                Hooked.FISH_RARITY_CRITERION.trigger(serverPlayer, rarity);
            }
        }
    }
    
    /**
     * The starting block counts, so a non-fluid position gives 0. The result is capped at 256.
     */
    private static int calculateWaterDepth(class_3218 world, class_2338 pos) {
        int depth = 0;
        class_2338.class_2339 mutablePos = pos.method_25503();
        
        // Count still fluid blocks going down from the fishing spot, up to 256
        while (world.method_8320(mutablePos).method_26227().method_15771() && depth < 256) {
            depth++;
            mutablePos.method_10098(class_2350.field_11033);
        }
        
        return depth;
    }
    
    private static FishRarity selectRandomRarity(class_3218 world, class_1657 player) {
        // Check if player is holding Fishing Bait in either hand
        boolean hasBait = player.method_6079().method_7909() == ModItems.FISHING_BAIT || 
                         player.method_6047().method_7909() == ModItems.FISHING_BAIT;
        
        // Check if player is holding Master Bait in either hand
        boolean hasMasterBait = player.method_6079().method_7909() == ModItems.MASTER_BAIT || 
                               player.method_6047().method_7909() == ModItems.MASTER_BAIT;
        
        // Rarities are declared from most common to rarest
        FishRarity[] rarities = FishRarity.values();
        
        // Go through each rarity from rarest to most common
        for (int i = rarities.length - 1; i >= 0; i--) {
            // Each tier rolls independently, from rarest to most common, and the first hit wins. A
            // tier's chance is therefore its own 1/oneInX times the misses of every rarer tier.
            // LARGE rolls before SMALL, so it comes out slightly more often despite an equal
            // oneInX.
            FishRarity rarity = rarities[i];
            int oneInX = rarity.getOneInX();
            
            // Check if we should catch this tier
            if (world.method_8409().method_43048(oneInX) == 0) {
                // AVERAGE hits on its own 1-in-10 roll or by falling through, so nearly all
                // catches are AVERAGE.
                return rarity; // Return the first (rarest) success
            }
        }
        
        // Default to AVERAGE if nothing hit
        return FishRarity.AVERAGE;
    }
    
    /**
     * Check if fish can be caught in the given biome at the current time
     */
    public static boolean canCatchFishInBiome(class_3218 world, class_2338 pos) {
        // Applies the same matching as selectFish. It returns false when the registry is empty.
        class_6880<class_1959> biomeEntry = world.method_23753(pos);
        long timeOfDay = world.method_8532() % 24000;
        String weather = world.method_8419() ? (world.method_8546() ? "thunder" : "rain") : "clear";
        
        // Check if at least one fish can be caught in this biome at this time and Y level
        int yLevel = pos.method_10264();
        for (FishData fish : FishDictionary.getAll().values()) {
            for (FishData.SpawnCondition condition : fish.getSpawnConditions()) {
                if (condition.matches(biomeEntry, timeOfDay, weather, yLevel)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns null when nothing matches.
     */
    private static FishData selectFish(class_3218 world, class_6880<class_1959> biomeEntry, long timeOfDay, String weather, class_2338 pos) {
        // Find all fish that match the current conditions
        List<FishData> validFish = new ArrayList<>();
        List<Float> weights = new ArrayList<>();
        
        int yLevel = pos.method_10264();
        
        for (FishData fish : FishDictionary.getAll().values()) {
            for (FishData.SpawnCondition condition : fish.getSpawnConditions()) {
                if (condition.matches(biomeEntry, timeOfDay, weather, yLevel)) {
                    validFish.add(fish);
                    // Only the first matching condition's weight counts, even if a later condition
                    // would give a different value.
                    weights.add(condition.getWeight(timeOfDay));
                    break; // Only add each fish once
                }
            }
        }
        
        if (validFish.isEmpty()) {
            return null;
        }
        
        // Weighted random selection
        float totalWeight = 0;
        for (float weight : weights) {
            totalWeight += weight;
        }
        
        // The random value lies in [0, totalWeight). For example, with weights 3 and 1, values up
        // to 3 pick the first fish, 75% of the time.
        float random = world.method_8409().method_43057() * totalWeight;
        float currentWeight = 0;
        
        // The final return covers float rounding leaving the running sum just below the random
        // value.
        for (int i = 0; i < validFish.size(); i++) {
            currentWeight += weights.get(i);
            if (random <= currentWeight) {
                return validFish.get(i);
            }
        }
        
        // Fallback
        return validFish.get(validFish.size() - 1);
    }
}
