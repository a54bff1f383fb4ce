// Stand-in for owo-lib's BaseParentComponent: children plus a tree search by id; no layout pass, no drawing.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Surface;

import java.util.List;

public abstract class BaseParentComponent extends BaseComponent {
    private Insets padding = Insets.of(0);
    private Surface surface;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;

    /** The direct children, in order. */
    public abstract List<Component> children();

    /**
     * The first descendant (depth first) with this id, or null if there is none.
     *
     * @throws IllegalStateException if that descendant is not an instance of expectedClass
     */
    public <T extends Component> T childById(Class<T> expectedClass, String id) {
        for (Component child : children()) {
            Component found = id.equals(child.id()) ? child
                    : child instanceof BaseParentComponent parent ? parent.childById(Component.class, id) : null;
            if (found != null) {
                if (!expectedClass.isInstance(found)) {
                    throw new IllegalStateException("Component '" + id + "' is a " + found.getClass().getName()
                            + ", not a " + expectedClass.getName());
                }
                return expectedClass.cast(found);
            }
        }
        return null;
    }

    public BaseParentComponent padding(Insets padding) {
        this.padding = padding;
        return this;
    }

    public BaseParentComponent surface(Surface surface) {
        this.surface = surface;
        return this;
    }

    public BaseParentComponent horizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        return this;
    }
}
