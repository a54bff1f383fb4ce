// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    /** sin */
    public static float method_15374(float value) {
        // Math.sin and Math.cos give exact results here, unlike Minecraft, which reads a
        // 65536-entry table, so values can differ slightly.
        return (float) Math.sin(value);
    }

    /** cos */
    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    /** atan2 */
    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    /** floor */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    /** clamp */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** nextFloat(random, min, max) */
    public static float method_15344(class_5819 random, float min, float max) {
        return min >= max ? min : random.method_43057() * (max - min) + min;
    }

    /** nextInt(random, min, max), both inclusive */
    public static int method_15395(class_5819 random, int min, int max) {
        return min >= max ? min : random.method_43048(max - min + 1) + min;
    }
}
