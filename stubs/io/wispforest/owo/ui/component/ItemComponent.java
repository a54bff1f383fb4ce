// Stand-in for owo-lib's ItemComponent: keeps its stack; nothing is drawn.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;

import net.minecraft.class_1799;

public class ItemComponent extends BaseComponent {
    private final class_1799 stack;

    protected ItemComponent(class_1799 stack) {
        this.stack = stack;
    }

    public class_1799 stack() {
        return this.stack;
    }
}
