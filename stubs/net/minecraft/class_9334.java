// Stand-in for Minecraft's DataComponentTypes (class_9334): the custom data component.
package net.minecraft;

public class class_9334 {
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = class_9331.<class_9279>method_57873().method_57880();
}
