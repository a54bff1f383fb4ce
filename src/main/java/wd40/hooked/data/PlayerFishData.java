/*
 * Tracks one player's catches in two ways: the ordered list of every CatchRecord and a per-fish,
 * per-rarity tally. addCatch is the one method here that updates both together. The tally is saved
 * and loaded as stored and is not rebuilt from the history, so changing one without the other
 * leaves them disagreeing. For saving, rarity keys are written as enum names and parsed back on
 * load.
 */
package wd40.hooked.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wd40.hooked.util.FishRarity;

public class PlayerFishData {

    /**
     * Public and mutable; appending here directly skips the tally update that addCatch makes.
     */
    public final List<CatchRecord> catchHistory;
    // fishId -> rarity -> count
    public final Map<String, EnumMap<FishRarity, Integer>> fishCounts;

    public PlayerFishData() {
        this.catchHistory = new ArrayList<>();
        this.fishCounts = new HashMap<>();
    }

    // Constructor for Codec
    private PlayerFishData(List<CatchRecord> catchHistory, Map<String, Map<String, Integer>> fishCountsRaw) {
        // Copied into an ArrayList so later addCatch calls can append whatever list type decoding
        // produced.
        this.catchHistory = new ArrayList<>(catchHistory);
        this.fishCounts = new HashMap<>();

        // Convert Map<String, Map<String, Integer>> to Map<String, EnumMap<FishRarity, Integer>>
        fishCountsRaw.forEach((fishId, counts) -> {
            EnumMap<FishRarity, Integer> rarityMap = new EnumMap<>(FishRarity.class);
            // FishRarity.valueOf throws IllegalArgumentException if a stored rarity name is not a
            // current constant.
            counts.forEach((rarityStr, count) ->
                rarityMap.put(FishRarity.valueOf(rarityStr), count)
            );
            this.fishCounts.put(fishId, rarityMap);
        });
    }

    public void addCatch(CatchRecord record) {
        catchHistory.add(record);
        // merge starts a missing rarity at 1 and adds 1 after that, so two AVERAGE catches of one
        // fish id leave that id's map at {AVERAGE=2}.
        fishCounts.computeIfAbsent(record.fishId(), k -> new EnumMap<>(FishRarity.class))
                  .merge(record.rarity(), 1, Integer::sum);
    }

    public int getTotalCatches() {
        // Counts history entries, so it equals the sum of all tally values only while both are
        // changed through addCatch.
        return catchHistory.size();
    }

    public int getCatchCount(String fishId, FishRarity rarity) {
        // Returns 0 for an unknown fish id or rarity; the empty EnumMap is only a throwaway
        // default and is not stored.
        return fishCounts.getOrDefault(fishId, new EnumMap<>(FishRarity.class))
                         .getOrDefault(rarity, 0);
    }

    /**
     * Both fields are required on load; the fishCounts getter builds a new string-keyed copy on
     * each encode.
     */
    public static final Codec<PlayerFishData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    CatchRecord.CODEC.listOf()
                            .fieldOf("catchHistory")
                            .forGetter(d -> d.catchHistory),
                    Codec.unboundedMap(Codec.STRING, Codec.unboundedMap(Codec.STRING, Codec.INT))
                            .fieldOf("fishCounts")
                            .forGetter(d -> {
                                // Convert Map<String, EnumMap<FishRarity, Integer>> to Map<String, Map<String, Integer>>
                                Map<String, Map<String, Integer>> raw = new HashMap<>();
                                d.fishCounts.forEach((fishId, rarityMap) -> {
                                    Map<String, Integer> counts = new HashMap<>();
                                    rarityMap.forEach((rarity, count) -> counts.put(rarity.name(), count));
                                    raw.put(fishId, counts);
                                });
                                return raw;
                            })
            ).apply(instance, PlayerFishData::new)
    );

}
