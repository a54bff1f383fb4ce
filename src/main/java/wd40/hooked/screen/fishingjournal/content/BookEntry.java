package wd40.hooked.screen.fishingjournal.content;

import io.wispforest.owo.ui.base.BaseUIModelScreen;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.parsing.UIModel;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import wd40.hooked.ui.component.DynamicTextureComponent;

/**
 * Base class for a fishing journal entry with multi-page support.
 * Entries that can have multiple pages should extend this class.
 *
 * Provides:
 * - Template loading from entry.xml
 * - Navigation buttons (previous/next)
 * - Page content swapping in content-container
 */
@Environment(EnvType.CLIENT)
public abstract class BookEntry implements BookContent {
    /**
     * Stays null until render() runs; update() and setCurrentPageIndex() treat null as "not
     * rendered yet" and skip the refresh.
     */
    protected FlowLayout entryRoot;
    protected FlowLayout contentContainer;
    protected UIModel model;
    /**
     * Kept across render() calls, so re-rendering reopens the same page rather than page 0.
     */
    protected int currentPageIndex = 0;
    private Component previousButton;
    private Component nextButton;

    /**
     * Which side of the book this panel is rendered on.
     */
    @Environment(EnvType.CLIENT)
    public enum PanelSide {
        LEFT, RIGHT
    }

    /**
     * Read only inside render(), so setPanelSide() must be called before render() for the
     * navigation bar alignment to follow it.
     */
    protected PanelSide panelSide = PanelSide.LEFT;

    /**
     * Sets which side this panel is being rendered on.
     *
     * @param side LEFT for left panel, RIGHT for right panel
     */
    public void setPanelSide(PanelSide side) {
        this.panelSide = side;
    }

    @Override
    public FlowLayout render() {
        // Load entry template
        model = BaseUIModelScreen.DataSource.asset(
                class_2960.method_60655("hooked", "fishing_journal/templates/entry")
        ).get();

        // Expand the entry template
        entryRoot = model.expandTemplate(FlowLayout.class, "entry", Map.of());

        // Get content container
        contentContainer = entryRoot.childById(FlowLayout.class, "content-container");

        // Get all navigation buttons
        previousButton = entryRoot.childById(DynamicTextureComponent.class, "previous-button-normal");
        nextButton = entryRoot.childById(DynamicTextureComponent.class, "next-button-normal");

        Component previousButtonHover = entryRoot.childById(DynamicTextureComponent.class, "previous-button-hover");
        Component nextButtonHover = entryRoot.childById(DynamicTextureComponent.class, "next-button-hover");

        // Hide hover buttons off-screen until their normal button is hovered
        previousButtonHover.positioning(Positioning.absolute(-1000, -1000));
        // Hover variants start parked far outside the book so only the normal buttons show until
        // the mouse enters one.
        nextButtonHover.positioning(Positioning.absolute(-1000, -1000));

        // Setup navigation button click handlers
        previousButton.mouseDown().subscribe((mouseX, mouseY) -> {
            // Never goes below 0; the click is still consumed on the first page so it does not
            // fall through to components underneath.
            if (currentPageIndex > 0) {
                currentPageIndex--;
                refreshPage();
            }
            return true;
        });

        nextButton.mouseDown().subscribe((mouseX, mouseY) -> {
            // Upper bound is getPageCount() - 1; with a single page the next button does nothing.
            if (currentPageIndex < getPageCount() - 1) {
                currentPageIndex++;
                refreshPage();
            }
            return true;
        });

        // Setup hover effects - show hover button when normal button is hovered
        previousButton.mouseEnter().subscribe(() -> {
            // Position hover button at exact same location as normal button
            previousButtonHover.positioning(previousButton.positioning().get());
        });

        // The normal button's own positioning is untouched; only the hover copy moves back
        // off-screen.
        previousButton.mouseLeave().subscribe(() -> {
            // Move hover button off-screen
            previousButtonHover.positioning(Positioning.absolute(-1000, -1000));
        });

        nextButton.mouseEnter().subscribe(() -> {
            // Position hover button at exact same location as normal button
            nextButtonHover.positioning(nextButton.positioning().get());
        });

        nextButton.mouseLeave().subscribe(() -> {
            // Move hover button off-screen
            nextButtonHover.positioning(Positioning.absolute(-1000, -1000));
        });

        // Position navigation bar based on panel side
        // LEFT panel: buttons left-aligned
        // RIGHT panel: buttons right-aligned
        var navigationBar = entryRoot.childById(FlowLayout.class, "navigation-bar");
        // The navigation bar is optional in the template; without it the alignment step is
        // skipped.
        if (navigationBar != null) {
            if (panelSide == PanelSide.LEFT) {
                navigationBar.horizontalAlignment(HorizontalAlignment.LEFT);
            } else {
                navigationBar.horizontalAlignment(HorizontalAlignment.RIGHT);
            }
        }

        // Initial page render
        refreshPage();

        return entryRoot;
    }

    /**
     * Refresh the current page content
     */
    private void refreshPage() {
        // Cleared first so each page replaces the previous one instead of stacking below it.
        contentContainer.clearChildren();
        buildPage(currentPageIndex, contentContainer);
    }

    /**
     * Returns the total number of pages for this entry.
     */
    protected abstract int getPageCount();

    /**
     * Build the content for the specified page.
     *
     * @param pageIndex The page to build (0-based)
     * @param container The content container to build the page in
     */
    protected abstract void buildPage(int pageIndex, FlowLayout container);

    @Override
    public void update() {
        if (entryRoot != null) {
            refreshPage();
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Gets the root FlowLayout for this entry.
     */
    public FlowLayout getRoot() {
        return entryRoot;
    }

    /**
     * Gets the current page index.
     */
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * Sets the current page index and refreshes the display.
     */
    public void setCurrentPageIndex(int pageIndex) {
        // Out-of-range indices are ignored and the current page is kept. Before render() the index
        // is stored and used by the first render.
        if (pageIndex >= 0 && pageIndex < getPageCount()) {
            currentPageIndex = pageIndex;
            if (entryRoot != null) {
                refreshPage();
            }
        }
    }
}
