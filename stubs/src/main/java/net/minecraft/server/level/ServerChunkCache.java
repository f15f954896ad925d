// Stand-in for Minecraft 1.21.1's ServerChunkCache (host program, not rebuilt): answers the chunks a level has loaded.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    /** The chunk if it is loaded (or when {@code load} is true, generated and given); otherwise null. */
    public LevelChunk getChunk(int chunkX, int chunkZ, boolean load) {
        return load || level.hasChunkAt(new BlockPos(chunkX << 4, 0, chunkZ << 4)) ? level.getChunk(chunkX, chunkZ) : null;
    }
}
