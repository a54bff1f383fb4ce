package wd40.hooked.screen.fishingjournal;

import io.wispforest.owo.ui.base.BaseUIModelScreen;
import io.wispforest.owo.ui.container.FlowLayout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import wd40.hooked.Hooked;
import wd40.hooked.data.CatchRecord;
import wd40.hooked.networking.JournalData;
import wd40.hooked.screen.fishingjournal.content.BookContent;
import wd40.hooked.screen.fishingjournal.content.BookEntry;
import wd40.hooked.screen.fishingjournal.entries.CollectionEntry;
import wd40.hooked.screen.fishingjournal.entries.HistoryScroll;
import wd40.hooked.screen.fishingjournal.pages.BasicInfoPage;
import wd40.hooked.screen.fishingjournal.pages.PlayerStatsPage;
import wd40.hooked.ui.component.DynamicTextureComponent;

/**
 * Client-only screen loaded from the asset "hooked:fishing_journal/main". Each section fills the
 * left and right panels with fresh BookContent, and the selected fish is shared through
 * getSelectedFish.
 */
@Environment(EnvType.CLIENT)
public class FishingJournalScreen extends BaseUIModelScreen<FlowLayout> {

    private final JournalData journalData;

    private FlowLayout leftPanel;
    private FlowLayout rightPanel;
    private BookContent leftContent;
    private BookContent rightContent;

    private String selectedFish;
    private CatchRecord historyFish;

    public FishingJournalScreen(JournalData journalData) {
        super(FlowLayout.class, DataSource.asset(class_2960.method_60655("hooked", "fishing_journal/main")));
        this.journalData = journalData;

        // Default selected fish: most recently caught if history present, otherwise first from caughtFishIds
        if (!journalData.catchHistory().isEmpty()) {
            // The last history entry counts as the most recent catch. With no history, the pick is
            // whichever id the set yields first. If both are empty, selectedFish stays null, so
            // pages must accept null.
            this.selectedFish = journalData.catchHistory().get(journalData.catchHistory().size() - 1).fishId();
        } else if (!journalData.caughtFishIds().isEmpty()) {
            this.selectedFish = journalData.caughtFishIds().iterator().next();
        }
    }

    /** Opens the journal. */
    public static void open(JournalData journalData) {
        class_310.method_1551().method_1507(new FishingJournalScreen(journalData));
    }

    @Override
    protected void build(FlowLayout rootComponent) {
        // Find content panels by ID
        this.leftPanel = rootComponent.childById(FlowLayout.class, "left-panel");
        this.rightPanel = rootComponent.childById(FlowLayout.class, "right-panel");

        // Wire up navigation clicks
        var homeBtn = rootComponent.childById(DynamicTextureComponent.class, "home-button");
        // Buttons are optional in the layout; a missing one is simply not wired. Returning true
        // marks the click as handled.
        if (homeBtn != null) {
            homeBtn.mouseDown().subscribe((x, y) -> { showHomeSection(); return true; });
        }

        var collectionBtn = rootComponent.childById(DynamicTextureComponent.class, "collection-button");
        if (collectionBtn != null) {
            collectionBtn.mouseDown().subscribe((x, y) -> { showCollectionSection(); return true; });
        }

        var historyBtn = rootComponent.childById(DynamicTextureComponent.class, "history-button");
        if (historyBtn != null) {
            historyBtn.mouseDown().subscribe((x, y) -> { showHistorySection(); return true; });
        }

        // Set initial section (Home)
        showHomeSection();
    }

    /**
     * Sets the left panel content. Disposes of old content and switches to show the new content.
     *
     * @param content The content to display in the left panel
     */
    public void setLeftContent(BookContent content) {
        // The order is: clean up the old content, clear the panel, then set the side before
        // render() so the entry knows its side while rendering. Passing null leaves the panel
        // empty.
        if (leftContent != null) {
            leftContent.cleanup();
        }

        // Clear the panel before adding new content to prevent stacking
        leftPanel.clearChildren();

        leftContent = content;
        if (content != null) {
            // If this is a BookEntry, tell it which side it is on
            if (content instanceof BookEntry) {
                ((BookEntry) content).setPanelSide(BookEntry.PanelSide.LEFT);
            }
            FlowLayout contentRoot = content.render();
            leftPanel.child(contentRoot);
        }
    }

