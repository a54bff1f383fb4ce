/*
 * Keeps one saved map from player UUID to PlayerFishData for the whole server, stored under the
 * "hooked" id in the overworld's state storage. getServerState fetches or creates that state, and
 * getPlayerState and addCatchRecord create a player's entry on first use. method_80 is called on
 * every fetch and after each added catch. For saving, the UUID keys become strings and are parsed
 * back on load, because the map codec uses string keys.
 */
package wd40.hooked.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_1309;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class FishStateSaverAndLoader extends class_18 {

    private final Map<UUID, PlayerFishData> players = new HashMap<>();

    private FishStateSaverAndLoader() {
        // Default constructor for fresh world state
    }

    // Private constructor for Codec deserialization
    private FishStateSaverAndLoader(Map<String, PlayerFishData> playersRaw) {
        // UUID.fromString throws IllegalArgumentException for a stored key that is not in UUID
        // form.
        playersRaw.forEach((uuidStr, data) -> players.put(UUID.fromString(uuidStr), data));
    }

    // Helper method to get map with UUID keys converted to strings for Codec serialization
    private Map<String, PlayerFishData> getPlayersForCodec() {
        // Builds a fresh map on each encode so that encoding never touches the live UUID-keyed
        // map.
        Map<String, PlayerFishData> raw = new HashMap<>();
        players.forEach((uuid, data) -> raw.put(uuid.toString(), data));
        return raw;
    }

    /**
     * The "players" field is required here, unlike the optional fields of CatchRecord.
     */
    private static final Codec<FishStateSaverAndLoader> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.unboundedMap(Codec.STRING, PlayerFishData.CODEC)
                            .fieldOf("players")
                            .forGetter(FishStateSaverAndLoader::getPlayersForCodec)
            ).apply(instance, FishStateSaverAndLoader::new)
    );

    /**
     * Ties the "hooked" id to the no-argument constructor for a fresh world and to CODEC for
     * stored data.
     */
    private static final class_10741<FishStateSaverAndLoader> type = new class_10741<>(
            "hooked",
            FishStateSaverAndLoader::new,
            FishStateSaverAndLoader.CODEC,
            null
    );

    public static FishStateSaverAndLoader getServerState(MinecraftServer server) {
        // Use the overworld so the data is shared across all dimensions
        class_3218 serverWorld = server.method_3847(class_1937.field_25179);
        // The assert only runs when assertions are enabled; otherwise a missing world shows up as
        // a NullPointerException on the next line.
        assert serverWorld != null;

        FishStateSaverAndLoader state = serverWorld.method_17983().method_17924(type);
        // This is the same call addCatchRecord makes after its change; here it runs on every
        // fetch, before the caller has changed anything.
        state.method_80();

        return state;
    }

    public static PlayerFishData getPlayerState(MinecraftServer server, class_1309 player) {
        FishStateSaverAndLoader serverState = getServerState(server);
        // Unlike getPlayerData, this never returns null: a first-time player gets an empty
        // PlayerFishData inserted into the shared map.
        return serverState.players.computeIfAbsent(player.method_5667(), uuid -> new PlayerFishData());
    }

    public void addCatchRecord(UUID playerUuid, CatchRecord record) {
        PlayerFishData playerData = players.computeIfAbsent(playerUuid, uuid -> new PlayerFishData());
        playerData.addCatch(record);
        method_80();
    }

    public PlayerFishData getPlayerData(UUID playerUuid) {
        // Returns null for a UUID that has no entry yet.
        return players.get(playerUuid);
    }
}
