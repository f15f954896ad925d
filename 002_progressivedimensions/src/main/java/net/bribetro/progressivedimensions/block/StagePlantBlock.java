/*
 * Plant block tied to one of three stages. Each random tick it hands growth to the shared flora
 * helper, and an empty-hand use on the server makes the helper describe the plant to the player.
 */
package net.bribetro.progressivedimensions.block;

import net.bribetro.progressivedimensions.world.CustomFloraHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class StagePlantBlock extends Block {
    public enum PlantStage { LUMEN, EMBER, FROST }

    private final PlantStage plantStage;

    public StagePlantBlock(PlantStage plantStage, Properties properties) {
        super(properties);
        this.plantStage = plantStage;
    }

    public PlantStage getPlantStage() {
        return plantStage;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Returning true for every state keeps the block in random ticking however its state
        // changes.
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The plant's stage is passed along, so one helper method serves all three plant kinds.
        CustomFloraHelper.growPlant(level, pos, state, plantStage, random);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The description is sent only on the server side, so the player receives it once.
        if (!level.isClientSide) {
            CustomFloraHelper.describePlant(player, plantStage);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the hand, and CONSUME on the
        // server, so the use is taken on both sides.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
