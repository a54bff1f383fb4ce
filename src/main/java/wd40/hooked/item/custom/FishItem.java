package wd40.hooked.item.custom;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import wd40.hooked.component.ModComponents;
import wd40.hooked.util.FishData;
import wd40.hooked.util.FishDictionary;
import wd40.hooked.util.FishQuirk;
import wd40.hooked.util.FishRarity;

/**
 * A fish item for one dictionary entry; id is the key used to look up its FishData for the
 * tooltip.
 */
public class FishItem extends class_1792 {
    private final String id;

    public FishItem(String id, class_1792.class_1793 settings) {
        super(settings);
        this.id = id;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Stamps a stack once: the first use when method_8608() is false stores the user's name
        // under CAUGHT_BY and stops there, and the client stops there too while the stack has no
        // CAUGHT_BY. Later uses fall through to the superclass.
        if (!world.method_8608()) {
            // Check if item has already been used (has CAUGHT_BY tag)
            String caughtBy = stack.method_58694(ModComponents.CAUGHT_BY);
            if (caughtBy == null) {
                // Set CAUGHT_BY tag with player name on first use
                String playerName = user.method_5477().getString();
                stack.method_57379(ModComponents.CAUGHT_BY, playerName);
                // Returning here keeps the first use to the stamping alone.
                return class_1269.field_5812;
            }
        } else if (stack.method_58694(ModComponents.CAUGHT_BY) == null) {
            return class_1269.field_5812;
        }
        return super.method_7836(world, user, hand);
    }

    /**
     * Tooltip order is: quirk or rarity line, size line, then a blank line and the catcher's name
     * if present.
     */
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
            Consumer<class_2561> textConsumer, class_1836 type) {
        // Check for quirk first
        String quirkName = stack.method_58694(ModComponents.QUIRK);
        // The null check matters because Enum.valueOf throws NullPointerException on null, which
        // the IllegalArgumentException catch below would not handle.
        if (quirkName != null) {
            try {
                FishQuirk quirk = FishQuirk.valueOf(quirkName);
                textConsumer.accept(class_2561.method_43471(quirk.getTranslationKey())
                        .method_27694(style -> style.method_10977(quirk.getColor())));
            } catch (IllegalArgumentException e) {
                // If quirk name is invalid, fall back to rarity display
                FishRarity rarity = FishRarity.getRarity(stack);
                textConsumer.accept(class_2561.method_43471(rarity.getTranslationKey())
                        .method_27694(style -> style.method_10977(rarity.getColor())));
            }
        } else {
            // No quirk detected, show rarity
            FishRarity rarity = FishRarity.getRarity(stack);
            textConsumer.accept(class_2561.method_43471(rarity.getTranslationKey())
                    .method_27694(style -> style.method_10977(rarity.getColor())));
        }

        // Size information
        FishData data = FishDictionary.get(id);
        // Fish ids missing from the dictionary get no size line.
        if (data != null) {
            FishRarity rarity = FishRarity.getRarity(stack);
            // Example: average size 30.0 and multiplier 1.5 give "45.0 cm". String.format uses the
            // default locale, so the decimal separator can differ.
            float size = data.getAverageSize() * rarity.getSizeMultiplier();
            textConsumer.accept(class_2561.method_43470(String.format("%.1f cm", size))
                    .method_27694(style -> style.method_36139(0xAAAAAA)));
        }

        // Caught by information
        String caughtBy = stack.method_58694(ModComponents.CAUGHT_BY);
        if (caughtBy != null) {
            // The empty text line separates the catcher line from the lines above.
            textConsumer.accept(class_2561.method_43473());
            textConsumer.accept(class_2561.method_43469("tooltip.hooked.caught_by", caughtBy)
                    .method_27694(style -> style.method_36139(0xAAAAAA)));
        }
    }

    public String getId() {
        return id;
    }
}
