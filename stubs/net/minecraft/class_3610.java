// Stand-in for Minecraft's FluidState (class_3610): no fluid, or still water.
package net.minecraft;

public class class_3610 {
    static final class_3610 EMPTY = new class_3610(false);
    static final class_3610 STILL_WATER = new class_3610(true);

    private final boolean water;

    private class_3610(boolean water) {
        this.water = water;
    }

    /** isIn */
    public boolean method_15767(class_6862<class_3611> tag) {
        return water && tag.equals(class_3486.field_15517);
    }

    /** isStill */
    public boolean method_15771() {
        return water;
    }

    /** getHeight: a source block is 8/9 high, full when water stands above it. */
    public float method_15763(class_1922 world, class_2338 pos) {
        if (!water) {
            return 0.0F;
        }
        return world.method_8316(pos.method_10084()).water ? 1.0F : 8.0F / 9.0F;
    }
}
