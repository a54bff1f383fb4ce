/*
 * Shared entry point that Fabric runs on both client and server. Its static fields are created
 * when the class loads: the mod id, a logger, one network channel and three criterion objects.
 * onInitialize then calls the component, entity, item and item group setup in that order, and
 * declares the journal packet on the channel. Helpers build ids in the mod's namespace and report
 * whether Fabric is in a development environment.
 */
package wd40.hooked;

import io.wispforest.owo.network.OwoNetChannel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_174;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wd40.hooked.component.ModComponents;
import wd40.hooked.criterion.FishRarityCriterion;
import wd40.hooked.criterion.TotalFishCaughtCriterion;
import wd40.hooked.criterion.UniqueFishTypesCriterion;
import wd40.hooked.entity.ModEntities;
import wd40.hooked.item.ModItemGroups;
import wd40.hooked.item.ModItems;
import wd40.hooked.networking.OpenJournalPacket;

public class Hooked implements ModInitializer {
    public static final String MOD_ID = "hooked";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Built during class loading through id, so the channel is named with namespace hooked and
     * path main; both initializers register OpenJournalPacket on this single instance.
     */
    public static final OwoNetChannel CHANNEL = OwoNetChannel.create(Hooked.id("main"));

    /**
     * Each criterion is passed with its string name to class_174.method_767, and the returned
     * object is kept here so other code can reach it.
     */
    public static final UniqueFishTypesCriterion UNIQUE_FISH_TYPES_CRITERION = class_174.method_767("unique_fish_types", new UniqueFishTypesCriterion());
    public static final TotalFishCaughtCriterion TOTAL_FISH_CAUGHT_CRITERION = class_174.method_767("total_fish_caught", new TotalFishCaughtCriterion());
    public static final FishRarityCriterion FISH_RARITY_CRITERION = class_174.method_767("fish_rarity", new FishRarityCriterion());

    /**
     * Pairs MOD_ID as namespace with the given path, so id("main") yields namespace hooked and
     * path main.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    public static boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Hooked mod...");

        ModComponents.initialize();
        ModEntities.initialize();
        ModItems.initialize();
        ModItemGroups.initialize();

        // Declares the packet without a handler so the server side knows it; HookedClient attaches
        // the handler later.
        CHANNEL.registerClientboundDeferred(OpenJournalPacket.class);
        LOGGER.info("Hooked mod initialized successfully!");
    }
}
