/*
 * Client registration handlers that bind each mod entity and projectile to its renderer, hook up
 * the codex key, and give the relic forge menu its screen. They also supply texture, tint and fog
 * data for three stage fluids, and sprite-based providers for six altar particles. ClientBootstrap
 * adds each method as a listener on the mod event bus. Each method only forwards its event's
 * registration call for one category, and the methods share no state.
 */
package net.bribetro.progressivedimensions.client;

import java.util.List;
import java.util.function.Function;

import net.bribetro.progressivedimensions.fluid.StageFluidType;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModFluidTypes;
import net.bribetro.progressivedimensions.registry.ModMenus;
import net.bribetro.progressivedimensions.registry.ModParticles;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.StrayRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Stray;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.joml.Vector3f;

public final class ClientModEvents {
    private ClientModEvents() {
    }

    /**
     * Adapts a factory returning a StrayRenderer into a provider typed for a Stray subtype T. Java
     * rejects a direct cast between the two renderer parameterizations, so the result is cast
     * through EntityRenderer<?>. The cast is unchecked and relies on the renderer being able to
     * draw any T, since T extends Stray.
     */
    private static <T extends Stray> EntityRendererProvider<T> strayRenderer(Function<EntityRendererProvider.Context, ? extends StrayRenderer> factory) {
        return context -> (EntityRenderer<T>) (EntityRenderer<?>) factory.apply(context);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each mod entity type, including the three minibosses and the three projectiles at the
        // end, is paired with its renderer constructor.
        event.registerEntityRenderer(ModEntities.LUMEN_SENTINEL.get(), LumenSentinelRenderer::new);
        event.registerEntityRenderer(ModEntities.EMBER_REVENANT.get(), EmberRevenantRenderer::new);
        event.registerEntityRenderer(ModEntities.FROSTBOUND.get(), FrostboundRenderer::new);
        event.registerEntityRenderer(ModEntities.LUMEN_GUARDIAN.get(), LumenGuardianRenderer::new);
        event.registerEntityRenderer(ModEntities.EMBER_TYRANT.get(), EmberTyrantRenderer::new);
        // This entry and the Frost reliquary shade, greenkeeper and observer entries go through
        // strayRenderer so their StrayRenderer-based renderers fit the entity type's generic
        // parameter.
        event.registerEntityRenderer(ModEntities.FROST_WARDEN.get(), strayRenderer(FrostWardenRenderer::new));
        event.registerEntityRenderer(ModEntities.LUMEN_ARCHIVIST.get(), LumenArchivistRenderer::new);
        event.registerEntityRenderer(ModEntities.LUMEN_GARDENER.get(), LumenGardenerRenderer::new);
        event.registerEntityRenderer(ModEntities.LUMEN_FORGED.get(), LumenForgedRenderer::new);
        event.registerEntityRenderer(ModEntities.EMBER_VAULT_KEEPER.get(), EmberVaultKeeperRenderer::new);
        event.registerEntityRenderer(ModEntities.EMBER_HIVE_CRAWLER.get(), EmberHiveCrawlerRenderer::new);
        event.registerEntityRenderer(ModEntities.EMBER_CRUCIBLE_SMITH.get(), EmberCrucibleSmithRenderer::new);
        event.registerEntityRenderer(ModEntities.FROST_RELIQUARY_SHADE.get(), strayRenderer(FrostReliquaryShadeRenderer::new));
        event.registerEntityRenderer(ModEntities.FROST_GREENKEEPER.get(), strayRenderer(FrostGreenkeeperRenderer::new));
        event.registerEntityRenderer(ModEntities.FROST_OBSERVER.get(), strayRenderer(FrostObserverRenderer::new));
        event.registerEntityRenderer(ModEntities.ARCHIVE_SENTINEL_MINIBOSS.get(), ArchiveSentinelMiniBossRenderer::new);
        event.registerEntityRenderer(ModEntities.CRUCIBLE_TITAN_MINIBOSS.get(), CrucibleTitanMiniBossRenderer::new);
        event.registerEntityRenderer(ModEntities.OBSERVATORY_EYE_MINIBOSS.get(), ObservatoryEyeMiniBossRenderer::new);
        event.registerEntityRenderer(ModEntities.LUMEN_BOLT.get(), LumenBoltRenderer::new);
        event.registerEntityRenderer(ModEntities.EMBER_METEOR.get(), EmberMeteorProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.FROST_SHARD_PROJECTILE.get(), FrostShardProjectileRenderer::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Delegates so the key binding object stays private to ClientKeyMappings.
        ClientKeyMappings.registerBindings(event);
    }

    @SubscribeEvent
    public static void registerMenuScreens(RegisterMenuScreensEvent event) {
        // Links the relic forge menu type to its screen, so the client builds a RelicForgeScreen
        // from the menu, the player inventory and the title whenever that menu opens.
        event.register(ModMenus.RELIC_FORGE.get(), (menu, inventory, title) -> new RelicForgeScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // The three stage fluids share one anonymous extension shape; each iteration captures its
        // own type, so every registration reads from its own fluid.
        for (DeferredHolder<FluidType, FluidType> holder : List.of(ModFluidTypes.LUMEN_SPRING_TYPE, ModFluidTypes.EMBER_RESIN_TYPE, ModFluidTypes.FROST_BRINE_TYPE)) {
            // The cast assumes each holder was registered with a StageFluidType; any other
            // FluidType would throw ClassCastException here.
            StageFluidType type = (StageFluidType) holder.get();
            event.registerFluidType(new IClientFluidTypeExtensions() {
                @Override
                public ResourceLocation getStillTexture() {
                    return type.getStillTexture();
                }

                @Override
                public ResourceLocation getFlowingTexture() {
                    return type.getFlowingTexture();
                }

                @Override
                public ResourceLocation getOverlayTexture() {
                    return type.getOverlayTexture();
                }

                @Override
                public int getTintColor() {
                    return type.getTintColor();
                }

                @Override
                public Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) {
                    // Ignores the camera, the level and the incoming fog color, so fog inside the
                    // fluid is always the type's fixed color.
                    return type.getFogColor();
                }
            }, type);
        }
    }

    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // Each stage registers a base altar particle and a glint variant, all through
        // StageSigilParticle.provider with the same last two arguments. Each glint entry passes a
        // smaller third value and a smaller fourth value than its base; for lumen these are 0.78
        // and 18 against 1.15 and 24.
        event.registerSpriteSet(
            ModParticles.ALTAR_LUMEN.get(),
            sprites -> StageSigilParticle.provider(sprites, 0xDFF9FF, 0x6AB8FF, 1.15F, 24, 0.94F, 0.0F, true)
        );
        event.registerSpriteSet(
            ModParticles.ALTAR_LUMEN_GLINT.get(),
            sprites -> StageSigilParticle.provider(sprites, 0xFFFFFF, 0xBEEBFF, 0.78F, 18, 0.82F, 0.0F, true)
        );
        event.registerSpriteSet(
            ModParticles.ALTAR_EMBER.get(),
            sprites -> StageSigilParticle.provider(sprites, 0xFFCF8F, 0xFF6F43, 1.15F, 22, 0.95F, 0.0F, true)
        );
        event.registerSpriteSet(
            ModParticles.ALTAR_EMBER_GLINT.get(),
            sprites -> StageSigilParticle.provider(sprites, 0xFFF0C8, 0xFFB86B, 0.82F, 16, 0.84F, 0.0F, true)
        );
        // The frost base particle differs from the lumen one in its two colors, a third value of
        // 1.18 instead of 1.15, and a fifth value of 0.95 instead of 0.94.
        event.registerSpriteSet(
            ModParticles.ALTAR_FROST.get(),
            sprites -> StageSigilParticle.provider(sprites, 0xF2FCFF, 0x91D6FF, 1.18F, 24, 0.95F, 0.0F, true)
        );
        event.registerSpriteSet(
            ModParticles.ALTAR_FROST_GLINT.get(),
            sprites -> StageSigilParticle.provider(sprites, 0xFFFFFF, 0xC9F4FF, 0.78F, 18, 0.82F, 0.0F, true)
        );
    }
}
