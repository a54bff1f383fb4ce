// Stand-in for owo-lib's ScrollContainer: holds its one child; no scrolling, no drawing.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

import java.util.List;

public class ScrollContainer extends BaseParentComponent {
    private final Component child;

    /**
     * No scroll direction is kept, unlike owo-lib's constructor, which takes one.
     */
    protected ScrollContainer(Sizing horizontalSizing, Sizing verticalSizing, Component child) {
        this.horizontalSizing(horizontalSizing);
        this.verticalSizing(verticalSizing);
        this.child = child;
    }

    @Override
    public List<Component> children() {
        return List.of(this.child);
    }
}