    /**
     * Sets the right panel content. Disposes of old content and switches to show the new content.
     *
     * @param content The content to display in the right panel
     */
    public void setRightContent(BookContent content) {
        // Same order as setLeftContent, for the right panel.
        if (rightContent != null) {
            rightContent.cleanup();
        }

        // Clear the panel before adding new content to prevent stacking
        rightPanel.clearChildren();

        rightContent = content;
        if (content != null) {
            // If this is a BookEntry, tell it which side it is on
            if (content instanceof BookEntry) {
                ((BookEntry) content).setPanelSide(BookEntry.PanelSide.RIGHT);
            }
            FlowLayout contentRoot = content.render();
            rightPanel.child(contentRoot);
        }
    }

    /**
     * Shows the Home section: left = player stats, right = basic info.
     */
    private void showHomeSection() {
        Hooked.LOGGER.info("Showing Home section");

        // Left panel: Player Stats Page
        PlayerStatsPage playerStats = new PlayerStatsPage(journalData);
        setLeftContent(playerStats);

        // Right panel: Basic Info Page (shows selected fish)
        BasicInfoPage basicInfo = new BasicInfoPage(this::getSelectedFish, journalData);
        setRightContent(basicInfo);
    }

    /**
     * Shows the Collection section: left = basic info, right = collection entry.
     */
    private void showCollectionSection() {
        Hooked.LOGGER.info("Showing Collection section");

        // Left panel: Basic Info Page - shows last selected fish
        BasicInfoPage basicInfo = new BasicInfoPage(this::getSelectedFish, journalData);
        setLeftContent(basicInfo);

        // Right panel: Collection Entry
        CollectionEntry collection = new CollectionEntry(journalData, this::onFishSelected);
        setRightContent(collection);
    }

    /**
     * Shows the History section: left = basic info, right = history scroll.
     */
    private void showHistorySection() {
        Hooked.LOGGER.info("Showing History section");

        // Left panel: Basic Info Page - shows last selected fish
        BasicInfoPage basicInfo = new BasicInfoPage(this::getSelectedFish, journalData);
        setLeftContent(basicInfo);

        // Right panel: History Scroll
        HistoryScroll historyScroll = new HistoryScroll(journalData, this::getSelectedFish, this::onFishSelected);
        setRightContent(historyScroll);
    }

    /**
     * Callback when a fish is selected.
     * Updates the selected fish and refreshes both panels.
     */
    private void onFishSelected(String fishId) {
        Hooked.LOGGER.info("Fish selected from collection: {}", fishId);
        // Also used as the history scroll's callback, not only the collection's.
        setSelectedFish(fishId);
    }

    /** @return The currently selected fish ID, or null if none */
    public String getSelectedFish() {
        return selectedFish;
    }

    /**
     * Sets the selected fish and updates all content that displays it.
     */
    public void setSelectedFish(String fishId) {
        Hooked.LOGGER.info("Selected fish changed to: {}", fishId);
        // Assign first, then update both panels so they read the new value; null is accepted.
        this.selectedFish = fishId;

        // Update content that displays fish info
        if (leftContent != null) {
            leftContent.update();
        }
        if (rightContent != null) {
            rightContent.update();
        }
    }

    /** @return The current history fish, or null if none */
    public CatchRecord getHistoryFish() {
        return historyFish;
    }

    /**
     * Sets the history fish and updates content that displays it.
     */
    public void setHistoryFish(CatchRecord record) {
        Hooked.LOGGER.info("History fish changed to: {}", record != null ? record.fishId() : "null");
        // Refreshes both panels the same way setSelectedFish does; record may be null.
        this.historyFish = record;

        // Update content that displays fish info
        if (leftContent != null) {
            leftContent.update();
        }
        if (rightContent != null) {
            rightContent.update();
        }
    }

    public JournalData getJournalData() {
        return journalData;
    }
}
