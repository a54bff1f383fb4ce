package wd40.hooked.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix4f;

import wd40.hooked.Hooked;
import wd40.hooked.entity.custom.FishingBobberEntity;

/**
 * Renders the custom fishing bobber as a camera-facing sprite, plus the fishing line that runs
 * from the bobber to its owner's hand.
 */
@Environment(EnvType.CLIENT)
public class FishingBobberEntityRenderer extends class_897<FishingBobberEntity, FishingBobberEntityRenderState> {
    private static final class_2960 TEXTURE = class_2960.method_60655(Hooked.MOD_ID, "textures/entity/fishing_bobber.png");
    private static final class_1921 BOBBER_LAYER = class_1921.method_23578(TEXTURE);

    // ========== Bobber Sprite ==========
    /** The sprite is a unit quad scaled to half a block, centred on the bobber. */
    private static final float BOBBER_SCALE = 0.5f;
    private static final int BOBBER_COLOR = 0xFFFFFFFF;
    /** Full brightness and the "no tint" overlay, so the sprite shows its texture as is. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int NO_OVERLAY = 0xA0000;

    // ========== Fishing Line ==========
    private static final int LINE_SEGMENTS = 16;
    private static final int LINE_COLOR = 0xFF000000;
    /** The line dips by this much per block of length at its middle, never more than MAX_SAG. */
    private static final double SAG_PER_BLOCK = 0.05;
    private static final double MAX_SAG = 1.0;

    // ========== Hand Position ==========
    /** Offsets from the owner's feet, along the owner's facing (yaw only), to the right hand. */
    private static final double HAND_SIDE_OFFSET = 0.35;
    private static final double HAND_FORWARD_OFFSET = 0.45;
    private static final double HAND_BELOW_EYES = 0.5;

    public FishingBobberEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public FishingBobberEntityRenderState method_55269() {
        return new FishingBobberEntityRenderState();
    }

    /**
     * Fills pos with the offset from the bobber to its owner's hand. Without a player owner the
     * offset is ZERO, and render draws no line.
     */
    @Override
    public void method_62354(FishingBobberEntity entity, FishingBobberEntityRenderState state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        class_1657 owner = entity.getPlayerOwner();
        if (owner == null) {
            state.pos = class_243.field_1353;
            return;
        }
        class_243 hand = getHandPos(owner);
        state.pos = new class_243(hand.field_1352 - entity.method_23317(), hand.field_1351 - entity.method_23318(), hand.field_1350 - entity.method_23321());
    }

    /**
     * Our own estimate of where the right hand holds the rod: with yaw in degrees, the owner faces
     * forward = (-sin yaw, 0, cos yaw), and their right side is right = (-cos yaw, 0, -sin yaw)
     * (at yaw 0 they face +Z and their right is -X). The hand is 0.35 to the right and 0.45
     * forward of the feet, 0.5 below the eyes (about 1.1 blocks up for a standing player).
     */
    private static class_243 getHandPos(class_1657 owner) {
        float yawRad = owner.method_36454() * 0.017453292F;
        double sin = class_3532.method_15374(yawRad);
        double cos = class_3532.method_15362(yawRad);
        double x = owner.method_23317() - cos * HAND_SIDE_OFFSET - sin * HAND_FORWARD_OFFSET;
        double y = owner.method_23320() - HAND_BELOW_EYES;
        double z = owner.method_23321() - sin * HAND_SIDE_OFFSET + cos * HAND_FORWARD_OFFSET;
        return new class_243(x, y, z);
    }

    /**
     * The matrices start at the bobber. The sprite is submitted in its own pushed entry; the line
     * uses the unscaled one, from the origin to state.pos.
     */
    @Override
    public void method_3936(FishingBobberEntityRenderState state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        matrices.method_22903();
        matrices.method_22905(BOBBER_SCALE, BOBBER_SCALE, BOBBER_SCALE);
        // Turning by the camera's orientation makes the quad in the XY plane face the camera.
        matrices.method_22907(cameraState.field_63081);
        queue.method_73483(matrices, BOBBER_LAYER, (entry, vertexConsumer) -> {
            Matrix4f matrix = entry.method_23761();
            // Counter-clockwise from the bottom left; v runs down the texture.
            spriteVertex(vertexConsumer, entry, matrix, -0.5f, -0.5f, 0.0f, 1.0f);
            spriteVertex(vertexConsumer, entry, matrix, 0.5f, -0.5f, 1.0f, 1.0f);
            spriteVertex(vertexConsumer, entry, matrix, 0.5f, 0.5f, 1.0f, 0.0f);
            spriteVertex(vertexConsumer, entry, matrix, -0.5f, 0.5f, 0.0f, 0.0f);
        });
        matrices.method_22909();

        // A ZERO offset means there is no owner to draw a line to.
        class_243 target = state.pos;
        double length = target.method_1033();
        if (length > 0.0) {
            float dx = (float) target.field_1352;
            float dy = (float) target.field_1351;
            float dz = (float) target.field_1350;
            float sag = (float) Math.min(MAX_SAG, length * SAG_PER_BLOCK);
            queue.method_73483(matrices, class_1921.method_34572(), (entry, vertexConsumer) -> {
                Matrix4f matrix = entry.method_23761();
                for (int i = 0; i <= LINE_SEGMENTS; i++) {
                    float t = (float) i / LINE_SEGMENTS;
                    // A straight line minus a parabola that is 0 at both ends and -sag at the middle.
                    float y = dy * t - sag * 4.0f * t * (1.0f - t);
                    // The normal is the line's unit direction here (the derivative of the point).
                    float ny = dy - sag * 4.0f * (1.0f - 2.0f * t);
                    float norm = (float) Math.sqrt(dx * dx + ny * ny + dz * dz);
                    vertexConsumer.method_22918(matrix, dx * t, y, dz * t)
                            .method_39415(LINE_COLOR)
                            .method_60831(entry, dx / norm, ny / norm, dz / norm);
                }
            });
        }

        super.method_3936(state, matrices, queue, cameraState);
    }

    /**
     * One corner of the sprite, facing +Z before the camera turn.
     */
    private static void spriteVertex(class_4588 vertexConsumer, class_4587.class_4665 entry, Matrix4f matrix, float x, float y, float u, float v) {
        vertexConsumer.method_22918(matrix, x, y, 0.0f)
                .method_39415(BOBBER_COLOR)
                .method_22913(u, v)
                .method_22922(NO_OVERLAY)
                .method_60803(FULL_BRIGHT)
                .method_60831(entry, 0.0f, 0.0f, 1.0f);
    }
}
