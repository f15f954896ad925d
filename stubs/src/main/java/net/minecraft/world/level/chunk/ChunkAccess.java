// Stand-in for Minecraft 1.21.1's ChunkAccess (host program, not rebuilt): a 16x16 column of blocks, the generator's layers under the blocks set since.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess {
    private final ChunkPos pos;
    private final int minY;
    private final BlockState[] layers;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private long inhabitedTime;

    protected ChunkAccess(ChunkPos pos, int minY, BlockState[] layers) {
        this.pos = pos;
        this.minY = minY;
        this.layers = layers;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos.asLong());
        if (state != null) {
            return state;
        }
        int index = pos.getY() - minY;
        return index >= 0 && index < layers.length && layers[index] != null ? layers[index] : Blocks.AIR.defaultBlockState();
    }

    /**
     * Keyed by whole position, so one outside this chunk is stored as given; the host chunk uses
     * only the low four bits of x and z.
     */
    public void setBlockState(BlockPos pos, BlockState state) {
        blocks.put(pos.asLong(), state);
    }

    public long getInhabitedTime() {
        return inhabitedTime;
    }

    public void setInhabitedTime(long inhabitedTime) {
        this.inhabitedTime = inhabitedTime;
    }

    public void incrementInhabitedTime() {
        inhabitedTime++;
    }
}
