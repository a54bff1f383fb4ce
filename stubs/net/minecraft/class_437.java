// Stand-in for Minecraft's Screen (class_437): the host initializes it when it is set; nothing is drawn.
package net.minecraft;

public abstract class class_437 {
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;

    /** init(client, width, height): keeps the client and size, then runs init(). */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_25426();
    }

    /** init */
    protected void method_25426() {
    }
}
