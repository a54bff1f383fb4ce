package wd40.hooked.screen.fishingjournal.pages;

import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import wd40.hooked.Hooked;
import wd40.hooked.data.CatchRecord;
import wd40.hooked.networking.JournalData;
import wd40.hooked.screen.fishingjournal.content.BookPage;
import wd40.hooked.util.FishData;
import wd40.hooked.util.FishDictionary;

/**
 * Basic fish information page showing fish icon, name, and statistics
 */
@Environment(EnvType.CLIENT)
public class BasicInfoPage extends BookPage {

    /**
     * Read on every build rather than stored as a fixed id, so a rebuilt page shows whichever fish
     * the supplier currently returns.
     */
    private final Supplier<String> fishIdSupplier;
    private final JournalData journalData;

    /**
     * Create a basic info page for a specific fish
     * @param fishIdSupplier Supplier that provides the fish ID (allows dynamic updates)
     * @param journalData The journal data containing catch history
     */
    public BasicInfoPage(Supplier<String> fishIdSupplier, JournalData journalData) {
        super("fishing_journal/pages/content/basic_info");
        this.fishIdSupplier = fishIdSupplier;
        this.journalData = journalData;
    }

    @Override
    protected void buildContent() {
        FlowLayout fishImageContainer = contentRoot.childById(FlowLayout.class, "fish-image");
        LabelComponent fishNameLabel = contentRoot.childById(LabelComponent.class, "fish-name");
        LabelComponent totalCaughtLabel = contentRoot.childById(LabelComponent.class, "total-caught");
        LabelComponent totalTimeLabel = contentRoot.childById(LabelComponent.class, "total-time-fishing");

        // Every element id must exist in the basic_info layout; if any is missing, the page keeps
        // what the layout defines and nothing is computed.
        if (fishImageContainer == null || fishNameLabel == null || totalCaughtLabel == null || totalTimeLabel == null) {
            Hooked.LOGGER.error("Could not find required components in basic_info content XML");
            return;
        }

        String fishId = fishIdSupplier.get();
        FishData fishData = FishDictionary.get(fishId);

        // An id absent from FishDictionary gets placeholder text; the image container is not
        // cleared on this path, so it keeps its current children.
        if (fishData == null) {
            Hooked.LOGGER.warn("Fish data not found for: {}", fishId);
            fishNameLabel.text(class_2561.method_43470("Unknown Fish"));
            totalCaughtLabel.text(class_2561.method_43470("Caught: 0"));
            totalTimeLabel.text(class_2561.method_43470("Time: 0s"));
            return;
        }

        // Calculate total caught for this fish
        long totalCaught = journalData.catchHistory().stream()
                .filter(record -> record.fishId().equals(fishId))
                .count();

        // Calculate total time spent fishing for this fish (in milliseconds)
        long totalMillis = journalData.catchHistory().stream()
                .filter(record -> record.fishId().equals(fishId))
                .mapToLong(CatchRecord::fishingDuration)
                .sum();

        // Format the time
        String totalTimeFormatted = formatTime(totalMillis);

        // Update fish image - clear ONLY this container's children (not the whole screen!)
        fishImageContainer.clearChildren();

        // Create texture component for fish icon from assets/hooked/textures/item/fish/
        class_2960 fishTexture = class_2960.method_60655(
                "hooked", "textures/item/fish/" + fishId + ".png");

        // The whole 16x16 source image is drawn scaled up to 32x32; e.g. id "cod" resolves to
        // hooked:textures/item/fish/cod.png.
        Component fishImage =
                Components.texture(fishTexture, 0, 0, 16, 16, 16, 16)  // UV, size, texture size
                        .sizing(Sizing.fixed(32));  // Display at 32x32

        fishImageContainer.child(fishImage);

        // Update labels
        fishNameLabel.text(class_2561.method_43471(fishData.getTranslationKey()));
        totalCaughtLabel.text(class_2561.method_43470("Caught: " + totalCaught));
        totalTimeLabel.text(class_2561.method_43470("Time: " + totalTimeFormatted));

        Hooked.LOGGER.info("BasicInfoPage built for {} - {} caught, {} time", fishId, totalCaught, totalTimeFormatted);
    }

    /**
     * Format milliseconds into a readable time string
     * @param millis Time in milliseconds
     * @return Formatted time string (e.g., "2h 15m", "45m", "12s")
     */
    private String formatTime(long millis) {
        // Zero returns early, but any value under 1000 also ends up as "0s" through the last
        // branch.
        if (millis == 0) {
            return "0s";
        }

        // Integer division truncates at each step, so lower units are dropped, not rounded:
        // 8,100,000 ms is 8100 s, 135 min, 2 h, giving "2h 15m".
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        if (hours > 0) {
            return hours + "h " + (minutes % 60) + "m";
        } else if (minutes > 0) {
            // Below an hour the seconds are discarded, so 90,000 ms shows "1m"; the seconds form
            // appears only under one minute.
            return minutes + "m";
        } else {
            return seconds + "s";
        }
    }
}
