// Stand-in for Minecraft's Direction (class_2350).
package net.minecraft;

public enum class_2350 {
    /**
     * Only this constant exists here; Minecraft's Direction has six.
     */
    field_11033(0, -1, 0);

    final int offsetX;
    final int offsetY;
    final int offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }
}
