// Stand-in for Minecraft's HitResult (class_239).
package net.minecraft;

public abstract class class_239 {
    protected final class_243 field_1329;

    protected class_239(class_243 pos) {
        this.field_1329 = pos;
    }

    /** squaredDistanceTo */
    public double method_24801(class_1297 entity) {
        return field_1329.method_1025(entity.method_19538());
    }
}
