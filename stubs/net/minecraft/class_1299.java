// Stand-in for Minecraft's EntityType (class_1299): its size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** PLAYER */
    public static final class_1299<class_1657> field_6097 = new class_1299<>(0.6F, 1.8F);
    /** ITEM */
    public static final class_1299<class_1542> field_6052 = new class_1299<>(0.25F, 0.25F);

    private final float width;
    private final float height;

    private class_1299(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public float method_17685() {
        return width;
    }

    /** getHeight */
    public float method_17686() {
        return height;
    }

    /** EntityType.EntityFactory */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private float width = 0.6F;
        private float height = 1.8F;

        /** create: entities are made by their own constructors here, so the factory is not kept. */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>();
        }

        /** dimensions */
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** maxTrackingRange: tracking is not modelled. */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        /** trackingTickInterval: tracking is not modelled. */
        public class_1300<T> method_27300(int interval) {
            return this;
        }

        /** build */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(width, height);
        }
    }
}
