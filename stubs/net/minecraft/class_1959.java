// Stand-in for Minecraft's Biome (class_1959); a world's biome is its key and tags (class_6880).
package net.minecraft;

public class class_1959 {
}
