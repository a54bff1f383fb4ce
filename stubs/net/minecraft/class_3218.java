// Stand-in for Minecraft's ServerWorld (class_3218): persistent state, and a tick that advances time and ticks every entity.
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey, class_6880<class_1959> biome, Path dataDirectory) {
        super(registryKey, biome);
        this.server = server;
        this.persistentStateManager = new class_26(dataDirectory);
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }

    /** spawnParticles: particles are ignored. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        return 0;
    }

    /** setTimeOfDay */
    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** setWeather */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    /** tick: one game tick; removed entities are dropped after everyone has ticked. */
    public void method_18765() {
        time++;
        timeOfDay++;
        for (class_1297 entity : method_27909()) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        for (class_1297 entity : method_27909()) {
            if (entity.method_31481()) {
                entities.remove(entity.method_5628());
                entity.method_36209();
            }
        }
    }
}
