/*
 * Turns using the rod into a toggle between reeling in and casting, driven by a per-player bobber
 * id kept in FishingBobberTracker. If that id resolves in the world to a FishingBobberEntity that
 * is still present, the rod reels it in and clears TOGGLED. Otherwise it sets TOGGLED and plays a
 * throw sound. On a server world it also spawns a new bobber and records it in the tracker. Both
 * paths return the same success result.
 */
package wd40.hooked.item.custom;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5712;

import wd40.hooked.component.ModComponents;
import wd40.hooked.entity.custom.FishingBobberEntity;
import wd40.hooked.util.FishingBobberTracker;

public class FishingRodItem extends class_1792
{
    public FishingRodItem(class_1792.class_1793 settings)
    {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand)
    {
        class_1799 itemStack = player.method_5998(hand);

        // Check if player has a bobber and retract it
        Integer bobberId = FishingBobberTracker.getBobberId(player.method_5667());
        // A missing tracker entry, or an id this world cannot resolve, yields null, and null leads
        // to the cast branch.
        class_1297 bobberEntity = bobberId != null ? world.method_8469(bobberId) : null;

        // A bobber for which method_31481() is true counts as absent, so a stale tracker entry
        // leads to a fresh cast.
        if (bobberEntity instanceof FishingBobberEntity bobber && !bobber.method_31481()) {
            // Bobber is out: reel it in
            itemStack.method_57379(ModComponents.TOGGLED, false);
            if (!world.method_8608()) {
                // The integer returned by the bobber's use is passed to method_7970 with the
                // player and the hand's slot, on the server only.
                int reelInResult = bobber.use(itemStack);
                itemStack.method_7970(reelInResult, player, hand.method_73186());
            }
            // For a random value r, the pitch is 0.4/(0.4r+0.8). For example, r = 0.5 gives
            // 0.4/1.0 = 0.4.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15093, class_3419.field_15254,
                    1.0F, 0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));
            player.method_32876(class_5712.field_28146);
        } else {
            // No bobber, throw new one
            itemStack.method_57379(ModComponents.TOGGLED, true);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14596, class_3419.field_15254,
                    0.5F, 0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));

            if (world instanceof class_3218 serverWorld) {
                // The enchantment-derived float is multiplied by 20 and truncated, so 1.5 becomes
                // 30.
                int lureBonus = (int)(class_1890.method_60158(
                                serverWorld, itemStack, player) * 20.0F
                );
                int luckBonus = class_1890.method_8223(serverWorld, itemStack, player);
                FishingBobberEntity bobber = new FishingBobberEntity(player, world, luckBonus, lureBonus);
                class_1676.method_61551(bobber, serverWorld, itemStack);
                // Recording the new bobber is what lets the next use find it and reel it in.
                FishingBobberTracker.setBobber(player.method_5667(), bobber);
            }

            player.method_7259(class_3468.field_15372.method_14956(this));
            player.method_32876(class_5712.field_28145);
        }

        return class_1269.field_5812;
    }

    public int getEnchantability()
    {
        return 1;
    }
}
