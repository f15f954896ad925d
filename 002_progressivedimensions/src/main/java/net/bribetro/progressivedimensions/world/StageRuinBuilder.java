/*
 * Builds fixed ruin layouts in a ServerLevel, each measured from a base position. Each stage
 * builder lays a square floor one block below base, banded by ring distance, then adds corner
 * pillars and trim through decorateFrame, places an altar, and attaches a wing through addWing.
 * The wing is a corridor, a door panel and a room from buildRoom, which also adds loot chests and
 * a side room from buildRareRouteRoom. Every block write goes through setPlacedBlock. Later writes
 * overwrite earlier ones, so the order of steps decides which block wins where layouts overlap.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Holds only static builders; the private constructor keeps it from being instantiated.
 */
public final class StageRuinBuilder {
    private StageRuinBuilder() {
    }

    /**
     * Lays a 21x21 floor at y-1 banded by ring = max(|x|,|z|). For example, (3,-9) gives ring 9,
     * which falls in the tile band. Inside ring 7 the glass test uses |x|+|z| instead: (1,2) sums
     * to 3 and gets glass, (1,1) sums to 2 and gets stone.
     */
    public static void buildLumenSanctum(ServerLevel level, BlockPos base) {
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                BlockPos pos = base.offset(x, -1, z);
                int ring = Math.max(Math.abs(x), Math.abs(z));
                if (ring == 10) {
                    setPlacedBlock(level, pos, Blocks.QUARTZ_BRICKS.defaultBlockState());
                } else if (ring >= 7) {
                    setPlacedBlock(level, pos, ModBlocks.LUMEN_TILES.get().defaultBlockState());
                } else if ((Math.abs(x) + Math.abs(z)) % 3 == 0) {
                    setPlacedBlock(level, pos, ModBlocks.LUMEN_GLASS.get().defaultBlockState());
                } else {
                    setPlacedBlock(level, pos, ModBlocks.LUMEN_STONE.get().defaultBlockState());
                }
            }
        }
        decorateFrame(level, base, Blocks.QUARTZ_PILLAR.defaultBlockState(), Blocks.QUARTZ_SLAB.defaultBlockState(), 8, 6);
        // Overwrites the floor centre, which the ring loop set to glass because 0 % 3 == 0.
        setPlacedBlock(level, base.below(), Blocks.CHISELED_QUARTZ_BLOCK.defaultBlockState());
        setPlacedBlock(level, base, Blocks.SEA_LANTERN.defaultBlockState());
        BlockPos altarPos = base.above();
        setPlacedBlock(level, altarPos, ModBlocks.LUMEN_ALTAR.get().defaultBlockState());
        // Axis 0 with offset -26 runs the corridor toward -z and centres the room 26 blocks from
        // base; the theme is drawn at random for stage 1.
        addWing(level, base, RuinTheme.randomForStage(1, level.random), -26, 0, ModBlocks.LUMEN_ARCHIVE_DOOR.get(), ModBlocks.LUMEN_TILES.get(), Blocks.QUARTZ_BRICKS, ModBlocks.LUMEN_SPRING.get(), ModBlocks.LUMEN_BLOSSOM.get(), ModBlocks.LUMEN_RELAY.get(), ModBlocks.LUMEN_GROWBED.get(), ModBlocks.LUMEN_COLLECTOR.get());
        // Runs last, so the gimmick decoration sees the finished sanctum and wing.
        RuinGimmickHelper.decorateRuin(level, altarPos, 1);
    }

    /**
     * Same banding on a 23x23 floor. Only cells with ring below 8 reach the magma test, which
     * marks the lines |x|==3 or |z|==3; for example, (3,5) gets magma and (3,8) gets tiles.
     */
    public static void buildEmberCitadel(ServerLevel level, BlockPos base) {
        for (int x = -11; x <= 11; x++) {
            for (int z = -11; z <= 11; z++) {
                BlockPos pos = base.offset(x, -1, z);
                int ring = Math.max(Math.abs(x), Math.abs(z));
                if (ring == 11) {
                    setPlacedBlock(level, pos, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
                } else if (ring >= 8) {
                    setPlacedBlock(level, pos, ModBlocks.EMBER_TILES.get().defaultBlockState());
                } else if ((Math.abs(x) == 3 || Math.abs(z) == 3) && Math.abs(x) < 9 && Math.abs(z) < 9) {
                    setPlacedBlock(level, pos, Blocks.MAGMA_BLOCK.defaultBlockState());
                } else {
                    setPlacedBlock(level, pos, ModBlocks.EMBER_SLATE.get().defaultBlockState());
                }
            }
        }
        // Pillars rise to height 8, but decorateFrame always puts the trim at y5, so the pillars
        // stand 3 blocks above the trim.
        decorateFrame(level, base, Blocks.POLISHED_BASALT.defaultBlockState(), Blocks.BLACKSTONE_SLAB.defaultBlockState(), 9, 8);
        // The altar sits four blocks above base rather than directly on it.
        BlockPos altarPos = base.above(4);
        setPlacedBlock(level, altarPos, ModBlocks.EMBER_ALTAR.get().defaultBlockState());
        // Axis 1 with a positive offset takes the +x corridor branch in addWing, and the room is
        // built with room axis 1.
        addWing(level, base, RuinTheme.randomForStage(2, level.random), 26, 1, ModBlocks.EMBER_VAULT_DOOR.get(), ModBlocks.EMBER_TILES.get(), Blocks.POLISHED_BLACKSTONE_BRICKS, ModBlocks.EMBER_RESIN.get(), ModBlocks.EMBER_FUNGUS.get(), ModBlocks.EMBER_RELAY.get(), ModBlocks.EMBER_GROWBED.get(), ModBlocks.EMBER_COLLECTOR.get());
        RuinGimmickHelper.decorateRuin(level, altarPos, 2);
    }

    /**
     * Same banding on a 25x25 floor, with powder snow on the lines |x|==2 or |z|==2 within 7 of
     * the centre.
     */
    public static void buildFrostBastion(ServerLevel level, BlockPos base) {
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                BlockPos pos = base.offset(x, -1, z);
                int ring = Math.max(Math.abs(x), Math.abs(z));
                if (ring == 12) {
                    setPlacedBlock(level, pos, Blocks.BLUE_ICE.defaultBlockState());
                } else if (ring >= 9) {
                    setPlacedBlock(level, pos, ModBlocks.FROST_TILES.get().defaultBlockState());
                } else if ((Math.abs(x) == 2 || Math.abs(z) == 2) && Math.abs(x) <= 7 && Math.abs(z) <= 7) {
                    setPlacedBlock(level, pos, Blocks.POWDER_SNOW.defaultBlockState());
                } else {
                    setPlacedBlock(level, pos, ModBlocks.RIME_BRICKS.get().defaultBlockState());
                }
            }
        }
        decorateFrame(level, base, ModBlocks.RIME_BRICKS.get().defaultBlockState(), Blocks.ICE.defaultBlockState(), 10, 6);
        BlockPos altarPos = base.above();
        setPlacedBlock(level, altarPos, ModBlocks.FROST_ALTAR.get().defaultBlockState());
        // Axis 1 with a negative offset falls through to the -x branch in addWing, and the room is
        // built with room axis 2.
        addWing(level, base, RuinTheme.randomForStage(3, level.random), -26, 1, ModBlocks.FROST_RELIQUARY_DOOR.get(), ModBlocks.FROST_TILES.get(), ModBlocks.RIME_BRICKS.get(), ModBlocks.FROST_BRINE.get(), ModBlocks.FROSTBLOOM.get(), ModBlocks.FROST_RELAY.get(), ModBlocks.FROST_GROWBED.get(), ModBlocks.FROST_COLLECTOR.get());
        RuinGimmickHelper.decorateRuin(level, altarPos, 3);
    }

    /**
     * Clears first so the 9x9 floor and pillars stand in open air; clearArea leaves liquids in
     * place.
     */
    public static void buildOverworldLumenRuin(ServerLevel level, BlockPos base) {
        clearArea(level, base, 7, 5);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                BlockPos floorPos = base.offset(x, -1, z);
                int ring = Math.max(Math.abs(x), Math.abs(z));
                if (ring == 4) {
                    setPlacedBlock(level, floorPos, Blocks.MOSSY_STONE_BRICKS.defaultBlockState());
                } else if (ring >= 2) {
                    setPlacedBlock(level, floorPos, ModBlocks.LUMEN_TILES.get().defaultBlockState());
                } else {
                    setPlacedBlock(level, floorPos, ModBlocks.LUMEN_STONE.get().defaultBlockState());
                }
            }
        }
        // Four corner pillars at (±3,±3): stone bricks at y0 to y2, capped by a cluster at y3.
        for (BlockPos pillarBase : new BlockPos[]{base.offset(-3, 0, -3), base.offset(3, 0, -3), base.offset(-3, 0, 3), base.offset(3, 0, 3)}) {
            for (int y = 0; y <= 2; y++) {
                setPlacedBlock(level, pillarBase.above(y), Blocks.CHISELED_STONE_BRICKS.defaultBlockState());
            }
            setPlacedBlock(level, pillarBase.above(3), ModBlocks.LUMEN_CLUSTER.get().defaultBlockState());
        }
        // The slab rows sit at y0 on the middle three cells of each side of the outer ring.
        for (int x = -1; x <= 1; x++) {
            setPlacedBlock(level, base.offset(x, 0, -4), Blocks.STONE_BRICK_SLAB.defaultBlockState());
            setPlacedBlock(level, base.offset(x, 0, 4), Blocks.STONE_BRICK_SLAB.defaultBlockState());
        }
        for (int z = -1; z <= 1; z++) {
            setPlacedBlock(level, base.offset(-4, 0, z), Blocks.STONE_BRICK_SLAB.defaultBlockState());
            setPlacedBlock(level, base.offset(4, 0, z), Blocks.STONE_BRICK_SLAB.defaultBlockState());
        }
        setPlacedBlock(level, base, ModBlocks.LUMEN_GLASS.get().defaultBlockState());
        setPlacedBlock(level, base.above(), Blocks.SEA_LANTERN.defaultBlockState());
        setPlacedBlock(level, base.offset(2, 0, 0), ModBlocks.LUMEN_CLUSTER.get().defaultBlockState());
        setPlacedBlock(level, base.offset(-2, 0, 0), ModBlocks.LUMEN_CLUSTER.get().defaultBlockState());
        setPlacedBlock(level, base.offset(0, 0, 2), ModBlocks.LUMEN_CLUSTER.get().defaultBlockState());
        setPlacedBlock(level, base.offset(0, 0, -2), ModBlocks.LUMEN_CLUSTER.get().defaultBlockState());
        setPlacedBlock(level, base.offset(2, 0, 2), ModBlocks.LUMEN_GLASS.get().defaultBlockState());
        setPlacedBlock(level, base.offset(-2, 0, 2), ModBlocks.LUMEN_GLASS.get().defaultBlockState());
        setPlacedBlock(level, base.offset(2, 0, -2), ModBlocks.LUMEN_GLASS.get().defaultBlockState());
        setPlacedBlock(level, base.offset(-2, 0, -2), ModBlocks.LUMEN_GLASS.get().defaultBlockState());
        BlockPos chestPos = base.offset(0, 0, 3);
        // The chest must exist before assignLoot, which looks up its block entity.
        setPlacedBlock(level, chestPos, Blocks.CHEST.defaultBlockState());
        assignLoot(level, chestPos, StageLootTables.chest("overworld_lumen_ruin"));
        // Blossoms go on three side midpoints; the fourth, (0,3), already holds the chest.
        setPlacedBlock(level, base.offset(0, 0, -3), ModBlocks.LUMEN_BLOSSOM.get().defaultBlockState());
        setPlacedBlock(level, base.offset(-3, 0, 0), ModBlocks.LUMEN_BLOSSOM.get().defaultBlockState());
        setPlacedBlock(level, base.offset(3, 0, 0), ModBlocks.LUMEN_BLOSSOM.get().defaultBlockState());
    }

    /**
     * Sweeps a (2r+1) by (2r+1) by (height+1) box upward from base; radius 7 and height 5 give
     * 15*15*6 = 1350 positions. Any position whose state reports liquid() is kept, and everything
     * else becomes air.
     */
    private static void clearArea(ServerLevel level, BlockPos base, int radius, int height) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 0; y <= height; y++) {
                    BlockPos pos = base.offset(x, y, z);
                    if (!level.getBlockState(pos).liquid()) {
                        setPlacedBlock(level, pos, Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }
    }

    private static void setPlacedBlock(ServerLevel level, BlockPos pos, BlockState state) {
        // Skips the write when the state is already exactly equal, so rebuilding over an existing
        // ruin only touches blocks that differ.
        if (level.getBlockState(pos).equals(state)) {
            return;
        }
        // Flags: notify clients, skip neighbour shape updates
        level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }

    /**
     * Corner columns at (±radius, ±radius) run from y0 to height inclusive. Trim is then laid at a
     * fixed y5 along each side, from -radius+1 to radius-1, so it never covers the corner pillars.
     * With radius 8 that is 15 blocks per side, 60 in all.
     */
    private static void decorateFrame(ServerLevel level, BlockPos base, BlockState pillar, BlockState trim, int radius, int height) {
        for (int y = 0; y <= height; y++) {
            for (BlockPos p : new BlockPos[]{base.offset(-radius, y, -radius), base.offset(radius, y, -radius), base.offset(-radius, y, radius), base.offset(radius, y, radius)}) {
                setPlacedBlock(level, p, pillar);
            }
        }
        for (int i = -radius + 1; i <= radius - 1; i++) {
            setPlacedBlock(level, base.offset(i, 5, -radius), trim);
            setPlacedBlock(level, base.offset(i, 5, radius), trim);
            setPlacedBlock(level, base.offset(-radius, 5, i), trim);
            setPlacedBlock(level, base.offset(radius, 5, i), trim);
        }
    }

    /**
     * Axis 0 builds the wing toward -z. Any other axis builds along x, and the sign of
     * corridorOffset picks +x or -x. The corridor spans offsets 11 to 18 with 4-high side walls,
     * and a 5-wide, 4-high door panel stands at offset 10. In every branch the room centre sits at
     * corridorOffset, and the room's doorway is cut at 7 from that centre. For example, with
     * offset -26 and half-depth 7, the room wall is at -19, right after the corridor's last row at
     * -18.
     */
    private static void addWing(ServerLevel level, BlockPos base, RuinTheme theme, int corridorOffset, int axis, Block door, Block floor, Block wall, Block fluid, Block plant, Block relay, Block growbed, Block collector) {
        if (axis == 0) {
            for (int x = -3; x <= 3; x++) {
                for (int z = -18; z <= -11; z++) {
                    setPlacedBlock(level, base.offset(x, -1, z), floor.defaultBlockState());
                    if (Math.abs(x) == 3) {
                        for (int y = 0; y <= 3; y++) {
                            setPlacedBlock(level, base.offset(x, y, z), wall.defaultBlockState());
                        }
                    }
                }
            }
            for (int y = 0; y <= 3; y++) {
                for (int x = -2; x <= 2; x++) {
                    setPlacedBlock(level, base.offset(x, y, -10), door.defaultBlockState());
                }
            }
            // Room axis 0 opens its doorway on the +z side, which faces back toward base.
            buildRoom(level, base.offset(0, 0, corridorOffset), theme, 6, 7, floor, wall, fluid, plant, relay, growbed, collector, 0);
        } else {
            if (corridorOffset > 0) {
                for (int x = 11; x <= 18; x++) {
                    for (int z = -3; z <= 3; z++) {
                        setPlacedBlock(level, base.offset(x, -1, z), floor.defaultBlockState());
                        if (Math.abs(z) == 3) {
                            for (int y = 0; y <= 3; y++) {
                                setPlacedBlock(level, base.offset(x, y, z), wall.defaultBlockState());
                            }
                        }
                    }
                }
                for (int y = 0; y <= 3; y++) {
                    for (int z = -2; z <= 2; z++) {
                        setPlacedBlock(level, base.offset(10, y, z), door.defaultBlockState());
                    }
                }
                // Room axis 1 opens at x -7 relative to its centre, toward the corridor; the
                // return keeps the -x branch below from also running.
                buildRoom(level, base.offset(corridorOffset, 0, 0), theme, 7, 6, floor, wall, fluid, plant, relay, growbed, collector, 1);
                return;
            }
            for (int x = -18; x <= -11; x++) {
                for (int z = -3; z <= 3; z++) {
                    setPlacedBlock(level, base.offset(x, -1, z), floor.defaultBlockState());
                    if (Math.abs(z) == 3) {
                        for (int y = 0; y <= 3; y++) {
                            setPlacedBlock(level, base.offset(x, y, z), wall.defaultBlockState());
                        }
                    }
                }
            }
            for (int y = 0; y <= 3; y++) {
                for (int z = -2; z <= 2; z++) {
                    setPlacedBlock(level, base.offset(-10, y, z), door.defaultBlockState());
                }
            }
            buildRoom(level, base.offset(corridorOffset, 0, 0), theme, 7, 6, floor, wall, fluid, plant, relay, growbed, collector, 2);
        }
    }

    /**
     * Builds a hollow box first: floor at y-1, walls on the perimeter from y0 to y4, a ceiling at
     * y5, and air inside. Then it cuts a 3-wide, 4-high doorway on the side given by axis. Theme
     * decoration runs next, and the fixed fixtures after it overwrite any theme blocks in the same
     * cells. Enemies spawn only after all blocks and chests are in place.
     */
    private static void buildRoom(ServerLevel level, BlockPos center, RuinTheme theme, int radiusX, int radiusZ, Block floor, Block wall, Block fluid, Block plant, Block relay, Block growbed, Block collector, int axis) {
        for (int x = -radiusX; x <= radiusX; x++) {
            for (int z = -radiusZ; z <= radiusZ; z++) {
                setPlacedBlock(level, center.offset(x, -1, z), floor.defaultBlockState());
                for (int y = 0; y <= 5; y++) {
                    setPlacedBlock(level, center.offset(x, y, z), (Math.abs(x) == radiusX || Math.abs(z) == radiusZ || y == 5) ? wall.defaultBlockState() : Blocks.AIR.defaultBlockState());
                }
            }
        }
        if (axis == 0) {
            for (int a = -1; a <= 1; a++) {
                for (int y = 0; y <= 3; y++) {
                    setPlacedBlock(level, center.offset(a, y, 7), Blocks.AIR.defaultBlockState());
                }
            }
        } else {
            int doorX = axis == 1 ? -7 : 7;
            for (int a = -1; a <= 1; a++) {
                for (int y = 0; y <= 3; y++) {
                    setPlacedBlock(level, center.offset(doorX, y, a), Blocks.AIR.defaultBlockState());
                }
            }
        }
        RuinEncounterHelper.decorateTheme(level, center, theme);
        // Later rows overwrite earlier ones. In axis 0, the fluid rows at z ±1 replace the relay
        // at (0,±1), and the collector later replaces (0,0), so relays remain only at (0,±2). The
        // other branch does the same along x.
        if (axis == 0) {
            for (int z = -2; z <= 2; z++) {
                setPlacedBlock(level, center.offset(0, 0, z), relay.defaultBlockState());
            }
            for (int x = -2; x <= 2; x += 2) {
                setPlacedBlock(level, center.offset(x, 0, -3), growbed.defaultBlockState());
                setPlacedBlock(level, center.offset(x, 0, 3), growbed.defaultBlockState());
            }
            for (int x = -3; x <= 3; x++) {
                setPlacedBlock(level, center.offset(x, 0, -1), fluid.defaultBlockState());
                setPlacedBlock(level, center.offset(x, 0, 1), fluid.defaultBlockState());
            }
        } else {
            for (int x = -2; x <= 2; x++) {
                setPlacedBlock(level, center.offset(x, 0, 0), relay.defaultBlockState());
            }
            for (int z = -2; z <= 2; z += 2) {
                setPlacedBlock(level, center.offset(-3, 0, z), growbed.defaultBlockState());
                setPlacedBlock(level, center.offset(3, 0, z), growbed.defaultBlockState());
            }
            for (int z = -3; z <= 3; z++) {
                setPlacedBlock(level, center.offset(-1, 0, z), fluid.defaultBlockState());
                setPlacedBlock(level, center.offset(1, 0, z), fluid.defaultBlockState());
            }
        }
        // Placed after the relay and fluid rows so the centre always ends up as the collector.
        setPlacedBlock(level, center, collector.defaultBlockState());
        for (BlockPos p : new BlockPos[]{center.offset(-4, 0, -4), center.offset(4, 0, -4), center.offset(-4, 0, 4), center.offset(4, 0, 4)}) {
            setPlacedBlock(level, p, plant.defaultBlockState());
        }
        // Treasure and cache chests sit 5 from the centre across the room axis: along x for axis
        // 0, along z otherwise. Both stay inside the walls for either radius.
        BlockPos treasurePos = axis == 0 ? center.offset(-5, 0, 0) : center.offset(0, 0, -5);
        BlockPos cachePos = axis == 0 ? center.offset(5, 0, 0) : center.offset(0, 0, 5);
        BlockPos cultivationPos = center.above();
        // All three chests are placed before any loot is assigned; the cultivation chest sits on
        // top of the collector.
        setPlacedBlock(level, treasurePos, Blocks.CHEST.defaultBlockState());
        setPlacedBlock(level, cachePos, Blocks.CHEST.defaultBlockState());
        setPlacedBlock(level, cultivationPos, Blocks.CHEST.defaultBlockState());
        assignLoot(level, treasurePos, StageLootTables.treasure(theme));
        assignLoot(level, cachePos, StageLootTables.cache(theme));
        assignLoot(level, cultivationPos, StageLootTables.cultivation(theme));
        buildRareRouteRoom(level, center, theme, floor, wall);
        RuinEncounterHelper.spawnThemeEnemies(level, center, theme);
    }

    /**
     * Builds a 7x7 side room centred 11 blocks toward -z of the main room, with air inside from y0
     * to y3, a shell at |x| or |z| 3, and a ceiling at y4. The side room's shell starts at z -8
     * relative to the main room centre.
     */
    private static void buildRareRouteRoom(ServerLevel level, BlockPos center, RuinTheme theme, Block floor, Block wall) {
        BlockPos roomCenter = center.offset(0, 0, -11);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                setPlacedBlock(level, roomCenter.offset(x, -1, z), floor.defaultBlockState());
                for (int y = 0; y <= 4; y++) {
                    boolean shell = (Math.abs(x) == 3 || Math.abs(z) == 3 || y == 4);
                    setPlacedBlock(level, roomCenter.offset(x, y, z), shell ? wall.defaultBlockState() : Blocks.AIR.defaultBlockState());
                }
            }
        }
        // Fills a solid 3-wide, 4-high block of wall from z -6 to -8 with floor under it. This
        // joins the main room's -z side to the side room's wall.
        for (int z = -6; z >= -8; z--) {
            for (int x = -1; x <= 1; x++) {
                for (int y = 0; y <= 3; y++) {
                    setPlacedBlock(level, center.offset(x, y, z), wall.defaultBlockState());
                }
                setPlacedBlock(level, center.offset(x, -1, z), floor.defaultBlockState());
            }
        }
        // The chest must be placed before its loot table can be set; the relic forge goes two
        // blocks along +x.
        setPlacedBlock(level, roomCenter, Blocks.CHEST.defaultBlockState());
        setPlacedBlock(level, roomCenter.offset(2, 0, 0), ModBlocks.RELIC_FORGE.get().defaultBlockState());
        assignLoot(level, roomCenter, StageLootTables.rare(theme));
        // The route-room decoration runs before the theme marker, so the marker above the chest
        // wins if both touch that cell.
        RouteBossHelper.decorateRouteRoom(level, roomCenter, theme);
        // Places one theme-specific block above the chest; a theme with no case here places
        // nothing.
        switch (theme) {
            case ARCHIVE -> setPlacedBlock(level, roomCenter.above(), Blocks.ENCHANTING_TABLE.defaultBlockState());
            case GROVE -> setPlacedBlock(level, roomCenter.above(), ModBlocks.LUMEN_BLOSSOM.get().defaultBlockState());
            case FORGE -> setPlacedBlock(level, roomCenter.above(), Blocks.ANVIL.defaultBlockState());
            case VAULT -> setPlacedBlock(level, roomCenter.above(), Blocks.GILDED_BLACKSTONE.defaultBlockState());
            case HIVE -> setPlacedBlock(level, roomCenter.above(), Blocks.HONEYCOMB_BLOCK.defaultBlockState());
            case CRUCIBLE -> setPlacedBlock(level, roomCenter.above(), Blocks.LAVA_CAULDRON.defaultBlockState());
            case RELIQUARY -> setPlacedBlock(level, roomCenter.above(), Blocks.SOUL_LANTERN.defaultBlockState());
            case GREENHOUSE -> setPlacedBlock(level, roomCenter.above(), ModBlocks.FROSTBLOOM.get().defaultBlockState());
            case OBSERVATORY -> setPlacedBlock(level, roomCenter.above(), Blocks.TINTED_GLASS.defaultBlockState());
        }
    }

    /**
     * Does nothing unless the block entity at pos is a ChestBlockEntity. The chest keeps only a
     * loot table key and a seed from level.random, and vanilla fills it when it is first opened.
     * setChanged marks the chest so the table is saved. A chest left in place by setPlacedBlock
     * still has its table and seed replaced.
     */
    private static void assignLoot(ServerLevel level, BlockPos pos, ResourceKey<LootTable> table) {
        if (level.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
            chest.setLootTable(table, level.random.nextLong());
            chest.setChanged();
        }
    }
}
