// Stand-in for Minecraft's Style (class_2583): only the text colour is kept.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);

    private final Integer color;

    private class_2583(Integer color) {
        this.color = color;
    }

    /** withColor(Formatting) */
    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(formatting.method_532());
    }

    /** withColor(int rgb) */
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb);
    }

    /** getColor, as an RGB value or null */
    public Integer method_10973() {
        return color;
    }
}
