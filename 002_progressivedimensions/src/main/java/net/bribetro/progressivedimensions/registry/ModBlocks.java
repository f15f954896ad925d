/*
 * Declares every block of the progressive_dimensions namespace as a lazy entry in one NeoForge
 * deferred block register, and exposes each entry as a static holder that other code reads once
 * registration has run. Each entry pairs a registry name with a supplier that builds the block
 * from a properties chain of map colour, hardness and resistance, light, sound and drop rules. The
 * entries fall into lumen, ember and frost sets that mirror each other: stone, ore, tiles,
 * lighting, wood, leaves, plants, a fluid block, saplings, altars, switches, gates, doors,
 * growbeds, relays and collectors, plus one shared forge. Nothing is built when the class loads;
 * the suppliers run only after register hands the deferred register to the mod event bus and the
 * block registry event fires.
 */
package net.bribetro.progressivedimensions.registry;

import net.bribetro.progressivedimensions.block.AltarBlock;
import net.bribetro.progressivedimensions.block.RelicForgeBlock;
import net.bribetro.progressivedimensions.block.RuneSwitchBlock;
import net.bribetro.progressivedimensions.block.StageGrowbedBlock;
import net.bribetro.progressivedimensions.block.StagePlantBlock;
import net.bribetro.progressivedimensions.block.StageSaplingBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Static-only holder class; it keeps no state beyond the register and the holders it creates.
 */
