// Stand-in for owo-lib's FlowLayout: keeps its children in order; no layout pass, no drawing.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowLayout extends BaseParentComponent {
    private final List<Component> children = new ArrayList<>();

    protected FlowLayout(Sizing horizontalSizing, Sizing verticalSizing) {
        this.horizontalSizing(horizontalSizing);
        this.verticalSizing(verticalSizing);
    }

    /**
     * Only appends the child, whereas owo-lib's FlowLayout also re-runs its layout after adding
     * it.
     */
    public FlowLayout child(Component child) {
        this.children.add(child);
        return this;
    }

    public FlowLayout clearChildren() {
        this.children.clear();
        return this;
    }

    @Override
    public List<Component> children() {
        return Collections.unmodifiableList(this.children);
    }
}
