/*
 * Runs fishing end to end on a test server. It covers the cast, landing and the bite window, the
 * rules that remove a bobber, reeling with and without a bite, rarity rolls tied to the world's
 * random, hooking entities, and catches surviving a save and reload. Most tests cast with
 * TestGame.cast, advance the overworld with TestGame.tick or tickUntilBite, and reel with
 * TestGame.use. They then inspect item entities, chat messages, rod damage, components and the
 * stored PlayerFishData.
 */
package wd40.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import wd40.hooked.component.ModComponents;
import wd40.hooked.data.FishStateSaverAndLoader;
import wd40.hooked.data.PlayerFishData;
import wd40.hooked.entity.custom.FishingBobberEntity;
import wd40.hooked.item.ModItems;
import wd40.hooked.util.FishRarity;
import wd40.hooked.util.FishingBobberTracker;

class FishingTest {

    /**
     * Keeps only the item entities, in the world's iteration order, so get(0) is the first one
     * listed.
     */
    private static List<class_1542> items(class_3218 world) {
        return java.util.stream.StreamSupport.stream(world.method_27909().spliterator(), false)
                .filter(class_1542.class::isInstance).map(class_1542.class::cast).toList();
    }

    @Test
    void castThrowsATrackedBobberAlongTheLookDirection() {
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, "Caster");
        FishingBobberEntity bobber = TestGame.cast(player);

