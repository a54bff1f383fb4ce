// Stand-in for Minecraft's ProjectileDeflection (class_9109): projectiles are never deflected here.
package net.minecraft;

public interface class_9109 {
    /** NONE */
    class_9109 field_48347 = new class_9109() {
    };
}
