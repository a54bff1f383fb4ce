/*
 * Keeps one numeric bobber entity id per player UUID in a static map; setBobber replaces any
 * earlier id, and getBobberId returns null when none is recorded.
 */
package wd40.hooked.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;

public class FishingBobberTracker {
    private static final Map<UUID, Integer> BOBBERS = new HashMap<>();
    
    public static void setBobber(UUID playerUuid, class_1297 bobber) {
        BOBBERS.put(playerUuid, bobber.method_5628());
    }
    
    public static Integer getBobberId(UUID playerUuid) {
        return BOBBERS.get(playerUuid);
    }
    
    public static void removeBobber(UUID playerUuid) {
        BOBBERS.remove(playerUuid);
    }
    
    public static boolean hasBobber(UUID playerUuid) {
        return BOBBERS.containsKey(playerUuid);
    }
}
