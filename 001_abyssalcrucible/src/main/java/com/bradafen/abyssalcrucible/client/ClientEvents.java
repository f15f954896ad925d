/*
 * Registers client-side rendering for the mod's four humanoid monsters on the mod event bus, on
 * the client distribution only. The shared model layer is registered so that each renderer's
 * constructor can bake it. Each entity then gets the same renderer class with its own texture and
 * shadow radius.
 */
package com.bradafen.abyssalcrucible.client;

import com.bradafen.abyssalcrucible.client.model.AbyssHumanoidModel;
import com.bradafen.abyssalcrucible.client.render.AbyssHumanoidRenderer;
import com.bradafen.abyssalcrucible.registry.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "abyssalcrucible", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Maps the layer id to the body mesh factory, which gives the renderer's bakeLayer call a
        // definition to bake.
        event.registerLayerDefinition(AbyssHumanoidModel.LAYER, AbyssHumanoidModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each lambda builds a renderer when renderers are created. The float is the shadow
        // radius, so the overlord casts the widest shadow (0.9) and the stalker the smallest
        // (0.6).
        event.registerEntityRenderer(ModEntities.DEEP_STALKER.get(), ctx -> new AbyssHumanoidRenderer<>(ctx,
                ResourceLocation.fromNamespaceAndPath("abyssalcrucible", "textures/entity/deep_stalker.png"), 0.6F));
        event.registerEntityRenderer(ModEntities.RIFTSMITH.get(), ctx -> new AbyssHumanoidRenderer<>(ctx,
                ResourceLocation.fromNamespaceAndPath("abyssalcrucible", "textures/entity/riftsmith.png"), 0.7F));
        event.registerEntityRenderer(ModEntities.VOIDFORGED.get(), ctx -> new AbyssHumanoidRenderer<>(ctx,
                ResourceLocation.fromNamespaceAndPath("abyssalcrucible", "textures/entity/voidforged.png"), 0.65F));
        event.registerEntityRenderer(ModEntities.CRUCIBLE_OVERLORD.get(), ctx -> new AbyssHumanoidRenderer<>(ctx,
                ResourceLocation.fromNamespaceAndPath("abyssalcrucible", "textures/entity/crucible_overlord.png"), 0.9F));
    }
}
