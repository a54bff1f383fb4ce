// Stand-in for owo-lib's GridLayout: a fixed array of cells at row * columns + column; no layout pass, no drawing.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

import java.util.ArrayList;
import java.util.List;

public class GridLayout extends BaseParentComponent {
    private final int columns;
    private final Component[] cells;

    protected GridLayout(Sizing horizontalSizing, Sizing verticalSizing, int rows, int columns) {
        this.horizontalSizing(horizontalSizing);
        this.verticalSizing(verticalSizing);
        this.columns = columns;
        this.cells = new Component[rows * columns];
    }

    /** Puts child in cell row * columns + column, replacing whatever was there. */
    public GridLayout child(Component child, int row, int column) {
        this.cells[row * this.columns + column] = child;
        return this;
    }

    /** Host side: the component in cell row * columns + column, or null if that cell is empty. */
    public Component child(int row, int column) {
        return this.cells[row * this.columns + column];
    }

    /** The filled cells in cell order. */
    @Override
    public List<Component> children() {
        List<Component> filled = new ArrayList<>();
        for (Component cell : this.cells) {
            if (cell != null) {
                filled.add(cell);
            }
        }
        return filled;
    }
}
