/*
 * Registers every item in the hooked namespace when the class loads. The fish items come first,
 * one per FishDictionary entry, and their ids are kept in a map so other code can look them up.
 * The fixed tools and materials follow in the order shown. All registrations go through
 * register(), which attaches the registry key to the settings before building the item.
 * initialize() exists only so a caller can force this class to load.
 */
package wd40.hooked.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import wd40.hooked.Hooked;
import wd40.hooked.component.ModComponents;
import wd40.hooked.item.custom.FishItem;
import wd40.hooked.item.custom.FishingJournalItem;
import wd40.hooked.item.custom.FishingRodItem;
import wd40.hooked.util.FishData;
import wd40.hooked.util.FishDictionary;

public class ModItems {
    /**
     * Maps each fish id to its registered item. The static block fills it and getFishItem reads
     * it.
     */
    private static final Map<String, class_1792> FISH_ITEMS = new HashMap<>();

    // Item fields (initialize in order)
    public static final class_1792 WOODEN_ROD;
    public static final class_1792 IRON_HOOK;
    public static final class_1792 FISHING_LINE;
    public static final class_1792 FISHING_BAIT;
    public static final class_1792 MASTER_BAIT;
    public static final class_1792 FISHING_JOURNAL;
    public static final class_1792 WOODEN_FISHING_ROD;

    static {
        // 1. Register fish items first
        for (FishData fishData : FishDictionary.getAll().values()) {
            // Each fish becomes a FishItem that keeps its own id, with food properties built from
            // that fish's hunger and saturation values.
            class_1792 fishItem = register(fishData.getId(),
                    settings -> new FishItem(fishData.getId(), settings),
                    new class_1792.class_1793().method_19265(
                            new class_4174.class_4175()
                                    .method_19238(fishData.getHunger())
                                    .method_19237(fishData.getSaturation())
                                    .method_19242()
                    ));
            FISH_ITEMS.put(fishData.getId(), fishItem);
        }

        // 2. Then register other items in explicit order
        WOODEN_ROD = register("wooden_rod", class_1792::new, new class_1792.class_1793());
        IRON_HOOK = register("iron_hook", class_1792::new, new class_1792.class_1793());
        FISHING_LINE = register("fishing_line", class_1792::new, new class_1792.class_1793());
        FISHING_BAIT = register("fishing_bait", class_1792::new, new class_1792.class_1793());
        MASTER_BAIT = register("master_bait", class_1792::new, new class_1792.class_1793());
        FISHING_JOURNAL = register("fishing_journal", FishingJournalItem::new, new class_1792.class_1793().method_7889(1));
        // The rod starts with TOGGLED false. FishingRodItem sets it true when casting and false
        // when reeling in.
        WOODEN_FISHING_ROD = register("wooden_fishing_rod", FishingRodItem::new, new class_1792.class_1793()
                .method_7895(300)
                .method_61649(1)
                .method_57349(ModComponents.TOGGLED, false)
        );
    }

    /**
     * The settings get the key attached before the factory runs, and the item is then registered
     * under that same key. Every name therefore ends up as "hooked:<name>" both in the settings
     * and in the registry.
     */
    public static class_1792 register(String name, Function<class_1792.class_1793, class_1792> itemFactory, class_1792.class_1793 settings) {
        // Create the item key.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("hooked", name));

        // Create the item instance.
        class_1792 item = itemFactory.apply(settings.method_63686(itemKey));

        // Register the item.
        class_2378.method_39197(class_7923.field_41178, itemKey, item);

        return item;
    }

    /**
     * Returns null for any id with no fish item in FISH_ITEMS.
     */
    public static class_1792 getFishItem(String fishId) {
        return FISH_ITEMS.get(fishId);
    }

    /**
     * Only logs. Its effect is that the first call loads the class and runs the static
     * registration block.
     */
    public static void initialize() {
        Hooked.LOGGER.info("Registering items for hooked");
    }
}
