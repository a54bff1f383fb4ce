// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, a data tracker, movement that stops on solid blocks, and removal.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 implements class_9221 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    /** random */
    protected final class_5819 field_5974 = class_5819.method_43047();
    /** horizontalCollision */
    public boolean field_5976;
    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;

    private final class_1299<?> type;
    private final class_1937 world;
    private final int id = CURRENT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final class_2945 dataTracker;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.dataTracker = builder.method_56914();
    }

    /** initDataTracker */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5674(class_2940<?> data) {
    }

    /** tick */
    public void method_5773() {
        // Tick only saves the last rotation here, while Minecraft's entity tick also runs its base
        // tick, which handles fire, water and portals.
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
    }

    /** getEntityWorld */
    public class_1937 method_73183() {
        return world;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(getClass().getSimpleName());
    }

    /** getDataTracker */
    public class_2945 method_5841() {
        return dataTracker;
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getPos */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getWidth */
    public float method_17681() {
        return type.method_17685();
    }

    /** getHeight */
    public float method_17682() {
        return type.method_17686();
    }

    /** getEyeY */
    public double method_23320() {
        return y + method_17682() * 0.85F;
    }

    /** getBodyY */
    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** refreshPosition: nothing to refresh here. */
    public void method_23311() {
    }

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** setVelocity */
    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** setYaw */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** setPitch */
    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    /** move: each axis in turn (y, x, z) goes as far as it can before a solid block. */
    public void method_5784(class_1313 type, class_243 movement) {
        double dy = clip(0, movement.field_1351, 0);
        this.y += dy;
        double dx = clip(movement.field_1352, 0, 0);
        this.x += dx;
        double dz = clip(0, 0, movement.field_1350);
        this.z += dz;
        boolean blockedY = dy != movement.field_1351;
        if (movement.field_1351 != 0) {
            // Without vertical movement the entity stays on (or off) the ground.
            this.onGround = blockedY && movement.field_1351 < 0;
        }
        this.field_5976 = dx != movement.field_1352 || dz != movement.field_1350;
        if (blockedY || this.field_5976) {
            method_18800(dx != movement.field_1352 ? 0 : velocity.field_1352, blockedY ? 0 : velocity.field_1351, dz != movement.field_1350 ? 0 : velocity.field_1350);
        }
    }

    private double clip(double dx, double dy, double dz) {
        if (!collidesAt(x + dx, y + dy, z + dz)) {
            return dx + dy + dz;
        }
        double free = 0;
        double blocked = 1;
        for (int i = 0; i < 16; i++) {
            double mid = (free + blocked) / 2;
            if (collidesAt(x + dx * mid, y + dy * mid, z + dz * mid)) {
                blocked = mid;
            } else {
                free = mid;
            }
        }
        return (dx + dy + dz) * free;
    }

    private boolean collidesAt(double px, double py, double pz) {
        double half = method_17681() / 2.0;
        for (int bx = class_3532.method_15357(px - half); bx <= class_3532.method_15357(px + half - 1.0E-7); bx++) {
            for (int by = class_3532.method_15357(py); by <= class_3532.method_15357(py + method_17682() - 1.0E-7); by++) {
                for (int bz = class_3532.method_15357(pz - half); bz <= class_3532.method_15357(pz + half - 1.0E-7); bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    // Any block with a non-empty collision shape counts as a full cube here, while
                    // Minecraft collides against the boxes of the shape itself.
                    if (!world.method_8320(pos).method_26220(world, pos).method_1110()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** tickBlockCollision: blocks have no effects here. */
    public void method_61409() {
    }

    /** squaredDistanceTo */
    public double method_5858(class_1297 other) {
        return method_19538().method_1025(other.method_19538());
    }

    /** isAlive */
    public boolean method_5805() {
        return !method_31481();
    }

    /** isRemoved */
    public boolean method_31481() {
        return removalReason != null;
    }

    /** discard */
    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    /** remove */
    public void method_5650(class_5529 reason) {
        // An earlier reason is overwritten here, while Minecraft keeps the first removal reason it
        // was given.
        this.removalReason = reason;
    }

    /** onRemoved: called by the world when it drops the entity. */
    public void method_36209() {
    }

    /** playSound: sounds are ignored. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    /** emitGameEvent: game events are ignored. */
    public void method_32876(class_6880<class_5712> event) {
    }

    /** Entity.RemovalReason */
    public enum class_5529 {
        field_26998,
        field_26999
    }
}
