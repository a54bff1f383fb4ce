// Stand-in for Minecraft's World (class_1937): blocks by position, one biome, time, weather, light and entities by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));

    private static final int TOP_Y = 320;

    private final class_5321<class_1937> registryKey;
    private final class_6880<class_1959> biome;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    protected final class_5819 random = class_5819.method_43047();
    protected long time;
    protected long timeOfDay;
    protected boolean raining;
    protected boolean thundering;

    protected class_1937(class_5321<class_1937> registryKey, class_6880<class_1959> biome) {
        this.registryKey = registryKey;
        this.biome = biome;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** isClient */
    public boolean method_8608() {
        // Always false here; in Minecraft this depends on the side that owns the world.
        return false;
    }

    /** getServer */
    public abstract MinecraftServer method_8503();

    /** getRandom */
    public class_5819 method_8409() {
        return random;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** setBlockState */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos.method_10062(), state);
        return true;
    }

    /** getBiome: the world has one biome. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** getTimeOfDay */
    public long method_8532() {
        return timeOfDay;
    }

    /** getMoonPhase */
    public int method_30273() {
        return (int) (timeOfDay / 24000L % 8L + 8L) % 8;
    }

    /** isRaining */
    public boolean method_8419() {
        return raining;
    }

    /** isThundering */
    public boolean method_8546() {
        return raining && thundering;
    }

    /** hasRain */
    public boolean method_8520(class_2338 pos) {
        // Only rain and open sky are checked; Minecraft also checks the biome's precipitation at
        // the position.
        return method_8419() && method_8311(pos);
    }

    /** isSkyVisible: nothing but air above the position. */
    public boolean method_8311(class_2338 pos) {
        // Any non-air block up to y 320 blocks the sky here, instead of the sky light that
        // Minecraft reads.
        for (int y = pos.method_10264() + 1; y < TOP_Y; y++) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) {
                return false;
            }
        }
        return true;
    }

    /** getLightLevel(type, pos): sky light only, 15 under open sky. */
    public int method_8314(class_1944 type, class_2338 pos) {
        // Block light is always 0, and sky light is only 15 or 0, never the values in between that
        // Minecraft gives.
        return type == class_1944.field_9284 && method_8311(pos) ? 15 : 0;
    }

    /** getLightLevel */
    public int method_22339(class_2338 pos) {
        return method_8314(class_1944.field_9284, pos);
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    /** iterateEntities */
    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(entities.values());
    }

    /** playSound: sounds are ignored. */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** playSound: sounds are ignored. */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
