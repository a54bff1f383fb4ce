// Stand-in for owo-lib's BaseComponent: keeps id, properties, bounds and event subscribers; no layout pass, no drawing.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.AnimatableProperty;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.util.EventSource;

public abstract class BaseComponent implements Component {
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    private String id;
    private final AnimatableProperty<Positioning> positioning = new AnimatableProperty<>(Positioning.layout());
    private Sizing horizontalSizing = Sizing.content();
    private Sizing verticalSizing = Sizing.content();
    private Insets margins = Insets.of(0);

    private final EventSource<MouseDown> mouseDown = new EventSource<>();
    private final EventSource<MouseEnter> mouseEnter = new EventSource<>();
    private final EventSource<MouseLeave> mouseLeave = new EventSource<>();

    @Override
    public String id() {
        return this.id;
    }

    @Override
    public Component id(String id) {
        this.id = id;
        return this;
    }

    @Override
    public AnimatableProperty<Positioning> positioning() {
        return this.positioning;
    }

    @Override
    public Component positioning(Positioning positioning) {
        this.positioning.set(positioning);
        return this;
    }

    @Override
    public Component sizing(Sizing sizing) {
        this.horizontalSizing = sizing;
        this.verticalSizing = sizing;
        return this;
    }

    @Override
    public Component horizontalSizing(Sizing sizing) {
        this.horizontalSizing = sizing;
        return this;
    }

    public Component verticalSizing(Sizing sizing) {
        this.verticalSizing = sizing;
        return this;
    }

    @Override
    public Component margins(Insets margins) {
        this.margins = margins;
        return this;
    }

    @Override
    public EventSource<MouseDown> mouseDown() {
        return this.mouseDown;
    }

    @Override
    public EventSource<MouseEnter> mouseEnter() {
        return this.mouseEnter;
    }

    @Override
    public EventSource<MouseLeave> mouseLeave() {
        return this.mouseLeave;
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY) {
        boolean handled = false;
        for (MouseDown subscriber : this.mouseDown.subscribers()) {
            handled |= subscriber.onMouseDown(mouseX, mouseY);
        }
        return handled;
    }

    @Override
    public void onMouseEnter() {
        for (MouseEnter subscriber : this.mouseEnter.subscribers()) {
            subscriber.onMouseEnter();
        }
    }

    @Override
    public void onMouseLeave() {
        for (MouseLeave subscriber : this.mouseLeave.subscribers()) {
            subscriber.onMouseLeave();
        }
    }

    /**
     * Content sizing gives 0 here, whereas owo-lib's BaseComponent throws
     * UnsupportedOperationException for components that do not support it.
     */
    protected int determineHorizontalContentSize(Sizing sizing) {
        return 0;
    }

    protected int determineVerticalContentSize(Sizing sizing) {
        return 0;
    }

    /** Sets width and height from this component's sizing against the given space. */
    public void inflate(Size space) {
        this.width = resolve(this.horizontalSizing, space.width(), determineHorizontalContentSize(this.horizontalSizing));
        this.height = resolve(this.verticalSizing, space.height(), determineVerticalContentSize(this.verticalSizing));
    }

    private static int resolve(Sizing sizing, int space, int contentSize) {
        return switch (sizing.method()) {
            case FIXED -> sizing.value();
            case FILL -> space * sizing.value() / 100;
            case CONTENT -> contentSize;
        };
    }

    public void updateX(int x) {
        this.x = x;
    }

    public void updateY(int y) {
        this.y = y;
    }

    public int width() {
        return this.width;
    }

    public int height() {
        return this.height;
    }

    /**
     * Does nothing in this stub, whereas owo-lib's update advances the component's animatable
     * properties each frame.
     */
    public void update(float delta, int mouseX, int mouseY) {
    }

    /**
     * Empty here, so nothing is rendered, whereas owo-lib draws the component in this method.
     */
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
    }
}
