/*
 * Block whose position holds a relic forge block entity, and which drops that entity's stored
 * items when the block is removed.
 */
package net.bribetro.progressivedimensions.block;

import net.bribetro.progressivedimensions.blockentity.RelicForgeBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RelicForgeBlock extends Block implements EntityBlock {
    public RelicForgeBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new RelicForgeBlockEntity is created for each placed forge.
        return new RelicForgeBlockEntity(pos, state);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Items drop only when the block itself changes, not on a mere state change, and only if
        // the block entity is a Container. This must run before super, which removes the block
        // entity.
        Containers.dropContentsOnDestroy(state, newState, level, pos);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
