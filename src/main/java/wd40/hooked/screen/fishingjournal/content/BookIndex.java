package wd40.hooked.screen.fishingjournal.content;

import io.wispforest.owo.ui.base.BaseUIModelScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.parsing.UIModel;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * Base class for index pages in the fishing journal.
 * Index pages show a list of related entries that can be clicked.
 *
 * Uses a template system from index.xml and loads items via abstract methods.
 */
@Environment(EnvType.CLIENT)
public abstract class BookIndex implements BookContent {
    /**
     * Null until render(); update() uses that to skip rebuilding before the template exists.
     */
    protected FlowLayout indexRoot;
    protected FlowLayout listContainer;
    protected UIModel model;

    /**
     * Represents an index item with an ID and display name.
     */
    @Environment(EnvType.CLIENT)
    public record IndexItem(String id, String displayName) {}

    @Override
    public FlowLayout render() {
        // Load index template
        model = BaseUIModelScreen.DataSource.asset(
                class_2960.method_60655("hooked", "fishing_journal/templates/index")
        ).get();

        // Expand the index template
        indexRoot = model.expandTemplate(FlowLayout.class, "index", Map.of());

        // Get list container
        listContainer = indexRoot.childById(FlowLayout.class, "list-container");

        // Build items
        buildIndexItems();

        return indexRoot;
    }

    /**
     * Builds the index items in the list container.
     */
    private void buildIndexItems() {
        // Cleared first so update() rebuilds the list instead of appending duplicate buttons.
        listContainer.clearChildren();

        List<IndexItem> items = getIndexItems();

        // An empty item list leaves the container empty. Each button captures its own item's id
        // for the click callback.
        for (IndexItem item : items) {
            ButtonComponent itemButton = Components.button(
                    class_2561.method_43470(item.displayName()),
                    button -> onItemClick(item.id())
            );
            // Stretches each button to the full width of the list container.
            itemButton.horizontalSizing(Sizing.fill(100));

            listContainer.child(itemButton);
        }
    }

    /**
     * Returns the list of items to display in this index.
     */
    protected abstract List<IndexItem> getIndexItems();

    /**
     * Called when an item in the index is clicked.
     *
     * @param id The ID of the clicked item
     */
    protected abstract void onItemClick(String id);

    @Override
    public void update() {
        if (indexRoot != null) {
            buildIndexItems();
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Gets the root FlowLayout for this index.
     */
    public FlowLayout getRoot() {
        return indexRoot;
    }
}
