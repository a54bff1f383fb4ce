// Stand-in for Minecraft's EnchantmentHelper (class_1890): enchantments are not modelled, so every bonus is 0.
package net.minecraft;

public class class_1890 {
    /** getFishingTimeReduction */
    public static float method_60158(class_3218 world, class_1799 stack, class_1297 user) {
        return 0.0F;
    }

    /** getFishingLuckBonus */
    public static int method_8223(class_3218 world, class_1799 stack, class_1297 user) {
        return 0;
    }
}