        assertSame(player, bobber.getPlayerOwner());
        // The bobber starts ahead of the player in +z and flies mostly along z with almost no x
        // speed, matching the player's look direction at the cast.
        assertTrue(bobber.method_23321() > player.method_23321());
        assertTrue(bobber.method_18798().field_1350 > 1.0);
        assertEquals(0.0, bobber.method_18798().field_1352, 0.05);
        // The rod is marked TOGGLED while its bobber is out, and the cast counts once toward the
        // rod's use statistic.
        assertEquals(Boolean.TRUE, player.method_6047().method_58694(ModComponents.TOGGLED));
        assertEquals(1, player.getStat(class_3468.field_15372.method_14956(ModItems.WOODEN_FISHING_ROD)));
    }

    @Test
    void bobberLandsInWaterAndAFishBitesThenTheWindowCloses() {
        MinecraftServer server = TestGame.river();
        FishingBobberEntity bobber = TestGame.cast(TestGame.angler(server, "Waiter"));
        TestGame.tick(server.method_30002(), 40);
        // Forty ticks is enough for the bobber to land and settle in the water block layer at y
        // 62, away from the bank.
        assertEquals(62, bobber.method_24515().method_10264());
        assertTrue(bobber.method_23321() > 2);

        TestGame.tickUntilBite(bobber);
        // A bite pulls the bobber down by more than 0.1 per tick.
        assertTrue(bobber.method_18798().field_1351 < -0.1, "tugged down");
        // Waits at most 41 ticks for the bite to end. The window must close within that time while
        // the bobber itself stays in the world.
        for (int i = 0; i < 41 && TestGame.bitten(bobber); i++) {
            TestGame.tick(server.method_30002(), 1);
        }
        assertFalse(TestGame.bitten(bobber));
        assertFalse(bobber.method_31481());
    }

    @Test
    void bobberIsRemovedWithoutARodADeadOrFarOwnerAndAfterLyingOnTheGround() {
        MinecraftServer server = TestGame.river();
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.angler(server, "Dropper");
        FishingBobberEntity noRod = TestGame.cast(player);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        TestGame.tick(world, 1);
        // Emptying the main hand removes the bobber on the next tick and clears the tracker's
        // entry for the player.
        assertTrue(noRod.method_31481());
        assertNull(FishingBobberTracker.getBobberId(player.method_5667()));

        player.method_6122(class_1268.field_5808, new class_1799(ModItems.WOODEN_FISHING_ROD));
        FishingBobberEntity farAway = TestGame.cast(player);
        // Moving the owner 40 blocks behind the start puts them far enough away for the bobber to
        // be removed on the next tick.
        player.method_5814(0.5, 63, -40);
        TestGame.tick(world, 1);
        assertTrue(farAway.method_31481());

        player.method_5814(0.5, 63, 0.5);
        FishingBobberEntity ownerDies = TestGame.cast(player);
        player.method_6033(0.0F);
        TestGame.tick(world, 1);
        assertTrue(ownerDies.method_31481());

        player.method_6033(20.0F);
        // A stone floor at y 62 across the landing area replaces the water, so this cast ends up
        // lying on the ground.
        for (int z = 2; z <= 24; z++) {
            for (int x = -6; x <= 6; x++) {
                world.method_8501(new class_2338(x, 62, z), class_2246.field_10340.method_9564());
            }
        }
        FishingBobberEntity onGround = TestGame.cast(player);
        TestGame.tick(world, 100);
        assertTrue(onGround.method_24828());
        TestGame.tick(world, 1100);
        // The bobber still exists after 1200 ticks and is gone by 1220, so ground removal happens
        // between those two points.
        assertFalse(onGround.method_31481());
        TestGame.tick(world, 20);
        assertTrue(onGround.method_31481());
    }

    @Test
    void reelingInDuringABiteCatchesAFish() {
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, "Angler");
        FishingBobberEntity bobber = TestGame.cast(player);
        TestGame.tickUntilBite(bobber);
        TestGame.use(player);

        assertTrue(bobber.method_31481());
        class_1542 catchEntity = items(server.method_30002()).get(0);
        class_1799 fish = catchEntity.method_6983();
        // The fish id is the translation key with its "item.hooked." prefix cut off.
        String fishId = fish.method_7909().method_7876().substring("item.hooked.".length());
        assertTrue(List.of("perch", "trout").contains(fishId), fishId);
        assertEquals("Angler", fish.method_58694(ModComponents.CAUGHT_BY));
        FishRarity rarity = FishRarity.getRarity(fish);
        // The rarity is also written as a "rarity" key in the stack's field_49628 component data.
        assertTrue(fish.method_58694(class_9334.field_49628).method_57461().method_10545("rarity"));
        // The catch is launched at negative z, back toward the player, who stands behind the
        // bobber.
        assertTrue(catchEntity.method_18798().field_1350 < 0, "flies toward the player");

        class_1657.Message message = player.receivedMessages.get(0);
        assertTrue(message.overlay());
        // The overlay message uses "a" or "an", a capitalised rarity name, and the fish name.
        assertTrue(message.text().getString().matches("You caught an? [A-Z][a-zA-Z ]+ (Perch|Trout)!"), message.text().getString());
        // Experience equals the rarity's ordinal squared; for example MYTHICAL gives 64 below,
        // which is 8 * 8.
        assertEquals(rarity.ordinal() * rarity.ordinal(), player.field_7495);
        PlayerFishData data = FishStateSaverAndLoader.getServerState(server).getPlayerData(player.method_5667());
        assertEquals(1, data.getCatchCount(fishId, rarity));
        // A catch costs the rod one point of damage and clears its TOGGLED flag.
        assertEquals(1, player.method_6047().method_7919());
        assertEquals(Boolean.FALSE, player.method_6047().method_58694(ModComponents.TOGGLED));
    }

    @Test
    void reelingInWithNothingOnTheHookCatchesNothing() {
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, "Unlucky");
        FishingBobberEntity bobber = TestGame.cast(player);
        TestGame.tick(server.method_30002(), 40);
        TestGame.use(player);

        assertTrue(bobber.method_31481());
        assertTrue(items(server.method_30002()).isEmpty());
        // Reeling in with nothing hooked destroys the bobber but drops nothing, costs no
        // durability and sends no message.
        assertEquals(0, player.method_6047().method_7919());
        assertTrue(player.receivedMessages.isEmpty());
    }

    @Test
    void rarityRollsFromTheRarestTierAndMythicalCatchesAreBroadcast() {
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, "Legend");
        class_3222 onlooker = new class_3222(server, server.method_30002(), "Onlooker");
        FishingBobberEntity bobber = TestGame.cast(player);
        TestGame.tickUntilBite(bobber);

        // The world's random picks the fish (one float), then rolls each tier from ELDER_GOD down.
        long seed = 0;
        // Searches for a seed whose first tier hit is MYTHICAL. This only works if the world's
        // random gives the same sequence as java.util.Random for that seed and the game makes its
        // draws in the order firstTierHit does.
        while (firstTierHit(seed) != FishRarity.MYTHICAL) {
            seed++;
        }
        // The reseed happens just before reeling, so the next draws are the fish pick and then the
        // tier rolls.
        server.method_30002().method_8409().method_43052(seed);
        TestGame.use(player);

        class_1799 fish = items(server.method_30002()).get(0).method_6983();
        assertEquals(FishRarity.MYTHICAL, FishRarity.getRarity(fish));
        assertEquals(64, player.field_7495);
        // A mythical catch is also announced to other players, not only to the one who caught it.
        assertTrue(onlooker.receivedMessages.get(0).text().getString().startsWith("Legend caught a Mythical "));
    }

    /**
     * Repeats the roll: one float is skipped for the fish pick, then tiers are tried from the last
     * enum value down, each hitting when nextInt(oneInX) is 0. The first hit wins, and AVERAGE is
     * the result when none hit.
     */
    private static FishRarity firstTierHit(long seed) {
        Random random = new Random(seed);
        random.nextFloat();
        FishRarity[] rarities = FishRarity.values();
        for (int i = rarities.length - 1; i >= 0; i--) {
            if (random.nextInt(rarities[i].getOneInX()) == 0) {
                return rarities[i];
            }
        }
        return FishRarity.AVERAGE;
    }

    @Test
    void aFlyingBobberHooksALivingOrItemEntityAndReelingPullsIt() {
        MinecraftServer server = TestGame.river();
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.angler(server, "Hooker");
        class_3222 target = new class_3222(server, world, "Target");
        // The target is placed in the cast's path, three blocks ahead, so a bobber still in flight
        // runs into it.
        target.method_5814(0.5, 63.5, 3.5);
        world.method_8649(target);
        class_1542 item = new class_1542(world, 0.5, 64.3, 3.5, new class_1799(ModItems.IRON_HOOK));

        for (class_1297 hooked : List.of(target, item)) {
            world.method_8649(hooked);
            FishingBobberEntity bobber = TestGame.cast(player);
            TestGame.tick(world, 6);
            // After six ticks the bobber must be hooked to the entity and share its z exactly.
            assertSame(hooked, bobber.getHookedEntity());
            assertEquals(hooked.method_23321(), bobber.method_23321(), 1.0E-6);
            int damage = player.method_6047().method_7919();
            TestGame.use(player);
            assertTrue(hooked.method_18798().field_1350 < 0, "pulled toward the player");
            // Reeling in a hooked entity costs three points of rod damage, where a fish costs one.
            assertEquals(damage + 3, player.method_6047().method_7919());
            // The hooked entity is discarded and one tick passes, so the next cast starts with
            // nothing left hooked.
            hooked.method_31472();
            TestGame.tick(world, 1);
        }
    }

    @Test
    void catchesComeBackAfterTheWorldIsSavedAndLoaded() {
        java.nio.file.Path save = TestGame.newSaveDirectory();
        MinecraftServer server = TestGame.server(save, start.Main.biome("river", "is_river"));
        class_3222 player = TestGame.angler(server, "Keeper");
        FishingBobberEntity bobber = TestGame.cast(player);
        TestGame.tickUntilBite(bobber);
        TestGame.use(player);
        PlayerFishData before = FishStateSaverAndLoader.getServerState(server).getPlayerData(player.method_5667());
        // Saves the server so its fish data is written to the save directory.
        server.method_39218(true, true, true);

        // A new server on the same directory has to rebuild the player's data from what was saved.
        MinecraftServer reloaded = new MinecraftServer(save, start.Main.biome("river", "is_river"));
        PlayerFishData after = FishStateSaverAndLoader.getServerState(reloaded).getPlayerData(player.method_5667());
        assertNotNull(after);
        // History and counts must match the data as it was before saving.
        assertEquals(before.catchHistory, after.catchHistory);
        assertEquals(before.fishCounts, after.fishCounts);
    }
}
