package wd40.hooked.item.custom;

import java.util.ArrayList;
import java.util.HashSet;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

import wd40.hooked.Hooked;
import wd40.hooked.data.FishStateSaverAndLoader;
import wd40.hooked.data.PlayerFishData;
import wd40.hooked.networking.JournalData;
import wd40.hooked.networking.OpenJournalPacket;

/**
 * A server-side use sends the player's journal to their client, which opens FishingJournalScreen.
 */
public class FishingJournalItem extends class_1792 {

    public FishingJournalItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {
            PlayerFishData playerData = FishStateSaverAndLoader.getPlayerState(world.method_8503(), user);
            // Copies, so later catches do not change the journal that was sent.
            JournalData journalData = new JournalData(new HashSet<>(playerData.fishCounts.keySet()), new ArrayList<>(playerData.catchHistory));
            Hooked.CHANNEL.serverHandle(user).send(new OpenJournalPacket(journalData));
        }
        return class_1269.field_5812;
    }
}
