package wd40.hooked.screen.fishingjournal.entries;

import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.GridLayout;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Sizing;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import wd40.hooked.Hooked;
import wd40.hooked.item.ModItems;
import wd40.hooked.networking.JournalData;
import wd40.hooked.screen.fishingjournal.content.BookEntry;
import wd40.hooked.util.FishData;
import wd40.hooked.util.FishDictionary;

/**
 * Collection screen - shows the entire fish dictionary in a 6x8 grid (48 fish per page).
 * Caught fish are shown as actual items, uncaught fish show their black texture.
 * Clicking a caught fish passes its ID to the click callback.
 * Navigate with next/previous buttons to see all fish pages.
 */
@Environment(EnvType.CLIENT)
public class CollectionEntry extends BookEntry {

    private static final int COLUMNS = 6; // Fish per row
    private static final int ROWS_PER_PAGE = 8; // Rows per page
    /**
     * 6 columns x 8 rows = 48 slots per page.
     */
    private static final int FISH_PER_PAGE = COLUMNS * ROWS_PER_PAGE; // 48 fish per page
    private static final int SLOT_MARGIN = 2;
    private final JournalData journalData;
    private final Consumer<String> onFishClicked;
    private final List<FishData> allFish;

    /**
     * Creates a new collection entry.
     *
     * @param journalData The player's journal data (for checking which fish they've caught)
     * @param onFishClicked Callback when a fish is clicked
     */
    public CollectionEntry(JournalData journalData, Consumer<String> onFishClicked) {
        this.journalData = journalData;
        this.onFishClicked = onFishClicked;
        // Snapshot of the dictionary taken at construction; fish added later are not shown. Page
        // order follows the iteration order of values().
        this.allFish = new ArrayList<>(FishDictionary.getAll().values());
        // allFish must be assigned before this line because getPageCount() reads it.
        Hooked.LOGGER.info("CollectionEntry created with {} fish, {} pages", allFish.size(), getPageCount());
    }

    @Override
    protected int getPageCount() {
        // Example: 100 fish gives ceil(100 / 48) = 3 pages, and the last page holds 4 fish.
        int pageCount = (int) Math.ceil((double) allFish.size() / FISH_PER_PAGE);
        // With no fish, one empty page is still shown so the navigation bounds stay valid.
        return Math.max(1, pageCount); // At least 1 page even if no fish
    }

    @Override
    protected void buildPage(int pageIndex, FlowLayout container) {
        Hooked.LOGGER.info("Building collection page {} of {}", pageIndex + 1, getPageCount());

        // Also cleared here so buildPage() works when called outside refreshPage().
        container.clearChildren();

        // Search bar placement - 140x20 fixed size
        FlowLayout searchBarPlaceholder = Containers.verticalFlow(
            Sizing.fixed(140),
            Sizing.fixed(20)
        );
        searchBarPlaceholder.id("search-bar-placeholder");
        container.child(searchBarPlaceholder);

        // Create fish grid (140x140 fixed)
        GridLayout fishGrid = Containers.grid(
            Sizing.fixed(140),
            Sizing.fixed(140),
            ROWS_PER_PAGE,
            COLUMNS
        );

        // Calculate which fish to display on this page
        int startIndex = pageIndex * FISH_PER_PAGE;
        // Clamped so the last, partial page stops at the end of the list.
        int endIndex = Math.min(startIndex + FISH_PER_PAGE, allFish.size());

        // Populate grid with fish
        for (int i = startIndex; i < endIndex; i++) {
            FishData fishData = allFish.get(i);
            int gridIndex = i - startIndex;
            // Row-major fill. Example: gridIndex 13 gives col 13 % 6 = 1 and row 13 / 6 = 2.
            int col = gridIndex % COLUMNS;
            int row = gridIndex / COLUMNS;

            // Create fish slot
            FlowLayout slotContainer = createFishSlot(fishData);
            fishGrid.child(slotContainer, row, col);
        }

        container.child(fishGrid);
    }

    /**
     * Creates a fish slot - either the actual item (if caught) or black texture (if not).
     */
    private FlowLayout createFishSlot(FishData fishData) {
        FlowLayout slotContainer = Containers.verticalFlow(
            Sizing.content(),
            Sizing.content()
        );
        slotContainer.margins(Insets.of(SLOT_MARGIN));

        String fishId = fishData.getId();
        // Caught status is decided only by whether the fish id is in caughtFishIds.
        boolean hasCaught = journalData.caughtFishIds().contains(fishId);

        if (!hasCaught) {
            // Show black texture for uncaught fish
            class_2960 blackTexture = class_2960.method_60655("hooked", "textures/item/fish/black/" + fishId + ".png");
            var textureComponent = Components.texture(
                blackTexture,
                0, 0, 16, 16, // u, v, regionWidth, regionHeight
                16, 16 // textureWidth, textureHeight
            );
            textureComponent.sizing(Sizing.fixed(16));
            slotContainer.child(textureComponent);
        } else {
            // Show actual item for caught fish and make it clickable
            class_1792 fishItem = ModItems.getFishItem(fishId);
            // A caught fish without a registered item gets an empty slot that only keeps its
            // margin.
            if (fishItem != null) {
                var itemComponent = Components.item(new class_1799(fishItem));

                // Make clickable
                itemComponent.mouseDown().subscribe((x, y) -> {
                    Hooked.LOGGER.info("Fish clicked: {}", fishId);
                    // The callback is optional; the click is consumed either way.
                    if (onFishClicked != null) {
                        onFishClicked.accept(fishId);
                    }
                    return true;
                });

                slotContainer.child(itemComponent);
            }
        }

        return slotContainer;
    }
}
