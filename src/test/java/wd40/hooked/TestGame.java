/*
 * Shared fixture for the tests. It starts the mod once when the class is first used, then builds
 * servers with a stone bank and a water pool, places an angler holding a rod, and drives item use,
 * casting and world ticks. cast, tickUntilBite and bitten are meant to run in that order: use the
 * held rod, find the bobber the tracker recorded for the player, then tick until its CAUGHT_FISH
 * flag turns true.
 */
package wd40.hooked;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2940;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

import start.Main;
import wd40.hooked.entity.custom.FishingBobberEntity;
import wd40.hooked.item.ModItems;
import wd40.hooked.util.FishingBobberTracker;

/**
 * Starts the mod once, as the start does, and makes servers with a fishing spot: stone ground at y 62 up to
 * z 1, then a pool of water source blocks (y 60 to 62) from z 2 to 24, over a stone floor.
 */
public final class TestGame {
    /**
     * This runs in the static initializer, so Main.start happens once per class loader however
     * many tests read it.
     */
    public static final MinecraftServer STARTED = Main.start(newSaveDirectory());

    public static Path newSaveDirectory() {
        try {
            // Each call makes a new, uniquely named directory under target/worlds, creating that
            // parent the first time.
            return Files.createTempDirectory(Files.createDirectories(Path.of("target", "worlds")), "world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static MinecraftServer river() {
        return server(newSaveDirectory(), Main.biome("river", "is_river"));
    }

    public static MinecraftServer server(Path saveDirectory, class_6880<class_1959> biome) {
        MinecraftServer server = new MinecraftServer(saveDirectory, biome);
        class_3218 world = server.method_30002();
        // The area spans x -6 to 6 and z -3 to 24. y 59 is stone everywhere, and above it each
        // column is stone up to z 1 and water from z 2.
        for (int x = -6; x <= 6; x++) {
            for (int z = -3; z <= 24; z++) {
                world.method_8501(new class_2338(x, 59, z), class_2246.field_10340.method_9564());
                for (int y = 60; y <= 62; y++) {
                    world.method_8501(new class_2338(x, y, z), (z <= 1 ? class_2246.field_10340 : class_2246.field_10382).method_9564());
                }
            }
        }
        return server;
    }

    /** A player on the bank at (0, 63, 0), facing the water (+z), holding a wooden fishing rod. */
    public static class_3222 angler(MinecraftServer server, String name) {
        class_3222 player = new class_3222(server, server.method_30002(), name);
        player.method_5808(0.5, 63.0, 0.5, 0.0F, 0.0F);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.WOODEN_FISHING_ROD));
        // The player is spawned into the overworld so that world use and lookups below find it.
        server.method_30002().method_8649(player);
        return player;
    }

    public static void use(class_3222 player) {
        // Calls the use method of whatever item is in the main hand, so the same call casts a rod
        // or opens a journal.
        player.method_6047().method_7909().method_7836(player.method_73183(), player, class_1268.field_5808);
    }

    /** Casts and returns the player's tracked bobber. */
    public static FishingBobberEntity cast(class_3222 player) {
        use(player);
        // The tracker maps the player's UUID to the bobber's entity id, which is then looked up in
        // the player's world.
        return (FishingBobberEntity) player.method_73183().method_8469(FishingBobberTracker.getBobberId(player.method_5667()));
    }

    public static void tick(class_1937 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            ((class_3218) world).method_18765();
        }
    }

    /** Ticks until a fish bites (CAUGHT_FISH set); fails after 2000 ticks. */
    public static void tickUntilBite(FishingBobberEntity bobber) {
        for (int i = 0; i < 2000 && !bitten(bobber); i++) {
            tick(bobber.method_73183(), 1);
        }
        // The check is repeated after the loop so a bite on the last allowed tick still passes.
        if (!bitten(bobber)) {
            throw new AssertionError("no bite within 2000 ticks");
        }
    }

    @SuppressWarnings("unchecked")
    public static boolean bitten(FishingBobberEntity bobber) {
        try {
            // Each call reads the static CAUGHT_FISH key by reflection and looks its Boolean value
            // up through method_5841(). A missing field surfaces as IllegalStateException.
            Field field = FishingBobberEntity.class.getDeclaredField("CAUGHT_FISH");
            field.setAccessible(true);
            return bobber.method_5841().method_12789((class_2940<Boolean>) field.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
