// Stand-in for Minecraft's ProjectileUtil (class_1675): what an entity's velocity carries it into this tick.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    private static final double STEP = 0.05;
    private static final double MARGIN = 0.3;

    /** getCollision: the first solid block along the velocity, unless a matching entity is met before it. */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_1937 world = entity.method_73183();
        class_243 start = entity.method_19538();
        class_243 velocity = entity.method_18798();
        class_243 end = start.method_1019(velocity);
        class_239 result = new class_3965(end, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350), true);
        int steps = Math.max(1, (int) Math.ceil(velocity.method_1033() / STEP));
        for (int i = 1; i <= steps; i++) {
            class_243 point = start.method_1019(velocity.method_1021(i / (double) steps));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            // Blocks are found by sampling points every 0.05 along the velocity, and any non-empty
            // shape counts as a hit, while Minecraft raycasts exactly against collision shapes.
            if (!world.method_8320(pos).method_26220(world, pos).method_1110()) {
                result = new class_3965(point, pos, false);
                end = point;
                break;
            }
        }
        double nearest = Double.MAX_VALUE;
        for (class_1297 other : world.method_27909()) {
            if (other == entity || !predicate.test(other)) {
                continue;
            }
            double t = enterTime(other, start, end.method_1020(start));
            if (t >= 0 && t < nearest) {
                nearest = t;
                result = new class_3966(other, start.method_1019(end.method_1020(start).method_1021(t)));
            }
        }
        return result;
    }

    /** Where along the segment (0 to 1) it enters the entity's box grown by the margin, or -1. */
    private static double enterTime(class_1297 entity, class_243 start, class_243 delta) {
        double half = entity.method_17681() / 2.0 + MARGIN;
        double[] min = {entity.method_23317() - half, entity.method_23318() - MARGIN, entity.method_23321() - half};
        double[] max = {entity.method_23317() + half, entity.method_23318() + entity.method_17682() + MARGIN, entity.method_23321() + half};
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] by = {delta.field_1352, delta.field_1351, delta.field_1350};
        double enter = 0;
        double exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (by[axis] == 0) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return -1;
                }
                continue;
            }
            double t1 = (min[axis] - from[axis]) / by[axis];
            double t2 = (max[axis] - from[axis]) / by[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? enter : -1;
    }
}
