// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): the host implements it and records what is submitted.
package net.minecraft;

public interface class_11659 {
    /** submitCustom (declared by RenderCommandQueue, class_11785, in Minecraft) */
    void method_73483(class_4587 matrices, class_1921 renderLayer, class_11660 customRenderer);

    /** OrderedRenderCommandQueue.Custom: writes vertices for one entry of the stack. */
    @FunctionalInterface
    interface class_11660 {
        void render(class_4587.class_4665 matricesEntry, class_4588 vertexConsumer);
    }
}
