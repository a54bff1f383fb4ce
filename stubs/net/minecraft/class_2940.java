// Stand-in for Minecraft's TrackedData (class_2940): compared by identity.
package net.minecraft;

public final class class_2940<T> {
}
