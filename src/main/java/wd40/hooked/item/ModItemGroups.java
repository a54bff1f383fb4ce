/*
 * Builds and registers one item group with Fabric's item group builder, titled by a translation
 * key and using the fishing journal as its icon. Its entries are seven fixed ModItems fields
 * followed by one item per FishDictionary entry, so ModItems must have run its static block before
 * entries are collected. initialize() only logs, but calling it loads this class and so runs the
 * registration.
 */
package wd40.hooked.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import wd40.hooked.Hooked;
import wd40.hooked.util.FishDictionary;

public class ModItemGroups {
    public static final class_1761 HOOKED_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("hooked", "hooked"), FabricItemGroup.builder().method_47321(class_2561.method_43471("itemgroup.hooked"))
            .method_47320(() -> new class_1799(ModItems.FISHING_JOURNAL)).method_47317((displayContext, entries) -> {
                entries.method_45421(ModItems.WOODEN_FISHING_ROD);
                entries.method_45421(ModItems.FISHING_JOURNAL);
                entries.method_45421(ModItems.WOODEN_ROD);
                entries.method_45421(ModItems.IRON_HOOK);
                entries.method_45421(ModItems.FISHING_LINE);
                entries.method_45421(ModItems.FISHING_BAIT);
                entries.method_45421(ModItems.MASTER_BAIT);

                // Add all registered fish items
                FishDictionary.getAll().forEach((id, fishData) -> {
                    // getFishItem returns null for an id that ModItems never registered, since it
                    // reads a plain map.
                    entries.method_45421(ModItems.getFishItem(id));
                });

            }).method_47324());

    public static void initialize() {
        Hooked.LOGGER.info("Registering {} item groups", "hooked");
    }
}
