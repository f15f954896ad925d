/*
 * Entry point that wires the mod onto two buses. On the mod bus it attaches the content registry
 * classes and adds listeners for network payload registration, entity attribute creation and data
 * generation. On the NeoForge game bus it registers instances of the command and gameplay event
 * handler classes. Client-only setup runs only on the physical client. Nothing here does the work
 * directly: registration and event handling happen later, when each bus fires its events. The
 * attribute listener pairs each custom entity type with its class's attribute builder, and the
 * data listener adds recipe, advancement and chest loot providers for server data.
 */
package net.bribetro.progressivedimensions;

import java.util.concurrent.CompletableFuture;

import net.bribetro.progressivedimensions.client.ClientBootstrap;
import net.bribetro.progressivedimensions.command.ModCommands;
import net.bribetro.progressivedimensions.datagen.PdimAdvancementProvider;
import net.bribetro.progressivedimensions.datagen.PdimChestLootProvider;
import net.bribetro.progressivedimensions.datagen.PdimRelicForgeRecipeProvider;
import net.bribetro.progressivedimensions.entity.ArchiveSentinelMiniBossEntity;
import net.bribetro.progressivedimensions.entity.CrucibleTitanMiniBossEntity;
import net.bribetro.progressivedimensions.entity.EmberCrucibleSmithEntity;
import net.bribetro.progressivedimensions.entity.EmberHiveCrawlerEntity;
import net.bribetro.progressivedimensions.entity.EmberRevenantEntity;
import net.bribetro.progressivedimensions.entity.EmberTyrantEntity;
import net.bribetro.progressivedimensions.entity.EmberVaultKeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostGreenkeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostObserverEntity;
import net.bribetro.progressivedimensions.entity.FrostReliquaryShadeEntity;
import net.bribetro.progressivedimensions.entity.FrostWardenEntity;
import net.bribetro.progressivedimensions.entity.FrostboundEntity;
import net.bribetro.progressivedimensions.entity.LumenArchivistEntity;
import net.bribetro.progressivedimensions.entity.LumenForgedEntity;
import net.bribetro.progressivedimensions.entity.LumenGardenerEntity;
import net.bribetro.progressivedimensions.entity.LumenGuardianEntity;
import net.bribetro.progressivedimensions.entity.LumenSentinelEntity;
import net.bribetro.progressivedimensions.entity.ObservatoryEyeMiniBossEntity;
import net.bribetro.progressivedimensions.network.ModPayloads;
import net.bribetro.progressivedimensions.registry.ModArmorMaterials;
import net.bribetro.progressivedimensions.registry.ModBlockEntities;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModFluidTypes;
import net.bribetro.progressivedimensions.registry.ModFluids;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.bribetro.progressivedimensions.registry.ModMenus;
import net.bribetro.progressivedimensions.registry.ModParticles;
import net.bribetro.progressivedimensions.registry.ModRecipeTypes;
import net.bribetro.progressivedimensions.world.CultivationBlockEvents;
import net.bribetro.progressivedimensions.world.CultivationWorldEvents;
import net.bribetro.progressivedimensions.world.OverworldPreludeEvents;
import net.bribetro.progressivedimensions.world.PlayerPersistenceEvents;
import net.bribetro.progressivedimensions.world.StageGameplayEvents;
import net.bribetro.progressivedimensions.world.StageWorldEvents;
import net.bribetro.progressivedimensions.world.StarterGuideEvents;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("progressive_dimensions")
public final class ProgressiveDimensionsMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("progressive_dimensions");

    /**
     * The loader calls this once while loading the mod. The order of the lines below does not
     * change the order in which the buses later fire their events.
     */
    public ProgressiveDimensionsMod(IEventBus modEventBus, ModContainer modContainer) {
        // Each registry class receives the mod bus so its entries join the registry events.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModRecipeTypes.register(modEventBus);
        ModEntities.register(modEventBus);
        ModParticles.register(modEventBus);
        ModFluids.register(modEventBus);
        ModFluidTypes.register(modEventBus);
        ModArmorMaterials.register(modEventBus);
        // Given a method reference, addListener takes the event type from the method's parameter
        // type.
        modEventBus.addListener(ModPayloads::register);
        // Default attributes for custom living entities have to be supplied through this mod bus
        // event.
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::gatherData);

        // Registering an instance subscribes its non-static @SubscribeEvent methods to game events
        // such as commands, world and player events.
        NeoForge.EVENT_BUS.register(new ModCommands());
        NeoForge.EVENT_BUS.register(new StageGameplayEvents());
        NeoForge.EVENT_BUS.register(new StageWorldEvents());
        NeoForge.EVENT_BUS.register(new OverworldPreludeEvents());
        NeoForge.EVENT_BUS.register(new CultivationBlockEvents());
        NeoForge.EVENT_BUS.register(new CultivationWorldEvents());
        NeoForge.EVENT_BUS.register(new PlayerPersistenceEvents());
        NeoForge.EVENT_BUS.register(new StarterGuideEvents());

        // FMLEnvironment.dist is the physical side, so a dedicated server never calls
        // ClientBootstrap.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientBootstrap.init(modEventBus);
        }
    }

    /**
     * Eighteen entity types each get the builder from their own entity class, built here into a
     * fixed supplier. A new mob type needs its own line here as well.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        // The event fires after entity types are registered, so get() resolves the registered
        // types.
        event.put(ModEntities.LUMEN_SENTINEL.get(), LumenSentinelEntity.createAttributes().build());
        event.put(ModEntities.EMBER_REVENANT.get(), EmberRevenantEntity.createAttributes().build());
        event.put(ModEntities.FROSTBOUND.get(), FrostboundEntity.createAttributes().build());
        event.put(ModEntities.LUMEN_GUARDIAN.get(), LumenGuardianEntity.createAttributes().build());
        event.put(ModEntities.EMBER_TYRANT.get(), EmberTyrantEntity.createAttributes().build());
        event.put(ModEntities.FROST_WARDEN.get(), FrostWardenEntity.createAttributes().build());
        event.put(ModEntities.LUMEN_ARCHIVIST.get(), LumenArchivistEntity.createAttributes().build());
        event.put(ModEntities.LUMEN_GARDENER.get(), LumenGardenerEntity.createAttributes().build());
        event.put(ModEntities.LUMEN_FORGED.get(), LumenForgedEntity.createAttributes().build());
        event.put(ModEntities.EMBER_VAULT_KEEPER.get(), EmberVaultKeeperEntity.createAttributes().build());
        event.put(ModEntities.EMBER_HIVE_CRAWLER.get(), EmberHiveCrawlerEntity.createAttributes().build());
        event.put(ModEntities.EMBER_CRUCIBLE_SMITH.get(), EmberCrucibleSmithEntity.createAttributes().build());
        event.put(ModEntities.FROST_RELIQUARY_SHADE.get(), FrostReliquaryShadeEntity.createAttributes().build());
        event.put(ModEntities.FROST_GREENKEEPER.get(), FrostGreenkeeperEntity.createAttributes().build());
        event.put(ModEntities.FROST_OBSERVER.get(), FrostObserverEntity.createAttributes().build());
        event.put(ModEntities.ARCHIVE_SENTINEL_MINIBOSS.get(), ArchiveSentinelMiniBossEntity.createAttributes().build());
        event.put(ModEntities.CRUCIBLE_TITAN_MINIBOSS.get(), CrucibleTitanMiniBossEntity.createAttributes().build());
        event.put(ModEntities.OBSERVATORY_EYE_MINIBOSS.get(), ObservatoryEyeMiniBossEntity.createAttributes().build());
    }

    /**
     * This event fires only in data generation runs. includeServer() decides whether each provider
     * is added for that run.
     */
    private void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        // All three providers share the same pack output and the asynchronous registry lookup.
        generator.addProvider(event.includeServer(), new PdimRelicForgeRecipeProvider(output, lookupProvider));
        // The advancement provider also receives the existing file helper from the event.
        generator.addProvider(event.includeServer(), new PdimAdvancementProvider(output, lookupProvider, event.getExistingFileHelper()));
        generator.addProvider(event.includeServer(), new PdimChestLootProvider(output, lookupProvider));
    }
}
