/*
 * Sapling tied to a tree stage that grows through the shared flora helper. Growth happens either
 * by chance on random ticks or at once with bone meal, and the last flag passed to growTree marks
 * which of the two paths called it.
 */
package net.bribetro.progressivedimensions.block;

import net.bribetro.progressivedimensions.world.CustomFloraHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class StageSaplingBlock extends Block implements BonemealableBlock {
    public enum TreeStage { LUMEN, EMBER, FROST }

    private final TreeStage treeStage;

    public StageSaplingBlock(TreeStage treeStage, Properties properties) {
        super(properties);
        this.treeStage = treeStage;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // nextInt(7) returns 0 to 6, so about one random tick in seven, roughly 14%, tries to grow
        // the tree.
        if (random.nextInt(7) == 0) {
            CustomFloraHelper.growTree(level, pos, treeStage, random, false);
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Bone meal is accepted in every state.
        return true;
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Every bone meal use counts as a success, so each use goes on to performBonemeal.
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // true marks this call as coming from bone meal, unlike the false passed on random ticks.
        CustomFloraHelper.growTree(level, pos, treeStage, random, true);
    }
}
