// Stand-in for Minecraft's ProjectileEntity (class_1676): an owner, what it may hit, and dispatch of a hit.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** spawn */
    public static <T extends class_1676> T method_61551(T projectile, class_3218 world, class_1799 projectileStack) {
        world.method_8649(projectile);
        return projectile;
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /** getOwner */
    public class_1297 method_24921() {
        return owner;
    }

    /** canHit: a living entity that is alive and is not the owner. */
    protected boolean method_26958(class_1297 entity) {
        return entity instanceof class_1309 && entity.method_5805() && entity != owner;
    }

    /** hitOrDeflect */
    protected class_9109 method_59860(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hitResult instanceof class_3965 blockHit && !blockHit.missed()) {
            method_24920(blockHit);
        }
        return class_9109.field_48347;
    }

    /** onEntityHit */
    protected void method_7454(class_3966 entityHitResult) {
    }

    /** onBlockHit */
    protected void method_24920(class_3965 blockHitResult) {
    }

    /** updateRotation: faces along the velocity. */
    protected void method_26962() {
        class_243 velocity = method_18798();
        method_36456((float) (class_3532.method_15349(velocity.field_1352, velocity.field_1350) * 180.0F / Math.PI));
        method_36457((float) (class_3532.method_15349(velocity.field_1351, velocity.method_37267()) * 180.0F / Math.PI));
    }
}
