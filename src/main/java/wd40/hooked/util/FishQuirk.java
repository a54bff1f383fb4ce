/*
 * Names rare quirks a caught fish may carry, each with a lower-cased translation key and one
 * shared color.
 */
package wd40.hooked.util;

import net.minecraft.class_124;

public enum FishQuirk {
    HAS_A_NICE_PERSONALITY,
    BIG_ENOUGH;
    
    public class_124 getColor() {
        return class_124.field_1065;
    }
    
    public String getTranslationKey() {
        return "quirk.hooked." + this.name().toLowerCase();
    }
}
