package wd40.hooked.screen.fishingjournal.entries;

import io.wispforest.owo.ui.base.BaseUIModelScreen;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.parsing.UIModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import wd40.hooked.Hooked;
import wd40.hooked.data.CatchRecord;
import wd40.hooked.networking.JournalData;
import wd40.hooked.screen.fishingjournal.content.BookContent;
import wd40.hooked.util.FishData;
import wd40.hooked.util.FishDictionary;

/**
 * History screen - displays catch records from the player's journal.
 * Fixed width of 110 pixels.
 */
@Environment(EnvType.CLIENT)
public class HistoryScroll implements BookContent {
    private final JournalData journalData;
    private final Supplier<String> selectedFishSupplier;
    private final Consumer<String> onFishClicked;

    /**
     * Null until render() runs.
     */
    private FlowLayout scrollRoot;
    private ScrollContainer scrollContainer;
    private FlowLayout listContainer;
    private UIModel model;

    /**
     * Creates a new history scroll.
     *
     * @param journalData The player's journal data containing catch history
     * @param selectedFishSupplier Supplies the currently selected fish ID
     * @param onFishClicked Callback when a fish entry is clicked
     */
    public HistoryScroll(JournalData journalData, Supplier<String> selectedFishSupplier, Consumer<String> onFishClicked) {
        this.journalData = journalData;
        this.selectedFishSupplier = selectedFishSupplier;
        this.onFishClicked = onFishClicked;
    }

    @Override
    public FlowLayout render() {
        // Load the history template
        model = BaseUIModelScreen.DataSource.asset(
                class_2960.method_60655("hooked", "fishing_journal/templates/scroll")
        ).get();

        // Expand the scroll template
        scrollRoot = model.expandTemplate(FlowLayout.class, "scroll", Map.of());

        // Get references to scroll container and list container
        scrollContainer = scrollRoot.childById(ScrollContainer.class, "scroll-container");
        listContainer = scrollRoot.childById(FlowLayout.class, "list-container");

        // If the template lacks list-container, the bare template is returned without any catch
        // rows.
        if (listContainer == null) {
            Hooked.LOGGER.error("Could not find list-container in scroll template");
            return scrollRoot;
        }

        // Build the catch list
        buildCatchList();

        return scrollRoot;
    }

    /**
     * Builds the catch history list in the list container.
     */
    private void buildCatchList() {
        // Cleared so a repeated build does not duplicate rows.
        listContainer.clearChildren();

        List<CatchRecord> catchHistory = journalData.catchHistory();

        // An empty history shows a placeholder label and returns before the count is logged.
        if (catchHistory.isEmpty()) {
            LabelComponent emptyLabel = Components.label(
                    class_2561.method_43470("No catches yet!")
            );
            emptyLabel.margins(Insets.of(4));
            listContainer.child(emptyLabel);
            return;
        } else {
            // Rows appear in the same order as catchHistory.
            for (CatchRecord record : catchHistory) {
                FlowLayout catchRow = createCatchRow(record);
                listContainer.child(catchRow);
            }
        }

        Hooked.LOGGER.info("HistoryScroll built with {} catches", catchHistory.size());
    }

    /**
     * Creates a catch record row:
     * [Fish Name + Rarity] followed by the biome
     */
    private FlowLayout createCatchRow(CatchRecord record) {
        // Horizontal container: left column + biome
        FlowLayout rowContainer = Containers.horizontalFlow(
                Sizing.fixed(110),
                Sizing.content()
        );
        rowContainer.margins(Insets.of(2));
        rowContainer.padding(Insets.of(2));

        // Get fish data to translate ID to display name
        FishData fishData = FishDictionary.get(record.fishId());
        // Unknown fish ids fall back to the raw id. The label below shows it as literal text, not
        // as a translation key.
        String fishName = fishData != null ? fishData.getTranslationKey() : record.fishId();

        // Left column: vertical layout with name/rarity
        FlowLayout leftColumn = Containers.verticalFlow(
                Sizing.fill(100),
                Sizing.content()
        );

        // The rarity label is translated and coloured from the rarity itself.
        class_2561 rarityText = class_2561.method_43471(record.rarity().getTranslationKey())
                .method_27694(style -> style.method_10977(record.rarity().getColor()));

        // Line 1: Fish name (left, black) + Rarity (right)
        class_2561 fishNameText = (fishData != null ? class_2561.method_43471(fishName) : class_2561.method_43470(record.fishId()))
                .method_27694(style -> style.method_36139(0x000000));

        FlowLayout nameRow = Containers.horizontalFlow(
                Sizing.fill(100),
                Sizing.content()
        );
        LabelComponent nameLabel = Components.label(fishNameText);
        nameLabel.margins(Insets.of(0, 2, 0, 0));
        nameRow.child(nameLabel);

        // Add space to push rarity to the right
        FlowLayout spacer = Containers.horizontalFlow(Sizing.fill(1), Sizing.content());
        nameRow.child(spacer);

        LabelComponent rarityLabel = Components.label(rarityText);
        nameRow.child(rarityLabel);

        leftColumn.child(nameRow);

        // Biome label
        LabelComponent biomeLabel = Components.label(
                class_2561.method_43470(formatBiome(record.biome()))
                        .method_27694(style -> style.method_36139(0xAAAAFF))
        );
        biomeLabel.margins(Insets.of(2, 2, 0, 0));

        rowContainer.child(leftColumn);
        rowContainer.child(biomeLabel);

        // Make it clickable
        rowContainer.mouseDown().subscribe((mouseX, mouseY) -> {
            Hooked.LOGGER.info("Catch record clicked: {}", record.fishId());
            if (onFishClicked != null) {
                onFishClicked.accept(record.fishId());
            }
            return true;
        });

        // Add subtle background
        rowContainer.surface(Surface.flat(0x1F1F1F));

        return rowContainer;
    }

    /**
     * Formats IRL timestamp for display.
     */
    private String formatDate(long irlTime) {
        // A timestamp of 0 is treated as missing. Other values are formatted in the default time
        // zone, for example "03/14/24 09:05".
        if (irlTime == 0) return "Unknown";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm");
            return sdf.format(new Date(irlTime));
        } catch (Exception e) {
            Hooked.LOGGER.warn("Failed to format date: {}", irlTime);
            return "Invalid";
        }
    }

    /**
     * Formats biome ID for display (removes the namespace prefix and capitalizes).
     */
    private String formatBiome(String biome) {
        // Example: "minecraft:warm_ocean" becomes "warm ocean", then "Warm ocean". Only the first
        // letter is capitalized.
        if (biome == null || biome.isEmpty()) return "Unknown";

        // Remove minecraft: or other namespace prefixes
        String name = biome.contains(":") ? biome.split(":")[1] : biome;

        // Replace underscores with spaces and capitalize
        name = name.replace("_", " ");
        // A name without a colon is used unchanged apart from the underscore and capitalization
        // steps.
        if (name.length() > 0) {
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
        }

        return name;
    }

    /**
     * Does nothing, so new catches appear only after render() is called again.
     */
    @Override
    public void update() {
    }

    @Override
    public void cleanup() {
    }
}
