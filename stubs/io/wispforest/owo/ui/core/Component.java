// Stand-in for owo-lib's Component: id, properties and mouse events that the host fires by hand.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.util.EventSource;

public interface Component {
    String id();

    Component id(String id);

    AnimatableProperty<Positioning> positioning();

    Component positioning(Positioning positioning);

    /** Sets both the horizontal and the vertical sizing. */
    Component sizing(Sizing sizing);

    Component horizontalSizing(Sizing sizing);

    Component margins(Insets margins);

    EventSource<MouseDown> mouseDown();

    EventSource<MouseEnter> mouseEnter();

    EventSource<MouseLeave> mouseLeave();

    /** Host side: runs every mouseDown subscriber; true if any of them handled the click. */
    boolean onMouseDown(double mouseX, double mouseY);

    /** Host side: runs every mouseEnter subscriber. */
    void onMouseEnter();

    /** Host side: runs every mouseLeave subscriber. */
    void onMouseLeave();

    interface MouseDown {
        boolean onMouseDown(double mouseX, double mouseY);
    }

    interface MouseEnter {
        void onMouseEnter();
    }

    interface MouseLeave {
        void onMouseLeave();
    }
}
