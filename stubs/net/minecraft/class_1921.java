// Stand-in for Minecraft's RenderLayer (class_1921): a named layer that records its texture, if any.
package net.minecraft;

public final class class_1921 {
    private static final class_1921 LINE_STRIP = new class_1921("line_strip", null);

    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /** getEntityCutoutNoCull */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    /** getLineStrip */
    public static class_1921 method_34572() {
        return LINE_STRIP;
    }

    /** The texture the layer draws with, null for an untextured layer. */
    public class_2960 texture() {
        return texture;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "(" + texture + ")";
    }
}
