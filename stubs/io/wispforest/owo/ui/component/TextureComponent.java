// Stand-in for owo-lib's TextureComponent: keeps the texture id and region; its content size is the region; nothing is drawn.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Sizing;

import net.minecraft.class_2960;

public class TextureComponent extends BaseComponent {
    private final class_2960 texture;
    private final int u;
    private final int v;
    private final int regionWidth;
    private final int regionHeight;
    private final int textureWidth;
    private final int textureHeight;

    protected TextureComponent(class_2960 texture, int u, int v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.width = regionWidth;
        this.height = regionHeight;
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

    public int u() {
        return this.u;
    }

    public int v() {
        return this.v;
    }

    public int regionWidth() {
        return this.regionWidth;
    }

    public int regionHeight() {
        return this.regionHeight;
    }

    public int textureWidth() {
        return this.textureWidth;
    }

    public int textureHeight() {
        return this.textureHeight;
    }
}
