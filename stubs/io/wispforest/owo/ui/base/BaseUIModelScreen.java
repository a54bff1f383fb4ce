// Stand-in for owo-lib's BaseUIModelScreen: on init builds the model's root component and hands it to build(); nothing is drawn.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.parsing.UIModel;
import io.wispforest.owo.ui.parsing.UIModelParsingException;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.class_2960;
import net.minecraft.class_437;

public abstract class BaseUIModelScreen<R extends Component> extends class_437 {
    private final Class<R> rootComponentClass;
    private final DataSource source;
    private R rootComponent;

    protected BaseUIModelScreen(Class<R> rootComponentClass, DataSource source) {
        this.rootComponentClass = rootComponentClass;
        this.source = source;
    }

    protected abstract void build(R rootComponent);

    /** init: parses the model afresh, builds the root from {@code <components>} and calls build. */
    @Override
    protected void method_25426() {
        this.rootComponent = this.source.get().createRoot(this.rootComponentClass);
        build(this.rootComponent);
    }

    /** Host side: the root built by the last init, or null before init. */
    public R rootComponent() {
        return this.rootComponent;
    }

    public interface DataSource {
        UIModel get();

        /** Reads {@code /assets/<namespace>/owo_ui/<path>.xml} from the class path on every get(). */
        static DataSource asset(class_2960 id) {
            return () -> {
                String path = "/assets/" + id.method_12836() + "/owo_ui/" + id.method_12832() + ".xml";
                try (InputStream stream = BaseUIModelScreen.class.getResourceAsStream(path)) {
                    if (stream == null) {
                        throw new UIModelParsingException("No UI model at " + path);
                    }
                    return UIModel.load(stream);
                } catch (IOException e) {
                    throw new UIModelParsingException("Could not read " + path, e);
                }
            };
        }
    }
}
