/*
 * Block holding a fixed stage number and a boolean active property, starting inactive by default.
 */
package net.bribetro.progressivedimensions.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StageGrowbedBlock extends Block {
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    private final int stage;

    public StageGrowbedBlock(int stage, Properties properties) {
        super(properties);
        this.stage = stage;
        // ACTIVE is added during the superclass constructor, so the default state can set it here.
        registerDefaultState(stateDefinition.any().setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every state of this block carries ACTIVE, which is what lets other code switch it.
        builder.add(ACTIVE);
    }

    public int getStage() {
        return stage;
    }
}
