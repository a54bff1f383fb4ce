/*
 * Drives the fishing journal screen end to end in the test game and checks its component tree by
 * id. Most tests go through openJournal. It builds a fresh river server and angler, optionally
 * records three catches through FishingLootHelper, swaps the held rod for the journal item and
 * uses it, then returns the root of the screen that opened. The tests switch tabs by calling
 * onMouseDown on the tab textures, then read labels, textures and item stacks out of the left and
 * right panels. Two tests skip the player: one builds a BookIndex and a CollectionEntry directly,
 * and one opens the screen from hand-made JournalData.
 */
package wd40.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.ItemComponent;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.component.TextureComponent;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.GridLayout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.parsing.UIModel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import wd40.hooked.data.CatchRecord;
import wd40.hooked.item.ModItems;
import wd40.hooked.networking.JournalData;
import wd40.hooked.screen.fishingjournal.FishingJournalScreen;
import wd40.hooked.screen.fishingjournal.content.BookIndex;
import wd40.hooked.screen.fishingjournal.entries.CollectionEntry;
import wd40.hooked.ui.component.DynamicTextureComponent;
import wd40.hooked.util.FishDictionary;
import wd40.hooked.util.FishRarity;
import wd40.hooked.util.FishingLootHelper;

class JournalTest {

    @BeforeAll
    static void startTheMod() {
        // Reading TestGame.STARTED forces TestGame's static initializer, which starts the mod
        // before any test here builds a server or screen.
        assertNotNull(TestGame.STARTED);
    }

