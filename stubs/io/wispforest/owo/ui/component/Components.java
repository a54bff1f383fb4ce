// Stand-in for owo-lib's Components: factories for the components above.
package io.wispforest.owo.ui.component;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class Components {
    private Components() {
    }

    public static LabelComponent label(class_2561 text) {
        return new LabelComponent(text);
    }

    public static ButtonComponent button(class_2561 message, Consumer<ButtonComponent> onPress) {
        return new ButtonComponent(message, onPress);
    }

    /**
     * This stub's TextureComponent discards u, v and the texture size, which owo-lib uses when
     * drawing.
     */
    public static TextureComponent texture(class_2960 texture, int u, int v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        return new TextureComponent(texture, u, v, regionWidth, regionHeight, textureWidth, textureHeight);
    }

    public static ItemComponent item(class_1799 stack) {
        return new ItemComponent(stack);
    }
}
