/*
 * Declares a block whose state holds one boolean ACTIVE flag, false by default. The exploration
 * test expects the gate of a built arena to read true.
 */
package com.bradafen.abyssalcrucible.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RiftGateBlock extends Block {
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public RiftGateBlock(Properties properties) {
        super(properties);
        // super() has already built stateDefinition through createBlockStateDefinition, so ACTIVE
        // can be set here.
        registerDefaultState(stateDefinition.any().setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ACTIVE);
    }
}
