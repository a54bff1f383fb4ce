package wd40.hooked.screen.fishingjournal.pages;

import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;

import java.util.Map;
import java.util.stream.Collectors;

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
 * Player statistics page showing overall fishing journal stats
 * Layout based on XML: "player_stats.xml"
 */
@Environment(EnvType.CLIENT)
public class PlayerStatsPage extends BookPage {

    private final JournalData journalData;

    public PlayerStatsPage(JournalData journalData) {
        super("fishing_journal/pages/content/player_stats");
        this.journalData = journalData;
    }

    @Override
    protected void buildContent() {
        FlowLayout fishImageContainer = contentRoot.childById(FlowLayout.class, "favorite-fish-image");
        LabelComponent totalCatchesLabel = contentRoot.childById(LabelComponent.class, "total-catches");
        LabelComponent totalTimeLabel = contentRoot.childById(LabelComponent.class, "total-time");
        LabelComponent mostCommonLabel = contentRoot.childById(LabelComponent.class, "most-common-fish");

        // All four ids must exist in the player_stats layout; otherwise the page keeps its layout
        // defaults and no stats are computed.
        if (fishImageContainer == null || totalCatchesLabel == null || totalTimeLabel == null || mostCommonLabel == null) {
            Hooked.LOGGER.error("Could not find required components in player_stats content XML");
            return;
        }

        // Calculate total catches
        int totalCatches = journalData.catchHistory().size();

        // Calculate total time spent fishing (in milliseconds)
        long totalMillis = journalData.catchHistory().stream()
                .mapToLong(CatchRecord::fishingDuration)
                .sum();
        // Same truncating format as the basic info page: 8,100,000 ms gives "2h 15m", and anything
        // under 1000 ms gives "0s".
        String totalTimeFormatted = formatTime(totalMillis);

        // Find most common fish
        String mostCommonFishId = findMostCommonFish();
        // Stays "None" when there are no catches or the most caught id has no FishDictionary
        // entry; otherwise the raw id is shown, not a translated name.
        String mostCommonFishName = "None";

        if (mostCommonFishId != null) {
            FishData fishData = FishDictionary.get(mostCommonFishId);
            if (fishData != null) {
                mostCommonFishName = fishData.getId();
            }
        }

        // Update fish image - clear ONLY this container's children (not the whole screen!)
        fishImageContainer.clearChildren();

        // Only the id is checked here, so an icon is still requested for an id that has no
        // FishDictionary entry.
        if (mostCommonFishId != null) {
            // Create texture component for most common fish icon
            class_2960 fishTexture = class_2960.method_60655(
                    "hooked", "textures/item/fish/" + mostCommonFishId + ".png");

            Component fishImage =
                    Components.texture(fishTexture, 0, 0, 16, 16, 16, 16)  // UV, size, texture size
                            .sizing(Sizing.fixed(32));  // Display at 32x32

            fishImageContainer.child(fishImage);
        }

        // Update labels
        totalCatchesLabel.text(class_2561.method_43470("Total Catches: " + totalCatches));
        totalTimeLabel.text(class_2561.method_43470("Total Time: " + totalTimeFormatted));
        mostCommonLabel.text(class_2561.method_43470("Most Caught: " + mostCommonFishName));

        Hooked.LOGGER.info("PlayerStatsPage built - {} catches, {} time", totalCatches, totalTimeFormatted);
    }

    /**
     * Find the most commonly caught fish
     * @return Fish ID of the most common fish, or null if no catches
     */
    private String findMostCommonFish() {
        // An empty history returns null early, which the caller treats as no favourite fish and
        // skips the icon.
        if (journalData.catchHistory().isEmpty()) {
            return null;
        }

        // Builds one count per distinct fish id, e.g. cod, cod, salmon gives {cod=2, salmon=1}.
        var fishCounts = journalData.catchHistory().stream()
                .collect(Collectors.groupingBy(
                        CatchRecord::fishId,
                        Collectors.counting()
                ));

        // On a tie, the winner follows the grouped map's iteration order, which has no defined
        // relation to the order fish were caught.
        return fishCounts.entrySet().stream()
                .max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .orElse(null);
    }

    /**
     * Format milliseconds into a readable time string
     * @param millis Time in milliseconds
     * @return Formatted time string (e.g., "2h 15m", "45m", "12s")
     */
    private String formatTime(long millis) {
        if (millis == 0) {
            return "0s";
        }

        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        if (hours > 0) {
            return hours + "h " + (minutes % 60) + "m";
        } else if (minutes > 0) {
            return minutes + "m";
        } else {
            return seconds + "s";
        }
    }
}
