// Stand-in for Minecraft's Fluid (class_3611): only named as the type of fluid tags.
package net.minecraft;

public class class_3611 {
}
