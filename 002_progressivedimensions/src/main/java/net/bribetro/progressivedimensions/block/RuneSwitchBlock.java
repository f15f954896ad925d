/*
 * Block holding a fixed stage number and a boolean powered property, starting unpowered by
 * default.
 */
package net.bribetro.progressivedimensions.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RuneSwitchBlock extends Block {
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    private final int stage;

    public RuneSwitchBlock(int stage, Properties properties) {
        super(properties);
        this.stage = stage;
        // createBlockStateDefinition runs inside the superclass constructor, so POWERED already
        // exists when this default is set.
        registerDefaultState(stateDefinition.any().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this line the property would not exist on any state, and setValue would fail.
        builder.add(POWERED);
    }

    public int getStage() {
        return stage;
    }
}
