// Stand-in for Minecraft 1.21.1's Blocks (host program, not rebuilt): the vanilla blocks this project and the flat generators name, plain blocks with the few properties read.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().air().replaceable().noCollission().noLootTable()));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));
    /**
     * Stone, dirt, obsidian and the other plain blocks below get no strength, so their hardness
     * stays 0 here, whereas the host gives most of them a real one (stone 1.5, obsidian 50) and
     * many need the right tool to drop.
     */
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
    /**
     * A plain block without random ticks, so grass never spreads here, unlike the host's grass
     * block.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block DEEPSLATE = register("deepslate", new Block(BlockBehaviour.Properties.of()));
    public static final Block BLACKSTONE = register("blackstone", new Block(BlockBehaviour.Properties.of()));
    public static final Block OBSIDIAN = register("obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block AMETHYST_BLOCK = register("amethyst_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", new DirectionalBlock(BlockBehaviour.Properties.of().lightLevel(state -> 5).noOcclusion()));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 3)));
    /**
     * Gives light 15 in every state and has no lit property, whereas the host's campfire shines
     * only while lit.
     */
    public static final Block CAMPFIRE = register("campfire", new HorizontalDirectionalBlock(BlockBehaviour.Properties.of().lightLevel(state -> 15).noOcclusion()));
    public static final Block BLAST_FURNACE = register("blast_furnace", new HorizontalDirectionalBlock(BlockBehaviour.Properties.of()));
    public static final Block ANVIL = register("anvil", new HorizontalDirectionalBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block END_ROD = register("end_rod", new DirectionalBlock(BlockBehaviour.Properties.of().lightLevel(state -> 14).noCollission()));
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block ALLIUM = register("allium", new Block(BlockBehaviour.Properties.of().noCollission().instabreak()));
    public static final Block AZURE_BLUET = register("azure_bluet", new Block(BlockBehaviour.Properties.of().noCollission().instabreak()));
    public static final Block BEACON = register("beacon", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 15).noOcclusion()));
    public static final Block BLACKSTONE_SLAB = register("blackstone_slab", new Block(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block BLUE_ICE = register("blue_ice", new Block(BlockBehaviour.Properties.of()));
    public static final Block BOOKSHELF = register("bookshelf", new Block(BlockBehaviour.Properties.of()));
    public static final Block CHISELED_QUARTZ_BLOCK = register("chiseled_quartz_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", new Block(BlockBehaviour.Properties.of()));
    public static final Block ENCHANTING_TABLE = register("enchanting_table", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 7).noOcclusion()));
    public static final Block FIRE = register("fire", new FireBlock(BlockBehaviour.Properties.of().replaceable().noCollission().instabreak().lightLevel(state -> 15).noLootTable()));
    public static final Block GILDED_BLACKSTONE = register("gilded_blackstone", new Block(BlockBehaviour.Properties.of()));
    public static final Block GLOWSTONE = register("glowstone", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 15)));
    public static final Block HONEYCOMB_BLOCK = register("honeycomb_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block ICE = register("ice", new Block(BlockBehaviour.Properties.of().noOcclusion()));
    /**
     * A plain block flagged as liquid rather than the host's liquid block tied to the lava fluid,
     * so nothing flows from it.
     */
    public static final Block LAVA = register("lava", new Block(BlockBehaviour.Properties.of().liquid().replaceable().noCollission().strength(100.0F).lightLevel(state -> 15).noLootTable()));
    public static final Block LAVA_CAULDRON = register("lava_cauldron", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 15).noOcclusion()));
    public static final Block LODESTONE = register("lodestone", new Block(BlockBehaviour.Properties.of()));
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", new Block(BlockBehaviour.Properties.of()));
    public static final Block MOSS_BLOCK = register("moss_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block NETHERRACK = register("netherrack", new Block(BlockBehaviour.Properties.of()));
    public static final Block PACKED_ICE = register("packed_ice", new Block(BlockBehaviour.Properties.of()));
    public static final Block POLISHED_BASALT = register("polished_basalt", new RotatedPillarBlock(BlockBehaviour.Properties.of()));
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", new Block(BlockBehaviour.Properties.of()));
    public static final Block POWDER_SNOW = register("powder_snow", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block QUARTZ_BRICKS = register("quartz_bricks", new Block(BlockBehaviour.Properties.of()));
    public static final Block QUARTZ_PILLAR = register("quartz_pillar", new RotatedPillarBlock(BlockBehaviour.Properties.of()));
    public static final Block QUARTZ_SLAB = register("quartz_slab", new Block(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block RED_SAND = register("red_sand", new Block(BlockBehaviour.Properties.of()));
    public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of()));
    public static final Block SEA_LANTERN = register("sea_lantern", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 15)));
    public static final Block SMOOTH_STONE_SLAB = register("smooth_stone_slab", new Block(BlockBehaviour.Properties.of().noOcclusion()));
    /**
     * A plain block with no layers property, unlike the host's snow layer block.
     */
    public static final Block SNOW = register("snow", new Block(BlockBehaviour.Properties.of().replaceable().noCollission()));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block SOUL_LANTERN = register("soul_lantern", new Block(BlockBehaviour.Properties.of().lightLevel(state -> 10).noOcclusion()));
    public static final Block STONE_BRICK_SLAB = register("stone_brick_slab", new Block(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block TINTED_GLASS = register("tinted_glass", new Block(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block VINE = register("vine", new Block(BlockBehaviour.Properties.of().replaceable().noCollission()));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
