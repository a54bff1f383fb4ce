// Stand-in for Minecraft's EntityType (class_1299): its factory, spawn group and size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** PLAYER */
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_1311.field_17715, 0.6F, 1.8F);
    /** ITEM */
    public static final class_1299<class_1542> field_6052 = new class_1299<>(null, class_1311.field_17715, 0.25F, 0.25F);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;

    class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
    }

    /** create: a new entity of this type made through its factory. */
    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    /** getSpawnGroup */
    public class_1311 method_5891() {
        return spawnGroup;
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
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        /** create */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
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
            return new class_1299<>(factory, spawnGroup, width, height);
        }
    }
}
