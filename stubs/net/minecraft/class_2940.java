// Stand-in for Minecraft's TrackedData (class_2940): compared by identity.
package net.minecraft;

public final class class_2940<T> {
    private final int id;

    class_2940(int id) {
        this.id = id;
    }

    /** getId */
    public int method_12713() {
        return id;
    }
}
