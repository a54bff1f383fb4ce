// Stand-in for Minecraft's ActionResult (class_1269).
package net.minecraft;

public interface class_1269 {
    /** SUCCESS */
    class_9860 field_5812 = new class_9860();
    /** PASS */
    class_1269 field_5811 = new class_1269() {
    };

    /** ActionResult.Success */
    final class class_9860 implements class_1269 {
    }
}
