// Stand-in for owo-lib's Sizing: a sizing method and its value.
package io.wispforest.owo.ui.core;

public record Sizing(Method method, int value) {
    public enum Method {
        FIXED, CONTENT, FILL
    }

    public static Sizing fixed(int value) {
        return new Sizing(Method.FIXED, value);
    }

    public static Sizing content() {
        return new Sizing(Method.CONTENT, 0);
    }

    /** value is a percentage of the available space. */
    public static Sizing fill(int percent) {
        return new Sizing(Method.FILL, percent);
    }
}
