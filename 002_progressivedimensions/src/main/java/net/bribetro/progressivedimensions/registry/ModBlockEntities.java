/*
 * Registers the relic forge block entity type under the "progressive_dimensions" namespace through
 * a deferred register, which takes effect only once register is given the mod event bus.
 */
package net.bribetro.progressivedimensions.registry;

import net.bribetro.progressivedimensions.blockentity.RelicForgeBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "progressive_dimensions");

    /**
     * The supplier runs lazily at registration, so ModBlocks.RELIC_FORGE must already be
     * registered; build(null) supplies no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RelicForgeBlockEntity>> RELIC_FORGE =
            BLOCK_ENTITY_TYPES.register("relic_forge", () -> BlockEntityType.Builder.of(RelicForgeBlockEntity::new, ModBlocks.RELIC_FORGE.get()).build(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus bus) {
        // Call during mod construction, before registry events fire.
        BLOCK_ENTITY_TYPES.register(bus);
    }
}
