// Stand-in for NeoForge 21.1's ChunkEvent (host program, not rebuilt): posted by the stand-in level when a chunk comes into a player's view.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
    private final LevelChunk chunk;

    protected ChunkEvent(LevelChunk chunk) {
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    public Level getLevel() {
        return chunk.getLevel();
    }

    public static class Load extends ChunkEvent {
        /**
         * Unlike NeoForge, no isNewChunk flag is carried.
         */
        public Load(LevelChunk chunk) {
            super(chunk);
        }

    }
}
