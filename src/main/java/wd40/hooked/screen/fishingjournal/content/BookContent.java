package wd40.hooked.screen.fishingjournal.content;

import io.wispforest.owo.ui.container.FlowLayout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Interface for components that can be rendered in the fishing journal.
 * This allows different types of content (entries, indexes, pages, etc.)
 * to be rendered polymorphically in the book.
 */
@Environment(EnvType.CLIENT)
public interface BookContent {

    /**
     * Renders this content to a FlowLayout.
     *
     * @return The root FlowLayout for this content
     */
    FlowLayout render();

    /**
     * Updates the visual representation of this content.
     */
    void update();

    /**
     * Cleanup resources when this content is no longer needed.
     */
    void cleanup();
}
