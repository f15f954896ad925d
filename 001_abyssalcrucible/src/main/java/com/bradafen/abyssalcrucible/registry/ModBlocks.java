/*
 * Declares the mod's five blocks in a deferred register under the abyssalcrucible namespace. Each
 * entry is a supplier, so a block and its properties are built only when registration runs, and
 * each DeferredBlock can be resolved through get() after that. The gate and the pylon read their
 * own ACTIVE state property to set their light level. Their lighting therefore follows state
 * changes, such as the gate activation set by GameplayEvents.
 */
package com.bradafen.abyssalcrucible.registry;

import com.bradafen.abyssalcrucible.block.ResonancePylonBlock;
import com.bradafen.abyssalcrucible.block.RiftGateBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("abyssalcrucible");

    /**
     * Strength takes hardness, then blast resistance. The gate glows at level 12 when ACTIVE and
     * gives no light otherwise.
     */
    public static final DeferredBlock<RiftGateBlock> RIFT_GATE = BLOCKS.register("rift_gate", () -> new RiftGateBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BLACK)
            .strength(10.0F, 1200.0F)
            .sound(SoundType.NETHERITE_BLOCK)
            .lightLevel(state -> state.getValue(RiftGateBlock.ACTIVE) ? 12 : 0)
            .requiresCorrectToolForDrops()));

    /**
     * Tiles and bricks are plain blocks that differ only in colour, sound and slightly different
     * strength.
     */
    public static final DeferredBlock<Block> CRUCIBLE_TILES = BLOCKS.register("crucible_tiles", () -> new Block(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BLACK)
            .strength(4.5F, 10.0F)
            .sound(SoundType.DEEPSLATE_TILES)
            .requiresCorrectToolForDrops()));

    public static final DeferredBlock<Block> ABYSSAL_BRICKS = BLOCKS.register("abyssal_bricks", () -> new Block(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_PURPLE)
            .strength(5.0F, 12.0F)
            .sound(SoundType.POLISHED_DEEPSLATE)
            .requiresCorrectToolForDrops()));

    /**
     * A hardness of -1 makes the anchor unbreakable by mining, and with no loot table it drops
     * nothing even if it is removed another way.
     */
    public static final DeferredBlock<Block> CRUCIBLE_ANCHOR = BLOCKS.register("crucible_anchor", () -> new Block(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BLACK)
            .strength(-1.0F, 3600000.0F)
            .sound(SoundType.DEEPSLATE)
            .noLootTable()));

    /**
     * Pylons always give some light: level 4 while idle and 12 when ACTIVE.
     */
    public static final DeferredBlock<ResonancePylonBlock> RESONANCE_PYLON = BLOCKS.register("resonance_pylon", () -> new ResonancePylonBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_CYAN)
            .strength(4.5F, 14.0F)
            .sound(SoundType.AMETHYST_CLUSTER)
            .lightLevel(state -> state.getValue(ResonancePylonBlock.ACTIVE) ? 12 : 4)
            .requiresCorrectToolForDrops()));
}
