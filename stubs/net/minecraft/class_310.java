// Stand-in for Minecraft's MinecraftClient (class_310): keeps and initializes the current screen.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** currentScreen */
    public class_437 field_1755;

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }
}
