/*
 * Describes one fish species loaded from a parsed YAML map: its id, average size, food values and
 * a list of spawn conditions. fromMap turns a raw map into a FishData, filling absent numbers with
 * zero and absent Y bounds with null. Each SpawnCondition decides whether the fish may be caught
 * for a biome, weather, time of day and optional Y level. It also supplies the day or night weight
 * used when choosing among matching fish. A fish whose condition list is empty never matches
 * anything.
 */
package wd40.hooked.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class FishData {
    private final String id;
    private final float averageSize;
    private final int hunger;
    private final float saturation;
    /**
     * Kept as the list passed in; fromMap always supplies a fresh ArrayList.
     */
    private final List<SpawnCondition> spawnConditions;
    
    public FishData(String id, float averageSize, int hunger, float saturation, List<SpawnCondition> spawnConditions) {
        this.id = id;
        this.averageSize = averageSize;
        this.hunger = hunger;
        this.saturation = saturation;
        this.spawnConditions = spawnConditions;
    }

    public String getId() {
        return id;
    }

    public float getAverageSize() {
        return averageSize;
    }

    public int getHunger() {
        return hunger;
    }

    public float getSaturation() {
        return saturation;
    }

    public List<SpawnCondition> getSpawnConditions() {
        return spawnConditions;
    }
    
    public String getTranslationKey() {
        return "item.hooked." + id;
    }

    /**
     * One set of rules under which the fish can be caught; a fish is catchable when any of its
     * conditions matches, and the loot helper takes the weight of the first condition that
     * matches.
     */
    public static class SpawnCondition {
        private final List<String> biomes; // null or empty = all biomes
        private final List<String> weather; // null or empty = any weather
        private final float dayWeight;
        private final float nightWeight;
        private final Integer minY; // null = no limit
        private final Integer maxY; // null = no limit

        public SpawnCondition(List<String> biomes, List<String> weather, float dayWeight, float nightWeight) {
            // Leaves both Y bounds null, so this condition places no height limit.
            this(biomes, weather, dayWeight, nightWeight, null, null);
        }

        public SpawnCondition(List<String> biomes, List<String> weather, float dayWeight, float nightWeight, Integer minY, Integer maxY) {
            this.biomes = biomes;
            this.weather = weather;
            this.dayWeight = dayWeight;
            this.nightWeight = nightWeight;
            this.minY = minY;
            this.maxY = maxY;
        }

        public List<String> getBiomes() {
            return biomes;
        }

        public List<String> getWeather() {
            return weather;
        }

        public float getDayWeight() {
            return dayWeight;
        }

        public float getNightWeight() {
            return nightWeight;
        }

        public Integer getMinY() {
            return minY;
        }

        public Integer getMaxY() {
            return maxY;
        }

        public float getWeight(long timeOfDay) {
            // Day is 0-12000, night is 12000-24000
            boolean isDay = (timeOfDay % 24000) < 12000;
            return isDay ? dayWeight : nightWeight;
        }

        /**
         * Check if this spawn condition matches the given conditions
         */
        public boolean matches(String biome, long timeOfDay, String weatherType) {
            // Passing a null Y level makes the height check pass whatever minY and maxY are.
            return matches(biome, timeOfDay, weatherType, null);
        }
        
        /**
         * Check if this spawn condition matches the given conditions
         */
        public boolean matches(String biome, long timeOfDay, String weatherType, Integer yLevel) {
            // Compares plain strings only, so a "#"-prefixed tag entry can only match a biome
            // string spelled the same way.
            boolean biomeMatches = biomes == null || biomes.isEmpty() || biomes.contains(biome);
            boolean weatherMatches = weather == null || weather.isEmpty() || weather.contains(weatherType);
            // A null yLevel passes both bounds; otherwise both bounds are inclusive, so minY -64
            // with maxY 0 accepts 0 and rejects 1.
            boolean yLevelMatches = (minY == null || yLevel == null || yLevel >= minY) &&
                                   (maxY == null || yLevel == null || yLevel <= maxY);
            // A weight of zero for the current half of the day disables the condition for that
            // half. For example, nightWeight 0 makes it fail for any time from 12000 to 23999.
            boolean weightValid = getWeight(timeOfDay) > 0;

            return biomeMatches && weatherMatches && yLevelMatches && weightValid;
        }
        
        /**
         * Check if this spawn condition matches the given conditions using biome tags
         */
        public boolean matches(class_6880<class_1959> biomeEntry, long timeOfDay, String weatherType) {
            return matches(biomeEntry, timeOfDay, weatherType, null);
        }
        
        /**
         * Check if this spawn condition matches the given conditions using biome tags
         */
        public boolean matches(class_6880<class_1959> biomeEntry, long timeOfDay, String weatherType, Integer yLevel) {
            // Check biomes - support both specific biome IDs and tags (with # prefix)
            boolean biomeMatches = biomes == null || biomes.isEmpty();
            // Entries are tried in order and the first hit ends the loop; with no hit,
            // biomeMatches stays false.
            if (!biomeMatches && biomes != null) {
                for (String biomeCheck : biomes) {
                    if (biomeCheck.startsWith("#")) {
                        // Tag-based check
                        String tagId = biomeCheck.substring(1);
                        class_2960 tagIdentifier = class_2960.method_12829(tagId);
                        if (tagIdentifier != null) {
                            class_6862<class_1959> tagKey = class_6862.method_40092(class_7924.field_41236, tagIdentifier);
                            if (biomeEntry.method_40220(tagKey)) {
                                biomeMatches = true;
                                break;
                            }
                        }
                    } else {
                        // Direct biome ID check
                        String biomeId = biomeEntry.method_40230().get().method_29177().toString();
                        if (biomeCheck.equals(biomeId)) {
                            biomeMatches = true;
                            break;
                        }
                    }
                }
            }
            
            boolean weatherMatches = weather == null || weather.isEmpty() || weather.contains(weatherType);
            boolean yLevelMatches = (minY == null || yLevel == null || yLevel >= minY) &&
                                   (maxY == null || yLevel == null || yLevel <= maxY);
            boolean weightValid = getWeight(timeOfDay) > 0;

            return biomeMatches && weatherMatches && yLevelMatches && weightValid;
        }
    }

    /**
     * Builds a FishData from one parsed YAML document. Numbers may arrive as any Number type and
     * are narrowed. A missing or non-numeric averageSize, hunger, saturation, dayWeight or
     * nightWeight becomes 0, so a condition lacking both weights never matches.
     */
    public static FishData fromMap(Map<String, Object> data) {
        String id = (String) data.get("id");

        Object avgSizeObj = data.get("averageSize");
        float averageSize = avgSizeObj instanceof Number ? ((Number) avgSizeObj).floatValue() : 0.0f;

        Object hungerObj = data.get("hunger");
        // intValue truncates, so hunger 2.9 becomes 2.
        int hunger = hungerObj instanceof Number ? ((Number) hungerObj).intValue() : 0;

        Object satObj = data.get("saturation");
        float saturation = satObj instanceof Number ? ((Number) satObj).floatValue() : 0.0f;

        List<SpawnCondition> spawnConditions = new ArrayList<>();
        Object spawnObj = data.get("spawnConditions");

        // Any value other than a list, including an absent key, leaves the condition list empty.
        if (spawnObj instanceof List<?> spawnList) {
            for (Object condObj : spawnList) {
                // Each entry must be a map; anything else throws ClassCastException, which the
                // loader catches and logs for that file.
                Map<String, Object> condData = (Map<String, Object>) condObj;

                // Taken as given, so a missing key yields null, which matches all biomes just as
                // an empty list does.
                List<String> biomes = (List<String>) condData.get("biomes");
                List<String> weather = (List<String>) condData.get("weather");

                Object dayWeightObj = condData.get("dayWeight");
                float dayWeight = dayWeightObj instanceof Number ? ((Number) dayWeightObj).floatValue() : 0.0f;

                Object nightWeightObj = condData.get("nightWeight");
                float nightWeight = nightWeightObj instanceof Number ? ((Number) nightWeightObj).floatValue() : 0.0f;

                Object minYObj = condData.get("minY");
                // A missing or non-numeric bound stays null and means no limit on that side.
                Integer minY = minYObj instanceof Number ? ((Number) minYObj).intValue() : null;

                Object maxYObj = condData.get("maxY");
                Integer maxY = maxYObj instanceof Number ? ((Number) maxYObj).intValue() : null;

                spawnConditions.add(new SpawnCondition(biomes, weather, dayWeight, nightWeight, minY, maxY));
            }
        }

        return new FishData(id, averageSize, hunger, saturation, spawnConditions);
    }
}
