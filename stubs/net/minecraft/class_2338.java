// Stand-in for Minecraft's BlockPos (class_2338) and BlockPos.Mutable.
package net.minecraft;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    /** stream: every position in the box between two corners. */
    public static Stream<class_2338> method_20437(class_2338 start, class_2338 end) {
        int minX = Math.min(start.x, end.x), minY = Math.min(start.y, end.y), minZ = Math.min(start.z, end.z);
        int maxX = Math.max(start.x, end.x), maxY = Math.max(start.y, end.y), maxZ = Math.max(start.z, end.z);
        // Each position is a new object here, whereas Minecraft's stream hands out one mutable
        // position that it changes in place.
        return IntStream.rangeClosed(minY, maxY).boxed().flatMap(y -> IntStream.rangeClosed(minZ, maxZ).boxed()
                .flatMap(z -> IntStream.rangeClosed(minX, maxX).mapToObj(x -> new class_2338(x, y, z))));
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    /** up */
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    /** mutableCopy */
    public class_2339 method_25503() {
        return new class_2339(x, y, z);
    }

    /** toImmutable */
    public class_2338 method_10062() {
        return new class_2338(x, y, z);
    }

    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        /** move */
        public class_2339 method_10098(class_2350 direction) {
            this.x += direction.offsetX;
            this.y += direction.offsetY;
            this.z += direction.offsetZ;
            return this;
        }
    }
}
