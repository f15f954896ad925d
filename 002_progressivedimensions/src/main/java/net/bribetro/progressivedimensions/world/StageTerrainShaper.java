/*
 * Reshapes the surface of stage-dimension chunks by sampling every second block column and scoring
 * it with a smooth sine and cosine field. High scores raise stone patches, low scores sink a small
 * pool with a rim, and middle scores lay a plain surface block with occasional flora. A salt built
 * from the world seed and the chunk coordinates shifts the field. Mixed with each column's
 * coordinates, that salt also decides where saplings or full trees go. Every block write goes
 * through setPlacedBlock.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.block.StageSaplingBlock;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class StageTerrainShaper {
    private StageTerrainShaper() {
    }

    /**
     * Skips the write when the block already holds this exact state. The flags send the change to
     * clients but leave out UPDATE_NEIGHBORS, so adjacent blocks get no update notices.
     */
    private static void setPlacedBlock(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getBlockState(pos).equals(state)) {
            return;
        }
        level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE);
    }

    public static void shapeChunk(ServerLevel level, ChunkPos chunkPos, RandomSource random) {
        int minX = chunkPos.getMinBlockX();
        int minZ = chunkPos.getMinBlockZ();
        // The salt depends only on the seed and chunk coordinates, so the same chunk in the same
        // world always gets the same shape scores and the same sapling and tree positions.
        long salt = level.getSeed()
                ^ chunkPos.x * 341873128712L
                ^ chunkPos.z * 132897987541L;

        // Steps by two on both axes, so only 64 of the chunk's 256 columns are shaped.
        for (int x = minX; x < minX + 16; x += 2) {
            for (int z = minZ; z < minZ + 16; z += 2) {
                int surfaceY = findSurface(level, x, z, level.dimension() == DimensionKeys.EMBER_FAULT ? 180 : 220);
                // findSurface returns the minimum build height when nothing qualifies, so this
                // check also drops columns with no surface.
                if (surfaceY < level.getMinBuildHeight() + 4) {
                    continue;
                }

                BlockPos top = new BlockPos(x, surfaceY, z);
                double n1 = Math.sin((x + salt * 1.0E-7) * 0.11) + Math.cos((z - salt * 1.3E-7) * 0.09);
                double n2 = Math.sin((x - z) * 0.07) * 0.7;
                double terrace = Math.sin((x + z) * 0.035) * 0.55;
                // n1 lies within ±2, n2 within ±0.7 and terrace within ±0.55, so shape stays
                // within about ±3.25.
                double shape = n1 + n2 + terrace;

                if (level.dimension() == DimensionKeys.LUMEN_HOLLOW) {
                    // The addition binds before the XOR, so the column salt is salt XOR (17x +
                    // 29z). Each dimension uses its own pair of multipliers.
                    shapeLumen(level, top, shape, salt ^ (x * 17L) + (z * 29L));
                } else if (level.dimension() == DimensionKeys.EMBER_FAULT) {
                    shapeEmber(level, top, shape, salt ^ (x * 31L) + (z * 19L));
                } else if (level.dimension() == DimensionKeys.FROST_RUIN) {
                    shapeFrost(level, top, shape, salt ^ (x * 23L) + (z * 37L));
                }
            }
        }
    }

    /**
     * Scans down from topY to three blocks above the minimum build height. It returns the first y
     * whose block renders as a full solid cube with an empty block above it.
     */
    private static int findSurface(ServerLevel level, int x, int z, int topY) {
        for (int y = topY; y >= level.getMinBuildHeight() + 3; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (level.getBlockState(pos).isSolidRender(level, pos) && level.isEmptyBlock(pos.above())) {
                return y;
            }
        }
        return level.getMinBuildHeight();
    }

    private static void shapeLumen(ServerLevel level, BlockPos top, double shape, long salt) {
        if (shape > 1.25) {
            // Example: shape 2.0 gives 2 + floor(0.75 × 2.1) = 3.
            raisePatch(level, top, 2 + (int) Math.floor((shape - 1.25) * 2.1), ModBlocks.LUMEN_STONE.get());
        } else if (shape < -1.05) {
            placePool(level, top, ModBlocks.LUMEN_SPRING.get(), ModBlocks.LUMEN_GLASS.get());
        } else {
            setPlacedBlock(level, top, ModBlocks.LUMEN_STONE.get().defaultBlockState());
            if (Math.abs(shape) < 0.2 && level.isEmptyBlock(top.above())) {
                setPlacedBlock(level, top.above(), ModBlocks.LUMEN_BLOSSOM.get().defaultBlockState());
            }
        }

        // floorMod keeps the result non-negative for negative salts. A raised patch or blossom
        // placed above top just before this leaves no room, so no sapling or tree is added.
        if (Math.floorMod(salt, 41L) == 0 && level.isEmptyBlock(top.above())) {
            setPlacedBlock(level, top.above(), ModBlocks.LUMEN_SAPLING.get().defaultBlockState());
        } else if (Math.floorMod(salt, 37L) == 0 && level.isEmptyBlock(top.above())) {
            CustomFloraHelper.growTree(level, top.above(), StageSaplingBlock.TreeStage.LUMEN, level.random, false);
        }
    }

    private static void shapeEmber(ServerLevel level, BlockPos top, double shape, long salt) {
        if (shape > 1.05) {
            // Height is measured from 1.0 while patches start above 1.05, so shape 1.1 gives 2 +
            // floor(0.1 × 2.0) = 2.
            raisePatch(level, top, 2 + (int) Math.floor((shape - 1.0) * 2.0), ModBlocks.EMBER_SLATE.get());
        } else if (shape < -0.95) {
            placePool(level, top, ModBlocks.EMBER_RESIN.get(), ModBlocks.EMBER_TILES.get());
        } else {
            setPlacedBlock(level, top, ModBlocks.EMBER_SLATE.get().defaultBlockState());
            if (shape > 0.35 && shape < 0.65 && level.isEmptyBlock(top.above())) {
                setPlacedBlock(level, top.above(), ModBlocks.EMBER_FUNGUS.get().defaultBlockState());
            }
        }

        if (Math.floorMod(salt, 47L) == 0 && level.isEmptyBlock(top.above())) {
            setPlacedBlock(level, top.above(), ModBlocks.EMBER_SAPLING.get().defaultBlockState());
        } else if (Math.floorMod(salt, 43L) == 0 && level.isEmptyBlock(top.above())) {
            CustomFloraHelper.growTree(level, top.above(), StageSaplingBlock.TreeStage.EMBER, level.random, false);
        }
    }

    private static void shapeFrost(ServerLevel level, BlockPos top, double shape, long salt) {
        if (shape > 1.0) {
            raisePatch(level, top, 2 + (int) Math.floor((shape - 1.0) * 1.9), ModBlocks.RIME_BRICKS.get());
        } else if (shape < -1.0) {
            placePool(level, top, ModBlocks.FROST_BRINE.get(), ModBlocks.FROST_TILES.get());
        } else {
            setPlacedBlock(level, top, ModBlocks.FROST_TILES.get().defaultBlockState());
            if (shape > -0.18 && shape < 0.18 && level.isEmptyBlock(top.above())) {
                setPlacedBlock(level, top.above(), ModBlocks.FROSTBLOOM.get().defaultBlockState());
            }
        }

        if (Math.floorMod(salt, 45L) == 0 && level.isEmptyBlock(top.above())) {
            setPlacedBlock(level, top.above(), ModBlocks.FROST_SAPLING.get().defaultBlockState());
        } else if (Math.floorMod(salt, 41L) == 0 && level.isEmptyBlock(top.above())) {
            CustomFloraHelper.growTree(level, top.above(), StageSaplingBlock.TreeStage.FROST, level.random, false);
        }
    }

    /**
     * Fills base up to base + height − 1, skipping occupied positions. Base is normally the solid
     * surface block, so usually at most height − 1 new blocks rise above it.
     */
    private static void raisePatch(ServerLevel level, BlockPos base, int height, Block block) {
        for (int y = 0; y < height; y++) {
            if (level.isEmptyBlock(base.above(y))) {
                setPlacedBlock(level, base.above(y), block.defaultBlockState());
            }
        }
    }

    /**
     * Turns the surface block itself into liquid. Each of its four horizontal neighbours at the
     * same height becomes rim, but only if it already renders as a full solid block, so open sides
     * stay open.
     */
    private static void placePool(ServerLevel level, BlockPos surface, Block liquid, Block rim) {
        setPlacedBlock(level, surface, liquid.defaultBlockState());
        for (BlockPos offset : new BlockPos[]{surface.offset(1, 0, 0), surface.offset(-1, 0, 0), surface.offset(0, 0, 1), surface.offset(0, 0, -1)}) {
            if (level.getBlockState(offset).isSolidRender(level, offset)) {
                setPlacedBlock(level, offset, rim.defaultBlockState());
            }
        }
    }
}
