// Stand-in for Minecraft 1.21.1's Blocks (host program, not rebuilt): the vanilla blocks this project and the flat generators name, plain blocks with the few properties read.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().air().replaceable().noCollission().noLootTable()));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block DEEPSLATE = register("deepslate", new Block(BlockBehaviour.Properties.of()));
    public static final Block BLACKSTONE = register("blackstone", new Block(BlockBehaviour.Properties.of()));
    public static final Block OBSIDIAN = register("obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block AMETHYST_BLOCK = register("amethyst_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", new DirectionalBlock(BlockBehaviour.Properties.of().lightLevel(state -> 5)));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 3)));
    public static final Block CAMPFIRE = register("campfire", new HorizontalDirectionalBlock(BlockBehaviour.Properties.of().lightLevel(state -> 15)));
    public static final Block BLAST_FURNACE = register("blast_furnace", new HorizontalDirectionalBlock(BlockBehaviour.Properties.of()));
    public static final Block ANVIL = register("anvil", new HorizontalDirectionalBlock(BlockBehaviour.Properties.of()));
    public static final Block END_ROD = register("end_rod", new DirectionalBlock(BlockBehaviour.Properties.of().lightLevel(state -> 14).noCollission()));
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of()));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
