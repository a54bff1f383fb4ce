/*
 * Client-only setup that registers the renderer for the mod's fishing bobber entity and adds a
 * dynamic-texture element to owo UI parsing. It also supplies the client handler for the journal
 * packet that Hooked declares.
 */
package wd40.hooked;

import io.wispforest.owo.ui.parsing.UIParsing;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;

import wd40.hooked.client.render.FishingBobberEntityRenderer;
import wd40.hooked.entity.ModEntities;
import wd40.hooked.networking.OpenJournalPacket;
import wd40.hooked.screen.fishingjournal.FishingJournalScreen;
import wd40.hooked.ui.component.DynamicTextureComponent;

@Environment(EnvType.CLIENT)
public class HookedClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.FISHING_BOBBER, FishingBobberEntityRenderer::new);

        UIParsing.registerFactory(class_2960.method_60655(Hooked.MOD_ID, "dynamic-texture"), DynamicTextureComponent::parse);

        // Completes the deferred registration from Hooked by passing the received packet's data to
        // FishingJournalScreen.open.
        Hooked.CHANNEL.registerClientbound(OpenJournalPacket.class, (message, access) -> {
            FishingJournalScreen.open(message.data());
        });
    }
}
