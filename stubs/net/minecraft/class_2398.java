// Stand-in for Minecraft's ParticleTypes (class_2398): particles are accepted and ignored.
package net.minecraft;

public class class_2398 {
    /** SPLASH */
    public static final class_2394 field_11202 = new class_2394() {
    };
    /** FISHING */
    public static final class_2394 field_11244 = new class_2394() {
    };
    /** BUBBLE */
    public static final class_2394 field_11247 = new class_2394() {
    };
}
