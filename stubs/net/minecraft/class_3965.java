// Stand-in for Minecraft's BlockHitResult (class_3965); a missed result hit nothing.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2338 blockPos, boolean missed) {
        super(pos);
        this.blockPos = blockPos;
        this.missed = missed;
    }

    boolean missed() {
        return missed;
    }
}
