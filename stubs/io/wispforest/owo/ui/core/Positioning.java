// Stand-in for owo-lib's Positioning: layout (the default) or absolute x, y; compared by value.
package io.wispforest.owo.ui.core;

public record Positioning(Type type, int x, int y) {
    public enum Type {
        LAYOUT, ABSOLUTE
    }

    public static Positioning layout() {
        return new Positioning(Type.LAYOUT, 0, 0);
    }

    public static Positioning absolute(int x, int y) {
        return new Positioning(Type.ABSOLUTE, x, y);
    }
}
