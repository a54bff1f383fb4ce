// Stand-in for owo-lib's Surface: only a flat colour, never drawn.
package io.wispforest.owo.ui.core;

public record Surface(int color) {
    public static Surface flat(int color) {
        return new Surface(color);
    }
}
