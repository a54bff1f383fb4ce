// Stand-in for Minecraft's BlockState (class_2680).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** isAir */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** isOf */
    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    /** getFluidState */
    public class_3610 method_26227() {
        return block.fluid;
    }

    /** getCollisionShape */
    public class_265 method_26220(class_1922 world, class_2338 pos) {
        // Only a full cube or nothing here; Minecraft gives each block its own shape.
        return block.solid ? class_265.FULL_CUBE : class_265.EMPTY;
    }
}
