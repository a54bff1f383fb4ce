package wd40.hooked.screen.fishingjournal.content;

import io.wispforest.owo.ui.base.BaseUIModelScreen;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.parsing.UIModel;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * Base class for all book pages in the fishing journal.
 * Each page uses two UI models:
 * - page - The outer template the content is placed into
 * - Specific content model - The template that defines the page's actual content
 *
 * Subclasses populate the loaded content through contentRoot in buildContent().
 */
@Environment(EnvType.CLIENT)
public abstract class BookPage implements BookContent {
    protected FlowLayout pageRoot;
    protected FlowLayout contentRoot;
    protected UIModel templateModel;
    protected UIModel contentModel;
    /**
     * Resolved in the "hooked" namespace; that asset must define a template named "content".
     */
    private final String contentXmlPath;

    /**
     * Creates a new book page with the specified content template.
     *
     * @param contentXmlPath Path of the content UI model in the "hooked" namespace
     */
    public BookPage(String contentXmlPath) {
        this.contentXmlPath = contentXmlPath;
    }

    @Override
    public FlowLayout render() {
        // 1. Load page template (outer shell)
        templateModel = BaseUIModelScreen.DataSource.asset(
                class_2960.method_60655("hooked", "fishing_journal/templates/page")
        ).get();

        // Expand the "page" template
        pageRoot = templateModel.expandTemplate(FlowLayout.class, "page", Map.of());

        // 2. Load content template for this specific page
        contentModel = BaseUIModelScreen.DataSource.asset(
                class_2960.method_60655("hooked", contentXmlPath)
        ).get();

        // Expanded once per render(). update() reuses this same contentRoot.
        contentRoot = contentModel.expandTemplate(FlowLayout.class, "content", Map.of());

        // 3. Place content template directly into page
        pageRoot.child(contentRoot);

        // 4. Let subclass populate the content
        buildContent();

        return pageRoot;
    }

    /**
     * Build the page content here.
     * The content template has been loaded and children can be accessed via contentRoot.
     */
    protected abstract void buildContent();

    @Override
    public void update() {
        // Refresh the page content
        if (pageRoot != null) {
            // Runs on the existing contentRoot without clearing it, so buildContent() must be safe
            // to call repeatedly.
            buildContent();
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Gets the root FlowLayout for this page.
     */
    public FlowLayout getRoot() {
        return pageRoot;
    }
}
