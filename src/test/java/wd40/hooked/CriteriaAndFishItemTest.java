/*
 * Checks the three custom advancement criteria and the fish item. Criteria are decoded from
 * advancement JSON, and then catches are fed one by one through FishingLootHelper.recordCatch
 * while the test watches the player's grantedCriteria grow. The condition classes are also tested
 * directly for their bounds, and the fish item is checked for its first-use stamp and its tooltip
 * lines.
 */
package wd40.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import wd40.hooked.component.ModComponents;
import wd40.hooked.criterion.FishRarityCriterion;
import wd40.hooked.criterion.TotalFishCaughtCriterion;
import wd40.hooked.criterion.UniqueFishTypesCriterion;
import wd40.hooked.item.ModItems;
import wd40.hooked.item.custom.FishItem;
import wd40.hooked.util.FishRarity;
import wd40.hooked.util.FishingLootHelper;

class CriteriaAndFishItemTest {

    @Test
    void criteriaDecodedFromAdvancementJsonAreGrantedOnTheCatchThatMeetsThem() {
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, "Achiever");
        // The "any" criterion has no conditions, so it matches a catch of any rarity. Granted
        // criteria are keyed as the advancement id, then "/", then the criterion name.
        player.loadAdvancement(Hooked.id("collector"), JsonParser.parseString("""
                {"criteria": {
                  "two": {"trigger": "minecraft:total_fish_caught", "conditions": {"min_total": 2}},
                  "kinds": {"trigger": "minecraft:unique_fish_types", "conditions": {"min_unique": 2}},
                  "myth": {"trigger": "minecraft:fish_rarity", "conditions": {"rarity": "mythical"}},
                  "any": {"trigger": "minecraft:fish_rarity"}
                }}""").getAsJsonObject());
        class_2338 spot = new class_2338(0, 62, 8);

        // After the first catch the total is 1, below 2, there is one kind, below 2, and the
        // rarity is AVERAGE, not mythical, so only "any" is granted.
        FishingLootHelper.recordCatch(player, server.method_30002(), "perch", FishRarity.AVERAGE, spot, 1000);
        assertEquals(Set.of("hooked:collector/any"), player.grantedCriteria);
        // Now the total of 2 meets min_total and the rarity is mythical. With perch still the only
        // kind, "kinds" stays ungranted.
        FishingLootHelper.recordCatch(player, server.method_30002(), "perch", FishRarity.MYTHICAL, spot, 1000);
        assertEquals(Set.of("hooked:collector/any", "hooked:collector/two", "hooked:collector/myth"), player.grantedCriteria);
        // Trout is a second distinct kind, which meets min_unique 2.
        FishingLootHelper.recordCatch(player, server.method_30002(), "trout", FishRarity.SMALL, spot, 1000);
        assertTrue(player.grantedCriteria.contains("hooked:collector/kinds"));
    }

    @Test
    void criteriaBoundsAreInclusiveAndOptional() {
        // Bounds are inclusive: 9 fails min 10 while 10 passes. With an empty bound, even 0
        // passes.
        assertFalse(new TotalFishCaughtCriterion.Conditions(Optional.empty(), Optional.of(10)).requirementsMet(9));
        assertTrue(new TotalFishCaughtCriterion.Conditions(Optional.empty(), Optional.of(10)).requirementsMet(10));
        assertTrue(new TotalFishCaughtCriterion.Conditions(Optional.empty(), Optional.empty()).requirementsMet(0));
        assertFalse(new UniqueFishTypesCriterion.Conditions(Optional.empty(), Optional.of(3)).requirementsMet(2));
        assertTrue(new UniqueFishTypesCriterion.Conditions(Optional.empty(), Optional.of(3)).requirementsMet(3));
        // The rarity name matches regardless of case ("Average" against AVERAGE). A name that is
        // no rarity simply fails to match instead of throwing.
        assertTrue(new FishRarityCriterion.Conditions(Optional.empty(), Optional.of("Average")).requirementsMet(FishRarity.AVERAGE));
        assertFalse(new FishRarityCriterion.Conditions(Optional.empty(), Optional.of("gigantic")).requirementsMet(FishRarity.AVERAGE));
        // A bound of the wrong type fails the decode of the advancement.
        class_3222 player = TestGame.angler(TestGame.river(), "Typo");
        // A string where min_total needs a number makes loading the advancement throw, so the bad
        // criterion never gets registered.
        assertThrows(IllegalStateException.class, () -> player.loadAdvancement(Hooked.id("bad"), JsonParser.parseString(
                "{\"criteria\": {\"c\": {\"trigger\": \"minecraft:total_fish_caught\", \"conditions\": {\"min_total\": \"ten\"}}}}").getAsJsonObject()));
    }

    @Test
    void aFishIsStampedOnItsFirstUseAndShowsItsTooltip() {
        MinecraftServer server = TestGame.river();
        class_3222 player = TestGame.angler(server, "Finder");
        class_1799 fish = new class_1799(ModItems.getFishItem("perch"));
        FishRarity.setRarity(fish, FishRarity.LARGE);
        player.method_6122(class_1268.field_5808, fish);

        // The first use returns field_5812 and stamps CAUGHT_BY with the user's name.
        assertEquals(class_1269.field_5812, fish.method_7909().method_7836(server.method_30002(), player, class_1268.field_5808));
        assertEquals("Finder", fish.method_58694(ModComponents.CAUGHT_BY));
        class_3222 other = TestGame.angler(server, "Other");
        other.method_6122(class_1268.field_5808, fish);
        // A later use by someone else returns field_5811 and leaves the first stamp in place, so
        // only the first holder is recorded.
        assertEquals(class_1269.field_5811, fish.method_7909().method_7836(server.method_30002(), other, class_1268.field_5808));
        assertEquals("Finder", fish.method_58694(ModComponents.CAUGHT_BY));

        List<class_2561> lines = tooltip(fish);
        // Lines come in order: rarity name, size, a blank line, then the catcher. The size is
        // built with String.format so the expected text uses the same default-locale decimal
        // separator.
        assertEquals(List.of("Large", String.format("%.1f cm", 30.0f), "", "Caught by Finder"), lines.stream().map(class_2561::getString).toList());
        assertEquals(class_124.field_1064.method_532(), lines.get(0).method_10866().method_10973());

        // A QUIRK value takes over the first line: "BIG_ENOUGH" is shown as "Big Enough", in the
        // colour of field_1065 instead of field_1064.
        fish.method_57379(ModComponents.QUIRK, "BIG_ENOUGH");
        assertEquals("Big Enough", tooltip(fish).get(0).getString());
        assertEquals(class_124.field_1065.method_532(), tooltip(fish).get(0).method_10866().method_10973());
    }

    private static List<class_2561> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        ((FishItem) stack.method_7909()).method_67187(stack, null, null, lines::add, null);
        // Only the stack and the line consumer are real; the other arguments are null, so the
        // tooltip code must not use them for these stacks.
        return lines;
    }
}
