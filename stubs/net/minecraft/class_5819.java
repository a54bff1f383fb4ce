// Stand-in for Minecraft's Random (class_5819), backed by java.util.Random.
package net.minecraft;

import java.util.Random;

/**
 * A concrete class here, whereas Minecraft's Random is an interface with several implementations.
 */
public class class_5819 {
    private final Random random = new Random();

    /** create */
    public static class_5819 method_43047() {
        return new class_5819();
    }

    /** setSeed */
    public void method_43052(long seed) {
        random.setSeed(seed);
    }

    /** nextInt(bound) */
    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    /** nextFloat */
    public float method_43057() {
        return random.nextFloat();
    }

    /** nextDouble */
    public double method_43058() {
        return random.nextDouble();
    }

    /** nextTriangular(mode, deviation) */
    public double method_43385(double mode, double deviation) {
        return mode + deviation * (method_43058() - method_43058());
    }

    /** nextTriangular(mode, deviation) */
    public float method_62816(float mode, float deviation) {
        return mode + deviation * (method_43057() - method_43057());
    }
}
