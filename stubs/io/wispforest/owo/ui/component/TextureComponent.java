// Stand-in for owo-lib's TextureComponent: keeps the texture id; its content size is the region, taken when a layout inflates it; nothing is drawn.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Sizing;

import net.minecraft.class_2960;

public class TextureComponent extends BaseComponent {
    private final class_2960 texture;
    private final int regionWidth;
    private final int regionHeight;

    protected TextureComponent(class_2960 texture, int u, int v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        this.texture = texture;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return this.regionWidth;
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return this.regionHeight;
    }

    public class_2960 texture() {
        return this.texture;
    }
}
