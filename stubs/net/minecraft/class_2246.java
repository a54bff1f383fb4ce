// Stand-in for Minecraft's Blocks (class_2246): air, water, lily pad and stone for solid ground.
package net.minecraft;

public class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = new class_2248(false, class_3610.EMPTY);
    /** WATER (a source block) */
    public static final class_2248 field_10382 = new class_2248(false, class_3610.STILL_WATER);
    /** LILY_PAD */
    public static final class_2248 field_10588 = new class_2248(false, class_3610.EMPTY);
    /** STONE */
    public static final class_2248 field_10340 = new class_2248(true, class_3610.EMPTY);
}
