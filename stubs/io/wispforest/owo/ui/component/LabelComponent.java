// Stand-in for owo-lib's LabelComponent: keeps its text; nothing is drawn.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;

import net.minecraft.class_2561;

public class LabelComponent extends BaseComponent {
    private class_2561 text;

    protected LabelComponent(class_2561 text) {
        this.text = text;
    }

    public LabelComponent text(class_2561 text) {
        this.text = text;
        return this;
    }

    public class_2561 text() {
        return this.text;
    }
}
