/*
 * Entry point the mod loader builds with the mod's event bus and container. The constructor
 * attaches the block, item, entity type and creative tab deferred registers to that bus, then
 * registers the common config spec. Deferred registers only take part in registration if they are
 * attached before the registry events fire.
 */
package com.bradafen.abyssalcrucible;

import com.bradafen.abyssalcrucible.config.ModConfig;
import com.bradafen.abyssalcrucible.registry.ModBlocks;
import com.bradafen.abyssalcrucible.registry.ModCreativeTabs;
import com.bradafen.abyssalcrucible.registry.ModEntities;
import com.bradafen.abyssalcrucible.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("abyssalcrucible")
public final class AbyssalCrucibleMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("abyssalcrucible");

    public AbyssalCrucibleMod(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        modContainer.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
    }
}
