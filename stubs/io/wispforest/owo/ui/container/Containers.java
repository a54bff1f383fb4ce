// Stand-in for owo-lib's Containers: factories for the containers above.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

public final class Containers {
    private Containers() {
    }

    public static FlowLayout verticalFlow(Sizing horizontalSizing, Sizing verticalSizing) {
        return new FlowLayout(horizontalSizing, verticalSizing);
    }

    /**
     * Builds the same FlowLayout as verticalFlow, whereas owo-lib's horizontal flow lays its
     * children out in a row.
     */
    public static FlowLayout horizontalFlow(Sizing horizontalSizing, Sizing verticalSizing) {
        return new FlowLayout(horizontalSizing, verticalSizing);
    }

    public static GridLayout grid(Sizing horizontalSizing, Sizing verticalSizing, int rows, int columns) {
        return new GridLayout(horizontalSizing, verticalSizing, rows, columns);
    }

    public static ScrollContainer verticalScroll(Sizing horizontalSizing, Sizing verticalSizing, Component child) {
        return new ScrollContainer(horizontalSizing, verticalSizing, child);
    }
}
