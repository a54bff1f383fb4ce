/*
 * Checks the bobber renderer exactly as registered: updating the render state must store the
 * offset from the bobber to its owner's hand, and rendering must submit two batches, the textured
 * sprite and then the line. Submissions are caught by a queue lambda that runs each render
 * callback at once against a consumer that records only positions. A bobber with no owner must get
 * the shared ZERO vector.
 */
package wd40.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import wd40.hooked.client.render.FishingBobberEntityRenderState;
import wd40.hooked.entity.ModEntities;
import wd40.hooked.entity.custom.FishingBobberEntity;

class BobberRendererTest {

    /** Records each submission: its layer and the positions written through it. */
    private record Submission(class_1921 layer, List<class_243> vertices) {
    }

    @Test
    @SuppressWarnings("unchecked")
    void theRegisteredRendererDrawsTheBobberAndALineToTheOwnersHand() {
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, "Drawer");
        FishingBobberEntity bobber = TestGame.cast(player);
        TestGame.tick(server.method_30002(), 5);

        class_897<FishingBobberEntity, FishingBobberEntityRenderState> renderer = (class_897<FishingBobberEntity, FishingBobberEntityRenderState>)
                EntityRendererRegistry.get(ModEntities.FISHING_BOBBER).create(new class_5617.class_5618());
        FishingBobberEntityRenderState state = renderer.method_55269();
        renderer.method_62354(bobber, state, 1.0F);
        // The hand sits 0.35 to the side and 0.45 forward along the owner's yaw, so z is only
        // checked to within half a block. For y, eye height minus 0.5 comes to about feet plus 1.1
        // for a standing player, checked to within 0.2.
        assertEquals(player.method_23321() - bobber.method_23321(), state.pos.field_1350, 0.5);
        assertEquals(player.method_23318() + 1.1 - bobber.method_23318(), state.pos.field_1351, 0.2);

        List<Submission> submitted = new ArrayList<>();
        // Each callback runs immediately with the top matrix entry, so the vertices are recorded
        // in the same order that render submits them.
        class_11659 queue = (matrices, layer, custom) -> {
            List<class_243> vertices = new ArrayList<>();
            custom.render(matrices.method_23760(), recorder(vertices));
            submitted.add(new Submission(layer, vertices));
        };
        // A fresh matrix stack starts at identity, and the line is submitted after the sprite's
        // entry is popped, so the recorded line points are in the same frame as state.pos.
        renderer.method_3936(state, new class_4587(), queue, new class_12075());

        assertEquals(2, submitted.size());
        assertEquals("hooked:textures/entity/fishing_bobber.png", String.valueOf(submitted.get(0).layer().texture()));
        // Four positions are recorded, one for each corner of the sprite quad.
        assertEquals(4, submitted.get(0).vertices().size());
        List<class_243> line = submitted.get(1).vertices();
        assertSame(class_1921.method_34572(), submitted.get(1).layer());
        // At t = 0 both the straight part and the sag term 4*t*(1-t) are zero, so the first point
        // is the bobber itself.
        assertEquals(0.0, line.get(0).method_1033(), 1.0E-6);
        // At t = 1 the sag term is 4*1*0 = 0, so the last point equals the offset up to float
        // rounding from the casts, which is why the tolerance is 1e-4.
        assertEquals(0.0, line.get(line.size() - 1).method_1020(state.pos).method_1033(), 1.0E-4);

        FishingBobberEntityRenderState ownerless = renderer.method_55269();
        // A bobber built directly with no owner exercises the early return in the state update.
        renderer.method_62354(new FishingBobberEntity(ModEntities.FISHING_BOBBER, server.method_30002()), ownerless, 1.0F);
        // This checks identity, not equality, so the renderer must assign the constant itself
        // rather than a new zero vector.
        assertSame(class_243.field_1353, ownerless.pos);
    }

    /**
     * Only method_22912 records anything; every other override returns the same consumer so the
     * chained vertex calls keep working.
     */
    private static class_4588 recorder(List<class_243> vertices) {
        return new class_4588() {
            public class_4588 method_22912(float x, float y, float z) {
                vertices.add(new class_243(x, y, z));
                return this;
            }

            public class_4588 method_39415(int argb) {
                return this;
            }

            public class_4588 method_22913(float u, float v) {
                return this;
            }

            public class_4588 method_22922(int overlay) {
                return this;
            }

            public class_4588 method_60803(int light) {
                return this;
            }

            public class_4588 method_22914(float x, float y, float z) {
                return this;
            }
        };
    }
}
