/*
 * Holds the details of one catch: the fish id and rarity, real and in-game time, biome, how long
 * fishing took, position, and the weather, moon, light and depth readings at that spot. Two
 * parallel serializers describe it, a DataFixerUpper Codec and an endec StructEndec, with the same
 * keys and the same defaults. Every field is optional in both, so a record missing keys still
 * decodes and the gaps take fixed defaults instead of failing.
 */
package wd40.hooked.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.wispforest.endec.Endec;
import io.wispforest.endec.StructEndec;
import io.wispforest.endec.impl.StructEndecBuilder;

import wd40.hooked.util.FishRarity;

/**
 * Component order is the constructor order both builders below rely on; adding or reordering a
 * component means changing both in the same position.
 */
public record CatchRecord(
        String fishId,
        FishRarity rarity,
        long irlTime,
        long mcTime,            // In-game time (world time)
        String biome,
        long fishingDuration,
        double x,
        double y,
        double z,
        String weather,
        int moonPhase,          // 0-7
        int lightLevel,
        int waterDepth,
        int skyLight            // 0-15
) {

    /**
     * RecordCodecBuilder.group accepts at most 16 fields and this uses 14. Rarity is stored by
     * enum name: valueOf throws IllegalArgumentException for a name that is not a FishRarity
     * constant, while a missing key falls back to AVERAGE.
     */
    public static final Codec<CatchRecord> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("fishId", "").forGetter(CatchRecord::fishId),
            Codec.STRING.xmap(FishRarity::valueOf, FishRarity::name)
                    .optionalFieldOf("rarity", FishRarity.AVERAGE)
                    .forGetter(CatchRecord::rarity),
            Codec.LONG.optionalFieldOf("irlTime", 0L).forGetter(CatchRecord::irlTime),
            Codec.LONG.optionalFieldOf("mcTime", 0L).forGetter(CatchRecord::mcTime),
            Codec.STRING.optionalFieldOf("biome", "").forGetter(CatchRecord::biome),
            Codec.LONG.optionalFieldOf("fishingDuration", 0L).forGetter(CatchRecord::fishingDuration),
            Codec.DOUBLE.optionalFieldOf("x", 0.0).forGetter(CatchRecord::x),
            Codec.DOUBLE.optionalFieldOf("y", 0.0).forGetter(CatchRecord::y),
            Codec.DOUBLE.optionalFieldOf("z", 0.0).forGetter(CatchRecord::z),
            Codec.STRING.optionalFieldOf("weather", "clear").forGetter(CatchRecord::weather),
            Codec.INT.optionalFieldOf("moonPhase", 0).forGetter(CatchRecord::moonPhase),
            Codec.INT.optionalFieldOf("lightLevel", 0).forGetter(CatchRecord::lightLevel),
            Codec.INT.optionalFieldOf("waterDepth", 0).forGetter(CatchRecord::waterDepth),
            Codec.INT.optionalFieldOf("skyLight", 0).forGetter(CatchRecord::skyLight)
    ).apply(instance, CatchRecord::new));

    /**
     * Must mirror CODEC, with the same keys, the same defaults such as "clear" for weather and
     * AVERAGE for rarity, and the constructor's argument order, or the two formats would fill a
     * missing field differently.
     */
    public static final StructEndec<CatchRecord> ENDEC = StructEndecBuilder.of(
            Endec.STRING.optionalFieldOf("fishId", CatchRecord::fishId, ""),
            FishRarity.ENDEC.optionalFieldOf("rarity", CatchRecord::rarity, FishRarity.AVERAGE),
            Endec.LONG.optionalFieldOf("irlTime", CatchRecord::irlTime, 0L),
            Endec.LONG.optionalFieldOf("mcTime", CatchRecord::mcTime, 0L),
            Endec.STRING.optionalFieldOf("biome", CatchRecord::biome, ""),
            Endec.LONG.optionalFieldOf("fishingDuration", CatchRecord::fishingDuration, 0L),
            Endec.DOUBLE.optionalFieldOf("x", CatchRecord::x, 0.0),
            Endec.DOUBLE.optionalFieldOf("y", CatchRecord::y, 0.0),
            Endec.DOUBLE.optionalFieldOf("z", CatchRecord::z, 0.0),
            Endec.STRING.optionalFieldOf("weather", CatchRecord::weather, "clear"),
            Endec.INT.optionalFieldOf("moonPhase", CatchRecord::moonPhase, 0),
            Endec.INT.optionalFieldOf("lightLevel", CatchRecord::lightLevel, 0),
            Endec.INT.optionalFieldOf("waterDepth", CatchRecord::waterDepth, 0),
            Endec.INT.optionalFieldOf("skyLight", CatchRecord::skyLight, 0),
            CatchRecord::new
    );

}
