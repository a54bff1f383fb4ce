// Stand-in for owo-lib's AnimatableProperty: holds a value; no animation.
package io.wispforest.owo.ui.core;

public class AnimatableProperty<T> {
    private T value;

    public AnimatableProperty(T value) {
        this.value = value;
    }

    public T get() {
        return this.value;
    }

    public void set(T value) {
        this.value = value;
    }
}
