// Stand-in for Minecraft 1.21.1's ServerLevelAccessor (host program, not rebuilt): only what this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor {
    ServerLevel getLevel();

    BlockState getBlockState(BlockPos pos);
}
