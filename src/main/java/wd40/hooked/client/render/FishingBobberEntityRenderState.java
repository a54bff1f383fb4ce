/*
 * Render state extending class_10017 with one position field, initially class_243.field_1353.
 */
package wd40.hooked.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class FishingBobberEntityRenderState extends class_10017 {
    public class_243 pos = class_243.field_1353;
}
