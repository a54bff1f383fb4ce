// Stand-in for Minecraft's VertexConsumer (class_4588): the host implements the plain elements; the matrix forms transform first.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    /** vertex: a position already transformed. */
    class_4588 method_22912(float x, float y, float z);

    /** color (ARGB) */
    class_4588 method_39415(int argb);

    /** texture (u, v) */
    class_4588 method_22913(float u, float v);

    /** overlay (packed uv) */
    class_4588 method_22922(int overlay);

    /** light (packed uv) */
    class_4588 method_60803(int light);

    /** normal: already transformed. */
    class_4588 method_22914(float x, float y, float z);

    /** vertex: the position goes through the matrix. */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f pos = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(pos.x(), pos.y(), pos.z());
    }

    /**
     * normal: the direction goes through the entry's position matrix and is renormalised (right
     * for rotations and uniform scales, which is all the stand-in's stack does).
     */
    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f normal = entry.method_23761().transformDirection(x, y, z, new Vector3f());
        if (normal.lengthSquared() > 0.0F) {
            normal.normalize();
        }
        return method_22914(normal.x(), normal.y(), normal.z());
    }
}
