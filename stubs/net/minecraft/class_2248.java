// Stand-in for Minecraft's Block (class_2248): solid or not, and its fluid.
package net.minecraft;

public class class_2248 {
    final boolean solid;
    final class_3610 fluid;
    private final class_2680 defaultState;

    class_2248(boolean solid, class_3610 fluid) {
        this.solid = solid;
        this.fluid = fluid;
        this.defaultState = new class_2680(this);
    }

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }
}