    /** A player who caught perch (60 s and 30 s) and then trout (5 s) opens the journal. */
    private static FlowLayout openJournal(String name, boolean withCatches) {
        // Every call builds a new server with a new save directory and a new player of the given
        // name, so no test reuses another's world.
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, name);
        if (withCatches) {
            class_2338 spot = new class_2338(0, 62, 8);
            // The last argument is the fishing time in milliseconds. The three catches add up to
            // 95 000 ms, which the home page shows as "Total Time: 1m", dropping the leftover 35
            // s. The trout's 5 000 ms alone shows as "5s".
            FishingLootHelper.recordCatch(player, server.method_30002(), "perch", FishRarity.AVERAGE, spot, 60000);
            FishingLootHelper.recordCatch(player, server.method_30002(), "perch", FishRarity.LARGE, spot, 30000);
            FishingLootHelper.recordCatch(player, server.method_30002(), "trout", FishRarity.SMALL, spot, 5000);
        }
        // The journal replaces the wooden rod that angler put in the main hand, because use acts
        // on whatever item is held there.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.FISHING_JOURNAL));
        TestGame.use(player);
        // The screen found through class_310.method_1551().field_1755 is cast to
        // FishingJournalScreen, so a test fails with a ClassCastException if using the item opened
        // no journal.
        return ((FishingJournalScreen) class_310.method_1551().field_1755).rootComponent();
    }

    private static String label(FlowLayout parent, String id) {
        return parent.childById(LabelComponent.class, id).text().getString();
    }

    private static void click(FlowLayout root, String id) {
        // Clicks call onMouseDown on the component found by id rather than going through the
        // screen, always at 0, 0.
        root.childById(DynamicTextureComponent.class, id).onMouseDown(0, 0);
    }

    @Test
    void theJournalOpensOnHomeWithStatsAndTheLatestCatch() {
        FlowLayout root = openJournal("Reader", true);
        FlowLayout left = root.childById(FlowLayout.class, "left-panel");
        FlowLayout right = root.childById(FlowLayout.class, "right-panel");

        // There are three catches in all. Perch leads with two, so it is both the most caught fish
        // and the one whose item texture fills favorite-fish-image.
        assertEquals("Total Catches: 3", label(left, "total-catches"));
        assertEquals("Total Time: 1m", label(left, "total-time"));
        assertEquals("Most Caught: perch", label(left, "most-common-fish"));
        TextureComponent icon = (TextureComponent) left.childById(FlowLayout.class, "favorite-fish-image").children().get(0);
        assertEquals("hooked:textures/item/fish/perch.png", icon.texture().toString());
        // The right panel shows the latest catch, the trout recorded last, with its own count and
        // time rather than the totals.
        assertEquals("Trout", label(right, "fish-name"));
        assertEquals("Caught: 1", label(right, "total-caught"));
        assertEquals("Time: 5s", label(right, "total-time-fishing"));
    }

    @Test
    void theCollectionFillsTheGridRowByRowAndSelectsCaughtFish() {
        FlowLayout root = openJournal("Collector", true);
        click(root, "collection-button");
        FlowLayout right = root.childById(FlowLayout.class, "right-panel");
        // The grid is taken as the second child of content-container and cast, so a change in that
        // child order breaks the lookup.
        GridLayout grid = (GridLayout) right.childById(FlowLayout.class, "content-container").children().get(1);

        // Slots follow the key order of FishDictionary.getAll(), with column i holding the i-th
        // key. Every species loaded here fits in row 0, and row 1 stays empty.
        List<String> fish = new ArrayList<>(FishDictionary.getAll().keySet());
        for (int column = 0; column < fish.size(); column++) {
            Component slot = ((FlowLayout) grid.child(0, column)).children().get(0);
            String id = fish.get(column);
            // Caught species show their item as an ItemComponent. Every other slot shows the black
            // silhouette texture under fish/black/ named by its id.
            if (Set.of("perch", "trout").contains(id)) {
                assertEquals(ModItems.getFishItem(id), ((ItemComponent) slot).stack().method_7909());
            } else {
                assertEquals("hooked:textures/item/fish/black/" + id + ".png", ((TextureComponent) slot).texture().toString());
            }
        }
        assertNull(grid.child(1, 0));

        ((FlowLayout) grid.child(0, fish.indexOf("perch"))).children().get(0).onMouseDown(0, 0);
        // Pressing a caught fish's slot selects it, and its name then appears in the left panel's
        // fish-name label.
        assertEquals("Perch", label(root.childById(FlowLayout.class, "left-panel"), "fish-name"));

        DynamicTextureComponent next = right.childById(DynamicTextureComponent.class, "next-button-normal");
        DynamicTextureComponent nextHover = right.childById(DynamicTextureComponent.class, "next-button-hover");
        // The hover texture waits off screen at (-1000, -1000). Entering the normal button copies
        // the normal button's positioning to it, and leaving sends it back.
        assertEquals(Positioning.absolute(-1000, -1000), nextHover.positioning().get());
        next.onMouseEnter();
        assertEquals(next.positioning().get(), nextHover.positioning().get());
        next.onMouseLeave();
        assertEquals(Positioning.absolute(-1000, -1000), nextHover.positioning().get());
    }

    @Test
    void theHistoryListsEveryCatchAndSelectsTheClickedFish() {
        FlowLayout root = openJournal("Historian", true);
        click(root, "history-button");
        FlowLayout list = root.childById(FlowLayout.class, "right-panel").childById(FlowLayout.class, "list-container");

        // There is one row per recorded catch, oldest first: the first row is the AVERAGE perch
        // recorded before the LARGE perch and the trout.
        assertEquals(3, list.children().size());
        FlowLayout first = (FlowLayout) list.children().get(0);
        // Each row nests the name row inside its first child. In the name row the species name is
        // child 0 and the rarity label is child 2.
        FlowLayout nameRow = (FlowLayout) ((FlowLayout) first.children().get(0)).children().get(0);
        assertEquals("Perch", ((LabelComponent) nameRow.children().get(0)).text().getString());
        LabelComponent rarity = (LabelComponent) nameRow.children().get(2);
        assertEquals("Average", rarity.text().getString());
        // The rarity label's style must carry the color of class_124.field_1080, compared as the
        // value method_532 returns.
        assertEquals(class_124.field_1080.method_532(), rarity.text().method_10866().method_10973());
        // The row's second child names the biome of the catch, and the river server gives "River".
        assertEquals("River", ((LabelComponent) first.children().get(1)).text().getString());

        first.onMouseDown(0, 0);
        assertEquals("Perch", label(root.childById(FlowLayout.class, "left-panel"), "fish-name"));

        // A second journal, for a player with no catches, fills the list with a single placeholder
        // label instead of rows.
        FlowLayout empty = openJournal("Beginner", false);
        click(empty, "history-button");
        FlowLayout emptyList = empty.childById(FlowLayout.class, "right-panel").childById(FlowLayout.class, "list-container");
        assertEquals("No catches yet!", ((LabelComponent) emptyList.children().get(0)).text().getString());
    }

    @Test
    void dynamicTexturesTakeTheRegionOfTheirUvKey() {
        DynamicTextureComponent flag = openJournal("Looker", false).childById(DynamicTextureComponent.class, "home-button");
        // The uv-key picks a named region of the texture. Inflating in a 256 by 256 space still
        // yields 48 by 20, so the size comes from the flag-red region, not from the room offered.
        assertEquals("flag-red", flag.getUvKey());
        flag.inflate(Size.of(256, 256));
        assertEquals(48, flag.width());
        assertEquals(20, flag.height());

        // flag-purple is not a known key, so loading this model into a DynamicTextureComponent
        // throws, and the message must mention flag-red.
        String layout = "<owo-ui><components><hooked.dynamic-texture texture=\"hooked:textures/gui/fishing_journal.png\" "
                + "uv-key=\"flag-purple\"/></components></owo-ui>";
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
                () -> UIModel.load(new ByteArrayInputStream(layout.getBytes(StandardCharsets.UTF_8))).createRoot(DynamicTextureComponent.class));
        assertTrue(unknown.getMessage().contains("flag-red"), unknown.getMessage());
    }

    @Test
    void anIndexListsFullWidthButtonsAndReportsTheClickedId() {
        List<String> clicked = new ArrayList<>();
        // A minimal BookIndex: two items, and a click handler that records each id it is given.
        BookIndex index = new BookIndex() {
            protected List<IndexItem> getIndexItems() {
                return List.of(new IndexItem("perch", "Perch"), new IndexItem("trout", "Trout"));
            }

            protected void onItemClick(String id) {
                clicked.add(id);
            }
        };
        List<Component> buttons = index.render().childById(FlowLayout.class, "list-container").children();
        assertEquals(2, buttons.size());
        ButtonComponent trout = (ButtonComponent) buttons.get(1);
        // Given 120 pixels of width, the button takes all of it, and pressing it reports its id
        // exactly once.
        trout.inflate(Size.of(120, 20));
        assertEquals(120, trout.width());
        trout.onPress();
        assertEquals(List.of("trout"), clicked);
    }

    @Test
    void pagesStayInBoundsTimesAreTruncatedAndAnUnknownFishShowsPlaceholders() {
        // With no catches and no caught species, next and previous both leave the collection on
        // page 0, and setCurrentPageIndex brings both 1 and -1 back to 0.
        CollectionEntry collection = new CollectionEntry(new JournalData(Set.of(), List.of()), id -> { });
        FlowLayout entry = collection.render();
        entry.childById(DynamicTextureComponent.class, "next-button-normal").onMouseDown(0, 0);
        entry.childById(DynamicTextureComponent.class, "previous-button-normal").onMouseDown(0, 0);
        assertEquals(0, collection.getCurrentPageIndex());
        collection.setCurrentPageIndex(1);
        collection.setCurrentPageIndex(-1);
        assertEquals(0, collection.getCurrentPageIndex());

        // kraken is not in FishDictionary. The times add up to 8 100 000 + 999 + 0 = 8 100 999 ms,
        // which is 2 h 15 min plus under a second, shown as "2h 15m". The latest record is the
        // second kraken, so the right panel shows the unknown-fish placeholders and a count of 0.
        JournalData data = new JournalData(Set.of("kraken"), List.of(
                new CatchRecord("kraken", FishRarity.AVERAGE, 0, 0, "minecraft:warm_ocean", 8_100_000L, 0, 0, 0, "clear", 0, 0, 0, 0),
                new CatchRecord("perch", FishRarity.AVERAGE, 0, 0, "", 999L, 0, 0, 0, "clear", 0, 0, 0, 0),
                new CatchRecord("kraken", FishRarity.AVERAGE, 0, 0, "minecraft:warm_ocean", 0L, 0, 0, 0, "clear", 0, 0, 0, 0)));
        // open takes the journal data directly, so this screen needs no server or player.
        FishingJournalScreen.open(data);
        FlowLayout root = ((FishingJournalScreen) class_310.method_1551().field_1755).rootComponent();
        FlowLayout left = root.childById(FlowLayout.class, "left-panel");
        FlowLayout right = root.childById(FlowLayout.class, "right-panel");
        assertEquals("Total Time: 2h 15m", label(left, "total-time"));
        // Although kraken has the most records, the most-caught label reads None with this data.
        assertEquals("Most Caught: None", label(left, "most-common-fish"));
        assertEquals("Unknown Fish", label(right, "fish-name"));
        assertEquals("Caught: 0", label(right, "total-caught"));

        click(root, "history-button");
        FlowLayout first = (FlowLayout) root.childById(FlowLayout.class, "right-panel").childById(FlowLayout.class, "list-container").children().get(0);
        // The first history row is the first kraken. Its biome id minecraft:warm_ocean is shown
        // without the namespace, with underscores as spaces and a capital first letter.
        assertEquals("Warm ocean", ((LabelComponent) first.children().get(1)).text().getString());
    }
}
