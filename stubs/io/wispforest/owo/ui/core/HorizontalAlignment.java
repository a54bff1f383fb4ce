// Stand-in for owo-lib's HorizontalAlignment: the three values only.
package io.wispforest.owo.ui.core;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT
}
