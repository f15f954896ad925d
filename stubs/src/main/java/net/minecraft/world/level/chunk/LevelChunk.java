// Stand-in for Minecraft 1.21.1's LevelChunk (host program, not rebuilt): a generated chunk of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos, int minY, BlockState[] layers) {
        super(pos, minY, layers);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }
}
