// Stand-in for Minecraft's CameraRenderState (class_12075): the camera's orientation only.
package net.minecraft;

import org.joml.Quaternionf;

public class class_12075 {
    /** orientation: identity until the host sets it. */
    public Quaternionf field_63081 = new Quaternionf();
}
