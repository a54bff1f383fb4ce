/*
 * Registers a single entity type, FISHING_BOBBER, from a static field initializer, so the
 * registration runs when this class is first loaded and initialize() only needs to be called to
 * trigger that load.
 */
package wd40.hooked.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import wd40.hooked.Hooked;
import wd40.hooked.entity.custom.FishingBobberEntity;

public class ModEntities {
    /**
     * Uses FishingBobberEntity::new as the factory and a 0.25 by 0.25 size; the identifier
     * hooked:fishing_bobber appears twice, once for the registry entry and once for the key passed
     * to method_5905.
     */
    public static final class_1299<FishingBobberEntity> FISHING_BOBBER = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("hooked", "fishing_bobber"),
            class_1299.class_1300.<FishingBobberEntity>method_5903(FishingBobberEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f)
                    .method_27299(4)
                    .method_27300(5)
                    .method_5905(class_5321.method_29179(class_7924.field_41266,
                            class_2960.method_60655("hooked", "fishing_bobber"))));
    /**
     * The body only logs, but calling any static method loads the class and so performs the
     * FISHING_BOBBER registration at the point of the call.
     */
    public static void initialize() {
        Hooked.LOGGER.info("Registering entities for hooked");
    }
}
