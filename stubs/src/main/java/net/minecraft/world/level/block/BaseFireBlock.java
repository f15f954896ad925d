// Stand-in for Minecraft 1.21.1's BaseFireBlock (host program, not rebuilt): the fire blocks and the state fire takes when lit at a position.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(Properties properties) {
        super(properties);
    }

    /** The stand-in has no soul soil, so fire lit anywhere is plain fire. */
    public static BlockState getState(Level level, BlockPos pos) {
        return Blocks.FIRE.defaultBlockState();
    }
}