public final class ModBlocks {
    /**
     * Every holder below is created through this register, so each block id becomes
     * progressive_dimensions:<name>, for example progressive_dimensions:lumen_stone. Names must
     * stay unique within the register, and a holder's get() can be used only after the block
     * registry event has filled it.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "progressive_dimensions");

    /**
     * Plain stone-like block with hardness 1.8 and blast resistance 6.0;
     * requiresCorrectToolForDrops means breaking it without a suitable tool yields no drop.
     */
    public static final DeferredHolder<Block, Block> LUMEN_STONE = BLOCKS.register("lumen_stone",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(1.8F, 6.0F)
                    .sound(SoundType.STONE)
                    .requiresCorrectToolForDrops()));

    /**
     * DropExperienceBlock with ConstantInt.of(2) awards exactly 2 experience each time it is
     * mined, with no random range; it glows at a fixed light level 10 in every state.
     */
    public static final DeferredHolder<Block, Block> LUMEN_CLUSTER = BLOCKS.register("lumen_cluster",
            () -> new DropExperienceBlock(ConstantInt.of(2), BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(2.2F, 6.5F)
                    .lightLevel(state -> 10)
                    .sound(SoundType.AMETHYST_CLUSTER)
                    .requiresCorrectToolForDrops()));

    /**
     * Dark basalt-sounding building stone with no light; at 3.2 it is harder than lumen stone at
     * 1.8.
     */
    public static final DeferredHolder<Block, Block> EMBER_SLATE = BLOCKS.register("ember_slate",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BLACK)
                    .strength(3.2F, 8.5F)
                    .sound(SoundType.BASALT)
                    .requiresCorrectToolForDrops()));

    /**
     * Ore that gives a fixed 4 experience per break and emits light 7 whatever its state, so veins
     * show in dark areas.
     */
    public static final DeferredHolder<Block, Block> EMBER_CRYSTAL_ORE = BLOCKS.register("ember_crystal_ore",
            () -> new DropExperienceBlock(ConstantInt.of(4), BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(4.0F, 9.0F)
                    .lightLevel(state -> 7)
                    .sound(SoundType.STONE)
                    .requiresCorrectToolForDrops()));

    /**
     * Glass sound on an opaque full block; only the sound is glass-like, because noOcclusion is
     * not set here.
     */
    public static final DeferredHolder<Block, Block> RIME_BRICKS = BLOCKS.register("rime_bricks",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(2.8F, 7.5F)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Gives a fixed 5 experience, the most of the three experience blocks (2, 4, 5), and has the
     * highest resistance of them at 11.0.
     */
    public static final DeferredHolder<Block, Block> FROST_VEIN_ORE = BLOCKS.register("frost_vein_ore",
            () -> new DropExperienceBlock(ConstantInt.of(5), BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(4.8F, 11.0F)
                    .lightLevel(state -> 8)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Decorative tile emitting light 4, the same as frost tiles, while ember tiles give 3.
     */
    public static final DeferredHolder<Block, Block> LUMEN_TILES = BLOCKS.register("lumen_tiles",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(2.6F, 7.0F)
                    .lightLevel(state -> 4)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * TransparentBlock together with noOcclusion lets neighbouring faces keep rendering behind it,
     * so the glass does not hide what lies beyond; its low hardness of 0.7 breaks quickly, but it
     * still needs the correct tool to drop.
     */
    public static final DeferredHolder<Block, Block> LUMEN_GLASS = BLOCKS.register("lumen_glass",
            () -> new TransparentBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(0.7F, 2.0F)
                    .lightLevel(state -> 9)
                    .sound(SoundType.GLASS)
                    .noOcclusion()
                    .requiresCorrectToolForDrops()));

    /**
     * Ember counterpart of the lumen tiles, with nether brick sound and the highest tile hardness
     * at 3.8.
     */
    public static final DeferredHolder<Block, Block> EMBER_TILES = BLOCKS.register("ember_tiles",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BROWN)
                    .strength(3.8F, 9.5F)
                    .lightLevel(state -> 3)
                    .sound(SoundType.NETHER_BRICKS)
                    .requiresCorrectToolForDrops()));

    /**
     * Emits light 15, the highest value in this register, in every state.
     */
    public static final DeferredHolder<Block, Block> EMBER_BRAZIER = BLOCKS.register("ember_brazier",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(3.0F, 8.0F)
                    .lightLevel(state -> 15)
                    .sound(SoundType.LANTERN)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost counterpart of the tiles; hardness and resistance match the ember brazier at 3.0 and
     * 8.0.
     */
    public static final DeferredHolder<Block, Block> FROST_TILES = BLOCKS.register("frost_tiles",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(3.0F, 8.0F)
                    .lightLevel(state -> 4)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Light source at level 13, two below the ember brazier.
     */
    public static final DeferredHolder<Block, Block> FROST_LANTERN = BLOCKS.register("frost_lantern",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(2.2F, 6.0F)
                    .lightLevel(state -> 13)
                    .sound(SoundType.LANTERN)
                    .requiresCorrectToolForDrops()));

    /**
     * RotatedPillarBlock keeps an axis property, so the log's orientation follows how it is
     * placed; unlike vanilla logs it requires the correct tool to drop.
     */
    public static final DeferredHolder<Block, Block> LUMEN_LOG = BLOCKS.register("lumen_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(2.4F, 6.0F)
                    .sound(SoundType.WOOD)
                    .requiresCorrectToolForDrops()));

    /**
     * Wood variant of the lumen log, also axis-rotated, slightly harder at 2.6.
     */
    public static final DeferredHolder<Block, Block> LUMEN_WOOD = BLOCKS.register("lumen_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(2.6F, 6.0F)
                    .sound(SoundType.WOOD)
                    .requiresCorrectToolForDrops()));

    /**
     * Planks omit requiresCorrectToolForDrops, so they drop when broken by hand or with any tool,
     * unlike the logs they pair with.
     */
    public static final DeferredHolder<Block, Block> LUMEN_PLANKS = BLOCKS.register("lumen_planks",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(2.2F, 4.0F)
                    .sound(SoundType.WOOD)));

    /**
     * strength with one argument sets hardness and resistance both to 0.3. noOcclusion keeps faces
     * behind the leaves rendered, and randomTicks is needed because LeavesBlock does its decay
     * check in its random tick.
     */
    public static final DeferredHolder<Block, Block> LUMEN_LEAVES = BLOCKS.register("lumen_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(0.3F)
                    .sound(SoundType.AZALEA_LEAVES)
                    .noOcclusion()
                    .randomTicks()));

    /**
     * The PlantStage value picks the lumen variant inside StagePlantBlock. noCollission lets
     * entities walk through it, and instabreak sets hardness to zero so it breaks in one hit.
     */
    public static final DeferredHolder<Block, Block> LUMEN_BLOSSOM = BLOCKS.register("lumen_blossom",
            () -> new StagePlantBlock(StagePlantBlock.PlantStage.LUMEN, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .noCollission()
                    .instabreak()
                    .sound(SoundType.AZALEA)));

    /**
     * The holder is typed to LiquidBlock so callers get the fluid block without a cast. The
     * supplier calls ModFluids.LUMEN_SPRING.get(), so that fluid holder must already be resolved
     * when this block is built, or creation fails. replaceable lets placed blocks overwrite the
     * liquid, and strength 100 makes it as hard to break as vanilla liquids.
     */
    public static final DeferredHolder<Block, LiquidBlock> LUMEN_SPRING = BLOCKS.register("lumen_spring",
            () -> new LiquidBlock(ModFluids.LUMEN_SPRING.get(), BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .replaceable()
                    .noCollission()
                    .strength(100.0F)
                    .lightLevel(state -> 9)
                    .sound(SoundType.GLASS)));

    /**
     * The TreeStage value selects the lumen tree inside StageSaplingBlock; no strength is set, so
     * hardness stays at the default of zero.
     */
    public static final DeferredHolder<Block, Block> LUMEN_SAPLING = BLOCKS.register("lumen_sapling",
            () -> new StageSaplingBlock(StageSaplingBlock.TreeStage.LUMEN, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .sound(SoundType.GRASS)));

    /**
     * Ember log, axis-rotated like the lumen log, with nether wood sound and slightly higher
     * values at 2.6 and 6.5.
     */
    public static final DeferredHolder<Block, Block> EMBER_LOG = BLOCKS.register("ember_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(2.6F, 6.5F)
                    .sound(SoundType.NETHER_WOOD)
                    .requiresCorrectToolForDrops()));

    /**
     * Wood block for the ember set, using the same axis handling as the log.
     */
    public static final DeferredHolder<Block, Block> EMBER_WOOD = BLOCKS.register("ember_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BROWN)
                    .strength(2.8F, 6.5F)
                    .sound(SoundType.NETHER_WOOD)
                    .requiresCorrectToolForDrops()));

    /**
     * Like the other planks, no tool requirement, so they drop when broken by any means.
     */
    public static final DeferredHolder<Block, Block> EMBER_PLANKS = BLOCKS.register("ember_planks",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BROWN)
                    .strength(2.5F, 4.5F)
                    .sound(SoundType.NETHER_WOOD)));

    /**
     * Only the ember leaves glow, at light 2; the lumen and frost leaves emit none.
     */
    public static final DeferredHolder<Block, Block> EMBER_LEAVES = BLOCKS.register("ember_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(0.3F)
                    .lightLevel(state -> 2)
                    .sound(SoundType.NETHER_SPROUTS)
                    .noOcclusion()
                    .randomTicks()));

    /**
     * Ember variant of the staged plant, breakable at once and walk-through, glowing at light 5.
     */
    public static final DeferredHolder<Block, Block> EMBER_FUNGUS = BLOCKS.register("ember_fungus",
            () -> new StagePlantBlock(StagePlantBlock.PlantStage.EMBER, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .noCollission()
                    .instabreak()
                    .lightLevel(state -> 5)
                    .sound(SoundType.FUNGUS)));

    /**
     * Relies on ModFluids.EMBER_RESIN being resolved when the supplier runs; honey block sound
     * sets it apart from the other two fluid blocks, and it glows at 7.
     */
    public static final DeferredHolder<Block, LiquidBlock> EMBER_RESIN = BLOCKS.register("ember_resin",
            () -> new LiquidBlock(ModFluids.EMBER_RESIN.get(), BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .replaceable()
                    .noCollission()
                    .strength(100.0F)
                    .lightLevel(state -> 7)
                    .sound(SoundType.HONEY_BLOCK)));

    /**
     * Ember tree sapling using fungus sound; the ember stage is passed to StageSaplingBlock.
     */
    public static final DeferredHolder<Block, Block> EMBER_SAPLING = BLOCKS.register("ember_sapling",
            () -> new StageSaplingBlock(StageSaplingBlock.TreeStage.EMBER, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .sound(SoundType.FUNGUS)));

    /**
     * Frost log, axis-rotated, needs the correct tool to drop.
     */
    public static final DeferredHolder<Block, Block> FROST_LOG = BLOCKS.register("frost_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(2.5F, 6.2F)
                    .sound(SoundType.WOOD)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost wood block, slightly harder than the frost log at 2.7.
     */
    public static final DeferredHolder<Block, Block> FROST_WOOD = BLOCKS.register("frost_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(2.7F, 6.2F)
                    .sound(SoundType.WOOD)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost planks drop without a tool requirement, like the other two plank blocks.
     */
    public static final DeferredHolder<Block, Block> FROST_PLANKS = BLOCKS.register("frost_planks",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(2.3F, 4.2F)
                    .sound(SoundType.WOOD)));

    /**
     * Same leaf setup as the lumen leaves: 0.3 hardness, no occlusion, random ticks for decay, no
     * light.
     */
    public static final DeferredHolder<Block, Block> FROST_LEAVES = BLOCKS.register("frost_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(0.3F)
                    .sound(SoundType.AZALEA_LEAVES)
                    .noOcclusion()
                    .randomTicks()));

    /**
     * Frost variant of the staged plant, with petal sound.
     */
    public static final DeferredHolder<Block, Block> FROSTBLOOM = BLOCKS.register("frostbloom",
            () -> new StagePlantBlock(StagePlantBlock.PlantStage.FROST, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .noCollission()
                    .instabreak()
                    .sound(SoundType.PINK_PETALS)));

    /**
     * Frost fluid block; it needs ModFluids.FROST_BRINE resolved before this supplier runs, and it
     * is the dimmest fluid block at light 4.
     */
    public static final DeferredHolder<Block, LiquidBlock> FROST_BRINE = BLOCKS.register("frost_brine",
            () -> new LiquidBlock(ModFluids.FROST_BRINE.get(), BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .replaceable()
                    .noCollission()
                    .strength(100.0F)
                    .lightLevel(state -> 4)
                    .sound(SoundType.GLASS)));

    /**
     * Frost tree sapling, built with the frost stage and cherry sapling sound.
     */
    public static final DeferredHolder<Block, Block> FROST_SAPLING = BLOCKS.register("frost_sapling",
            () -> new StageSaplingBlock(StageSaplingBlock.TreeStage.FROST, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .sound(SoundType.CHERRY_SAPLING)));

    /**
     * The leading integer given to AltarBlock is 1 for lumen, 2 for ember and 3 for frost here,
     * and the switch and growbed entries below follow the same mapping, so the three sets must
     * keep these values aligned.
     */
    public static final DeferredHolder<Block, Block> LUMEN_ALTAR = BLOCKS.register("lumen_altar",
            () -> new AltarBlock(1, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(4.0F, 10.0F)
                    .lightLevel(state -> 12)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Ember altar, constructed with 2; hardness 5.0 and resistance 12.0.
     */
    public static final DeferredHolder<Block, Block> EMBER_ALTAR = BLOCKS.register("ember_altar",
            () -> new AltarBlock(2, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(5.0F, 12.0F)
                    .lightLevel(state -> 10)
                    .sound(SoundType.BASALT)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost altar, constructed with 3, and the hardest of the three altars at 5.5.
     */
    public static final DeferredHolder<Block, Block> FROST_ALTAR = BLOCKS.register("frost_altar",
            () -> new AltarBlock(3, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(5.5F, 12.5F)
                    .lightLevel(state -> 11)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Light depends on the block state: RuneSwitchBlock.POWERED must be a property declared by
     * that block, since getValue throws for a property the state lacks. Powered gives 11,
     * unpowered gives 4.
     */
    public static final DeferredHolder<Block, Block> LUMEN_SWITCH = BLOCKS.register("lumen_switch",
            () -> new RuneSwitchBlock(1, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(2.2F, 6.0F)
                    .lightLevel(state -> state.getValue(RuneSwitchBlock.POWERED) ? 11 : 4)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Same state-driven light as the lumen switch, but powered gives 12 instead of 11; unpowered
     * stays at 4.
     */
    public static final DeferredHolder<Block, Block> EMBER_SWITCH = BLOCKS.register("ember_switch",
            () -> new RuneSwitchBlock(2, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(2.4F, 6.5F)
                    .lightLevel(state -> state.getValue(RuneSwitchBlock.POWERED) ? 12 : 4)
                    .sound(SoundType.BASALT)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost switch, constructed with 3; it reads POWERED the same way, giving 11 when powered and
     * 4 when not.
     */
    public static final DeferredHolder<Block, Block> FROST_SWITCH = BLOCKS.register("frost_switch",
            () -> new RuneSwitchBlock(3, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(2.3F, 6.3F)
                    .lightLevel(state -> state.getValue(RuneSwitchBlock.POWERED) ? 11 : 4)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Hardness 50 and blast resistance 1200 make the gates very slow to mine and proof against
     * ordinary explosions; they are plain blocks with no extra behaviour here.
     */
    public static final DeferredHolder<Block, Block> LUMEN_GATE = BLOCKS.register("lumen_gate",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(50.0F, 1200.0F)
                    .lightLevel(state -> 8)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Ember gate, same durability as the lumen gate, differing only in colour and sound.
     */
    public static final DeferredHolder<Block, Block> EMBER_GATE = BLOCKS.register("ember_gate",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(50.0F, 1200.0F)
                    .lightLevel(state -> 8)
                    .sound(SoundType.BASALT)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost gate, same durability values as the other two gates.
     */
    public static final DeferredHolder<Block, Block> FROST_GATE = BLOCKS.register("frost_gate",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(50.0F, 1200.0F)
                    .lightLevel(state -> 8)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Doors go above the gates to hardness 55 and glow brighter at 10; they are plain full blocks,
     * not door blocks.
     */
    public static final DeferredHolder<Block, Block> LUMEN_ARCHIVE_DOOR = BLOCKS.register("lumen_archive_door",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(55.0F, 1200.0F)
                    .lightLevel(state -> 10)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Ember door, same values as the lumen archive door apart from colour and sound.
     */
    public static final DeferredHolder<Block, Block> EMBER_VAULT_DOOR = BLOCKS.register("ember_vault_door",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(55.0F, 1200.0F)
                    .lightLevel(state -> 10)
                    .sound(SoundType.BASALT)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost door, completing the three-way set with the same 55 and 1200 values.
     */
    public static final DeferredHolder<Block, Block> FROST_RELIQUARY_DOOR = BLOCKS.register("frost_reliquary_door",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(55.0F, 1200.0F)
                    .lightLevel(state -> 10)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Light follows StageGrowbedBlock.ACTIVE, which that block must declare in its state: active
     * gives 10, inactive gives 3. The growbed is constructed with 1, matching the lumen altar and
     * switch.
     */
    public static final DeferredHolder<Block, Block> LUMEN_GROWBED = BLOCKS.register("lumen_growbed",
            () -> new StageGrowbedBlock(1, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(2.6F, 6.2F)
                    .lightLevel(state -> state.getValue(StageGrowbedBlock.ACTIVE) ? 10 : 3)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Ember growbed, constructed with 2; active gives 11, inactive gives 3.
     */
    public static final DeferredHolder<Block, Block> EMBER_GROWBED = BLOCKS.register("ember_growbed",
            () -> new StageGrowbedBlock(2, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(3.0F, 7.0F)
                    .lightLevel(state -> state.getValue(StageGrowbedBlock.ACTIVE) ? 11 : 3)
                    .sound(SoundType.BASALT)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost growbed, constructed with 3; it uses the same 10 and 3 light values as the lumen
     * growbed.
     */
    public static final DeferredHolder<Block, Block> FROST_GROWBED = BLOCKS.register("frost_growbed",
            () -> new StageGrowbedBlock(3, BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(2.8F, 6.5F)
                    .lightLevel(state -> state.getValue(StageGrowbedBlock.ACTIVE) ? 10 : 3)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Relays are plain blocks with a constant light of 7; any relay behaviour would have to come
     * from elsewhere.
     */
    public static final DeferredHolder<Block, Block> LUMEN_RELAY = BLOCKS.register("lumen_relay",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(2.2F, 6.0F)
                    .lightLevel(state -> 7)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Ember relay, with nether brick sound and slightly higher values than the lumen relay.
     */
    public static final DeferredHolder<Block, Block> EMBER_RELAY = BLOCKS.register("ember_relay",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(2.5F, 6.4F)
                    .lightLevel(state -> 7)
                    .sound(SoundType.NETHER_BRICKS)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost relay with a constant light of 7.
     */
    public static final DeferredHolder<Block, Block> FROST_RELAY = BLOCKS.register("frost_relay",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(2.3F, 6.1F)
                    .lightLevel(state -> 7)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * Collectors are plain light-11 blocks; the three differ only in colour, sound and small
     * strength changes.
     */
    public static final DeferredHolder<Block, Block> LUMEN_COLLECTOR = BLOCKS.register("lumen_collector",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(3.0F, 7.5F)
                    .lightLevel(state -> 11)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Ember collector, hardness 3.2 and resistance 8.0.
     */
    public static final DeferredHolder<Block, Block> EMBER_COLLECTOR = BLOCKS.register("ember_collector",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(3.2F, 8.0F)
                    .lightLevel(state -> 11)
                    .sound(SoundType.BASALT)
                    .requiresCorrectToolForDrops()));

    /**
     * Frost collector, values between the other two collectors.
     */
    public static final DeferredHolder<Block, Block> FROST_COLLECTOR = BLOCKS.register("frost_collector",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE)
                    .strength(3.1F, 7.8F)
                    .lightLevel(state -> 11)
                    .sound(SoundType.GLASS)
                    .requiresCorrectToolForDrops()));

    /**
     * The only entry outside the three-way sets; it is built as RelicForgeBlock with purple map
     * colour and light 12.
     */
    public static final DeferredHolder<Block, Block> RELIC_FORGE = BLOCKS.register("relic_forge",
            () -> new RelicForgeBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(4.5F, 10.5F)
                    .lightLevel(state -> 12)
                    .sound(SoundType.AMETHYST)
                    .requiresCorrectToolForDrops()));

    /**
     * Private constructor so the class is never instantiated; all access goes through the static
     * fields.
     */
    private ModBlocks() {
    }

    /**
     * Must be called once during mod construction, before block registration runs; if it is
     * skipped, no supplier here ever runs and every holder's get() fails.
     */
    public static void register(IEventBus modEventBus) {
        // Hooks the deferred register to the mod event bus, where it listens for the block
        // registry event and then creates each block from its supplier.
        BLOCKS.register(modEventBus);
    }
}
