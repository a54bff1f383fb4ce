// Stand-in for Minecraft's EntityRenderer (class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected class_897(class_5617.class_5618 context) {
    }

    /** createRenderState */
    public abstract S method_55269();

    /** updateRenderState */
    public void method_62354(T entity, S state, float tickProgress) {
    }

    /** render: the base renderer submits nothing here (no name labels). */
    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
    }
}
