// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position matrices (JOML), identity at the bottom.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f()));
    }

    /** push: a copy of the top entry goes on top. */
    public void method_22903() {
        stack.addLast(stack.getLast().method_56822());
    }

    /** pop */
    public void method_22909() {
        if (stack.size() == 1) {
            throw new IllegalStateException("MatrixStack underflow");
        }
        stack.removeLast();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.getLast();
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        stack.getLast().field_21327.scale(x, y, z);
    }

    /** multiply: rotates the top entry. */
    public void method_22907(Quaternionf quaternion) {
        stack.getLast().field_21327.rotate(quaternion);
    }

    /** MatrixStack.Entry */
    public static final class class_4665 {
        /** positionMatrix */
        final Matrix4f field_21327;

        class_4665(Matrix4f positionMatrix) {
            this.field_21327 = positionMatrix;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return field_21327;
        }

        /** copy: for a queue that keeps an entry after the stack has moved on. */
        public class_4665 method_56822() {
            return new class_4665(new Matrix4f(field_21327));
        }
    }
}
