/*
 * Size tiers for a caught fish, each pairing a size multiplier, a one-in-X chance and a text
 * color. The tiers are declared from most common to rarest, mostly in pairs of equal odds. A tier
 * is stored by its enum name under "rarity" in the item stack's stored compound, and it reads back
 * as AVERAGE when absent or unknown.
 */
package wd40.hooked.util;

import io.wispforest.endec.Endec;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public enum FishRarity {
    AVERAGE(1.0f, 10, class_124.field_1080),

    SMALL(0.8f, 30, class_124.field_1060),
    LARGE(1.2f, 30, class_124.field_1064),

    MINI(0.6f, 100, class_124.field_1078),
    HUGE(1.4f, 100, class_124.field_1076),

    TINY(0.3f, 300, class_124.field_1068),
    MASSIVE(1.7f, 300, class_124.field_1065),

    LEGENDARY(2.1f, 1000, class_124.field_1054),
    MYTHICAL(2.6f, 3000, class_124.field_1061),

    MICRO(0.15f, 10000, class_124.field_1080),
    COLOSSAL(3.2f, 10000, class_124.field_1079),
    NANO(0.1f, 30000, class_124.field_1063),
    LEVIATHAN(4.0f, 30000, class_124.field_1062),
    ATOMIC(0.05f , 100000, class_124.field_1074),
    PRIMORDIAL(5.0f, 100000, class_124.field_1075),
    SUBATOMIC(0.02f, 300000, class_124.field_1063),
    ELDER_GOD(6.0f, 300000, class_124.field_1076);

    private final float sizeMultiplier;
    private final int oneInX;
    private final class_124 color;

    FishRarity(float sizeMultiplier, int oneInX, class_124 color) {
        this.sizeMultiplier = sizeMultiplier;
        this.oneInX = oneInX;
        this.color = color;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public int getOneInX() {
        return oneInX;
    }

    /**
     * LEGENDARY gives 1/1000 = 0.001, while AVERAGE gives 0.1.
     */
    public float getWeight() {
        // Convert oneInX to weight (higher oneInX = lower weight)
        return 1.0f / oneInX;
    }

    public class_124 getColor() {
        return color;
    }

    /**
     * Serializes by enum name; valueOf throws IllegalArgumentException for an unknown name.
     */
    public static final Endec<FishRarity> ENDEC = Endec.STRING.xmap(FishRarity::valueOf, FishRarity::name);

    public String getTranslationKey() {
        return "rarity.hooked." + this.name().toLowerCase();
    }

    public String getRarityDescription() {
        // Groups digits by the default locale, so 300000 becomes "1 in 300,000" in an English
        // locale.
        return "1 in " + String.format("%,d", oneInX);
    }

    public String getArticle() {
        // Get first letter of the name
        char firstLetter = this.name().charAt(0);
        // Check if it starts with a vowel
        return (firstLetter == 'A' || firstLetter == 'E' || firstLetter == 'I' || firstLetter == 'O' || firstLetter == 'U') ? "an" : "a";
    }
    
    private static final String RARITY_KEY = "rarity";

    public static FishRarity getRarity(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // A stack with no stored rarity reads as AVERAGE.
        if (!nbt.method_10545(RARITY_KEY)) {
            return FishRarity.AVERAGE;
        }
        try {
            return nbt.method_10558(RARITY_KEY).map(FishRarity::valueOf).orElse(FishRarity.AVERAGE);
        } catch (IllegalArgumentException e) {
            return FishRarity.AVERAGE;
        }
    }

    public static void setRarity(class_1799 stack, FishRarity rarity) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // Stored by name, so renaming a constant makes older stacks read as AVERAGE.
        nbt.method_10582(RARITY_KEY, rarity.name());
        // Writing the compound back is what puts the change on the stack; other keys read from it
        // are kept.
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}
