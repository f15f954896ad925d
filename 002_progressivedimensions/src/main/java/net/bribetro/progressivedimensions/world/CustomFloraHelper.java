/*
 * Places custom flora on the server for three stages, lumen, ember and frost. growPlant either
 * scatters a patch through spreadPlantPatch or runs stage-specific growth, which can place a plant
 * above, repaint the ground below and emit particles. growTree clears the base position and builds
 * a trunk, a leaf cluster, root accents and a top blossom from the stage's block set. Every
 * placement goes through setPlacedBlock.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.block.StagePlantBlock;
import net.bribetro.progressivedimensions.block.StageSaplingBlock;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class CustomFloraHelper {
    private CustomFloraHelper() {
    }

    /**
     * Skips the write when the target already holds the same state. The flags send the change to
     * clients and skip shape updates of neighbouring blocks.
     */
    private static void setPlacedBlock(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getBlockState(pos).equals(state)) {
            return;
        }
        level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }

    public static void describePlant(Player player, StagePlantBlock.PlantStage stage) {
        // The switch covers each of the three stages and picks one coloured chat message per
        // stage.
        Component msg = switch (stage) {
            case LUMEN -> Component.literal("Lumen Blossom: 光を帯び、周囲へ花弁を広げます。").withStyle(ChatFormatting.AQUA);
            case EMBER -> Component.literal("Ember Fungus: 熱を宿し、菌床と樹脂を広げます。").withStyle(ChatFormatting.RED);
            case FROST -> Component.literal("Frostbloom: 氷花が周囲へ咲き、凍った足場を増やします。").withStyle(ChatFormatting.BLUE);
        };
        player.sendSystemMessage(msg);
    }

    public static void growPlant(ServerLevel level, BlockPos pos, BlockState state, StagePlantBlock.PlantStage stage, RandomSource random) {
        // When the block above is occupied, half the time this does one or two spread attempts and
        // returns, skipping the stage-specific growth.
        if (!level.isEmptyBlock(pos.above()) && random.nextBoolean()) {
            spreadPlantPatch(level, pos, stage, 1 + random.nextInt(2));
            return;
        }
        switch (stage) {
            case LUMEN -> {
                // Lumen has a 1 in 2 chance of a blossom above, a 1 in 3 chance of spreading and a
                // 1 in 4 chance of glow particles.
                if (level.isEmptyBlock(pos.above()) && random.nextBoolean()) {
                    setPlacedBlock(level, pos.above(), ModBlocks.LUMEN_BLOSSOM.get().defaultBlockState());
                }
                if (random.nextInt(3) == 0) {
                    spreadPlantPatch(level, pos, stage, 2);
                }
                if (random.nextInt(4) == 0) {
                    level.sendParticles(ParticleTypes.GLOW, pos.getX() + 0.5, pos.getY() + 0.4, pos.getZ() + 0.5, 8, 0.35, 0.25, 0.35, 0.01);
                }
            }
            case EMBER -> {
                // Ember has a 1 in 3 chance of fungus above, a 1 in 2 chance of spreading and a 1
                // in 3 chance of tiling the block below. Flame particles are sent on every call.
                if (level.isEmptyBlock(pos.above()) && random.nextInt(3) == 0) {
                    setPlacedBlock(level, pos.above(), ModBlocks.EMBER_FUNGUS.get().defaultBlockState());
                }
                if (random.nextBoolean()) {
                    spreadPlantPatch(level, pos, stage, 2);
                }
                if (random.nextInt(3) == 0) {
                    paintGround(level, pos.below(), ModBlocks.EMBER_TILES.get());
                }
                level.sendParticles(ParticleTypes.FLAME, pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, 4, 0.25, 0.12, 0.25, 0.0);
            }
            case FROST -> {
                if (level.isEmptyBlock(pos.above()) && random.nextInt(3) == 0) {
                    setPlacedBlock(level, pos.above(), ModBlocks.FROSTBLOOM.get().defaultBlockState());
                }
                // Frost always makes two spread attempts and has a 1 in 2 chance of turning the
                // block below into snow.
                spreadPlantPatch(level, pos, stage, 2);
                if (random.nextBoolean()) {
                    paintGround(level, pos.below(), Blocks.SNOW_BLOCK);
                }
                level.sendParticles(ParticleTypes.SNOWFLAKE, pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, 6, 0.25, 0.1, 0.25, 0.0);
            }
        }
    }

    public static void spreadPlantPatch(ServerLevel level, BlockPos pos, StagePlantBlock.PlantStage stage, int attempts) {
        Block plant = switch (stage) {
            case LUMEN -> ModBlocks.LUMEN_BLOSSOM.get();
            case EMBER -> ModBlocks.EMBER_FUNGUS.get();
            case FROST -> ModBlocks.FROSTBLOOM.get();
        };
        for (int i = 0; i < attempts; i++) {
            // Offsets fall in -2 to 2 on both axes at the same height, a 5 by 5 square around pos.
            // This uses level.random, so attempts can land on the same spot or the occupied centre
            // and simply place nothing.
            int dx = level.random.nextInt(5) - 2;
            int dz = level.random.nextInt(5) - 2;
            BlockPos target = pos.offset(dx, 0, dz);
            // A target needs to be empty and to rest on a solid-render block.
            if (level.isEmptyBlock(target) && level.getBlockState(target.below()).isSolidRender(level, target.below())) {
                setPlacedBlock(level, target, plant.defaultBlockState());
            }
        }
    }

    public static void growTree(ServerLevel level, BlockPos pos, StageSaplingBlock.TreeStage stage, RandomSource random, boolean forced) {
        // Any block at the base, such as the sapling, is removed before the trunk's first log goes
        // there.
        if (!level.getBlockState(pos).isAir()) {
            level.removeBlock(pos, false);
        }
        switch (stage) {
            // Trunk heights are 4 to 5 for lumen, 5 to 6 for ember and 5 to 7 for frost, plus 1
            // when forced.
            case LUMEN -> buildTree(level, pos, 4 + random.nextInt(2) + (forced ? 1 : 0), ModBlocks.LUMEN_LOG.get(), ModBlocks.LUMEN_LEAVES.get(), ModBlocks.LUMEN_BLOSSOM.get(), ModBlocks.LUMEN_GLASS.get());
            case EMBER -> buildTree(level, pos, 5 + random.nextInt(2) + (forced ? 1 : 0), ModBlocks.EMBER_LOG.get(), ModBlocks.EMBER_LEAVES.get(), ModBlocks.EMBER_FUNGUS.get(), ModBlocks.EMBER_TILES.get());
            case FROST -> buildTree(level, pos, 5 + random.nextInt(3) + (forced ? 1 : 0), ModBlocks.FROST_LOG.get(), ModBlocks.FROST_LEAVES.get(), ModBlocks.FROSTBLOOM.get(), ModBlocks.FROST_TILES.get());
        }
    }

    private static void buildTree(ServerLevel level, BlockPos pos, int height, Block log, Block leaves, Block blossom, Block rootAccent) {
        // The trunk runs from pos up to pos plus height minus one.
        for (int y = 0; y < height; y++) {
            setPlacedBlock(level, pos.above(y), log.defaultBlockState());
        }
        // Leaves fill layers height-3 through height with a taxicab distance limit of 4, which
        // trims the far corners. For example, dx=2, dz=2, dy=0 passes but dy=1 does not. With
        // height 5, leaves span y 2 to 5 and the trunk ends at 4.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = -1; dy <= 2; dy++) {
                    if (Math.abs(dx) + Math.abs(dz) + Math.abs(dy) <= 4) {
                        BlockPos p = pos.offset(dx, height - 2 + dy, dz);
                        // Only empty spots get leaves, so trunk logs and existing blocks are kept.
                        if (level.isEmptyBlock(p)) {
                            setPlacedBlock(level, p, leaves.defaultBlockState());
                        }
                    }
                }
            }
        }
        // The four side neighbours at the base level become the accent block only when they are
        // solid-render, so air around the trunk stays air.
        for (BlockPos p : new BlockPos[]{pos.offset(1, 0, 0), pos.offset(-1, 0, 0), pos.offset(0, 0, 1), pos.offset(0, 0, -1)}) {
            if (level.getBlockState(p).isSolidRender(level, p)) {
                setPlacedBlock(level, p, rootAccent.defaultBlockState());
            }
        }
        // The blossom goes at height+1, just above the leaf placed over the trunk top at height.
        if (level.isEmptyBlock(pos.above(height + 1))) {
            setPlacedBlock(level, pos.above(height + 1), blossom.defaultBlockState());
        }
    }

    private static void paintGround(ServerLevel level, BlockPos pos, Block block) {
        // Only solid-render blocks are repainted; air and partial blocks are left as they are.
        if (level.getBlockState(pos).isSolidRender(level, pos)) {
            setPlacedBlock(level, pos, block.defaultBlockState());
        }
    }
}
