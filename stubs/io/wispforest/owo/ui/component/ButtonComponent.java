// Stand-in for owo-lib's ButtonComponent: keeps its message and press action; the host presses it with onPress().
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ButtonComponent extends BaseComponent {
    private final class_2561 message;
    private final Consumer<ButtonComponent> onPress;

    protected ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** Host side: runs the press action given to Components.button. */
    public void onPress() {
        this.onPress.accept(this);
    }
}
