// Stand-in for Minecraft's DataFixTypes (class_4284): data fixing is not modelled.
package net.minecraft;

public enum class_4284 {
}
