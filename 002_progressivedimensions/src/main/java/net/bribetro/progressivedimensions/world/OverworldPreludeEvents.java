/*
 * Finds freshly loaded Overworld chunks that have no inhabited time and, a few per server tick,
 * gives each a 1-in-160 chance of getting a starter ruin. Chunk load events add packed chunk keys
 * to a per-dimension queue. The post-tick handler first prunes stale history, then sizes a budget
 * from the queue length, then drains that many chunks in load order. Each processed chunk gets an
 * inhabited time of 1 and has its game tick recorded, so both the load filter and the
 * recent-history check skip it afterwards. Unloading a level drops its queue and history.
 */
package net.bribetro.progressivedimensions.world;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class OverworldPreludeEvents {
    private static final int CHUNKS_PER_TICK = 1;
    private static final int MAX_CHUNKS_PER_TICK = 3;
    /**
     * Measured in game ticks; a history entry older than this no longer blocks a chunk and is
     * pruned.
     */
    private static final long RECENT_CHUNK_TTL = 6000L;

    /**
     * The set drops a key that loads again before it is processed, and it keeps keys in first-load
     * order.
     */
    private final Map<ResourceKey<Level>, LinkedHashSet<Long>> pendingChunks = new ConcurrentHashMap<>();
    /**
     * Maps each chunk key to the game tick at which it was processed.
     */
    private final Map<ResourceKey<Level>, Map<Long, Long>> recentlyProcessed = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (level.dimension() != Level.OVERWORLD) {
            return;
        }

        ChunkAccess chunk = event.getChunk();
        // A positive value means the chunk has been inhabited or was already handled here, since
        // processing sets it to 1.
        if (chunk.getInhabitedTime() > 0L) {
            return;
        }

        long chunkKey = ChunkPos.asLong(chunk.getPos().x, chunk.getPos().z);
        if (wasRecentlyProcessed(level, chunkKey, level.getGameTime())) {
            return;
        }
        pendingChunks.computeIfAbsent(level.dimension(), ignored -> new LinkedHashSet<>()).add(chunkKey);
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        ServerLevel overworld = event.getServer().overworld();
        if (overworld == null) {
            return;
        }
        pruneRecentlyProcessed(overworld.dimension(), overworld.getGameTime());
        LinkedHashSet<Long> queue = pendingChunks.get(overworld.dimension());
        int budget = CHUNKS_PER_TICK;
        if (queue != null && !queue.isEmpty()) {
            // The budget grows by one for every full 160 queued chunks and is capped at three: 100
            // queued gives 1, 200 gives 2, 500 gives 3 rather than 4.
            budget = Math.min(MAX_CHUNKS_PER_TICK, Math.max(CHUNKS_PER_TICK, CHUNKS_PER_TICK + (queue.size() / 160)));
        }
        processPending(overworld, budget);
    }

    private static void maybeGenerateStarterRuin(ServerLevel level, ChunkPos chunkPos, RandomSource random) {
        // The generator is seeded per chunk, so the same world seed and chunk always give the same
        // outcome.
        if (random.nextInt(160) != 0) {
            return;
        }

        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        // Scans from 160, or eight below the build limit if that is lower, down to 58; a chunk
        // with no open surface in that band gets no ruin.
        int centerY = findOpenSurface(level, centerX, centerZ, Math.min(level.getMaxBuildHeight() - 8, 160), 58);
        if (centerY < 0) {
            return;
        }

        BlockPos base = new BlockPos(centerX, centerY, centerZ);
        // The base is the first empty block, so the ground checked is the block under it.
        if (!isSuitableGround(level, base.below()) || !isSafePlacementSite(level, base)) {
            return;
        }

        StageRuinBuilder.buildOverworldLumenRuin(level, base);
    }

    private static boolean isSuitableGround(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!state.isSolidRender(level, pos)) {
            return false;
        }
        return !state.liquid() && !state.is(Blocks.SAND) && !state.is(Blocks.RED_SAND);
    }

    private static boolean isSafePlacementSite(ServerLevel level, BlockPos base) {
        int solidAbove = 0;
        // Checks a 15x15 area, six blocks high, around the base: 1350 blocks in all. Any block
        // entity rejects the site. Air, replaceable blocks, leaves, logs, vines and snow are
        // ignored. Once more than 18 other full solid blocks are found, the site is rejected,
        // which keeps ruins off steep or buried ground.
        for (int x = -7; x <= 7; x++) {
            for (int z = -7; z <= 7; z++) {
                for (int y = 0; y <= 5; y++) {
                    BlockPos pos = base.offset(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    if (level.getBlockEntity(pos) != null) {
                        return false;
                    }
                    if (state.isAir() || state.canBeReplaced() || state.is(BlockTags.LEAVES) || state.is(BlockTags.LOGS) || state.is(Blocks.VINE) || state.is(Blocks.SNOW)) {
                        continue;
                    }
                    if (state.isSolidRender(level, pos) && ++solidAbove > 18) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static int findOpenSurface(ServerLevel level, int x, int z, int topY, int minY) {
        for (int y = topY; y >= minY; y--) {
            BlockPos base = new BlockPos(x, y, z);
            if (level.getBlockState(base).isSolidRender(level, base)
                    && level.isEmptyBlock(base.above())
                    && level.isEmptyBlock(base.above(2))
                    && level.isEmptyBlock(base.above(3))) {
                // Returns the first empty block above a solid block that has three empty blocks on
                // top of it.
                return y + 1;
            }
        }
        return -1;
    }

    private void processPending(ServerLevel level, int budget) {
        LinkedHashSet<Long> queue = pendingChunks.get(level.dimension());
        if (queue == null || queue.isEmpty() || budget <= 0) {
            return;
        }

        Iterator<Long> iterator = queue.iterator();
        int remaining = budget;
        long gameTime = level.getGameTime();
        while (iterator.hasNext() && remaining > 0) {
            long chunkKey = iterator.next();
            // Keys leave the queue before any check, so a skipped chunk is never retried from this
            // pass; only chunks that reach the roll use up budget.
            iterator.remove();
            if (wasRecentlyProcessed(level, chunkKey, gameTime)) {
                continue;
            }

            ChunkPos chunkPos = new ChunkPos(chunkKey);
            // Passing false only looks up a loaded chunk; a chunk that has since unloaded is
            // dropped.
            LevelChunk chunk = level.getChunkSource().getChunk(chunkPos.x, chunkPos.z, false);
            if (chunk == null || chunk.getInhabitedTime() > 0L) {
                continue;
            }

            RandomSource random = RandomSource.create(level.getSeed() ^ chunkKey ^ 0x5F3759DFL);
            maybeGenerateStarterRuin(level, chunkPos, random);
            // A tick of inhabited time is saved with the chunk, so it is not rolled again once the TTL ends or the server restarts
            chunk.setInhabitedTime(1L);
            markRecentlyProcessed(level.dimension(), chunkKey, gameTime);
            remaining--;
        }

        // An empty queue is removed so the map keeps no entry for an idle dimension.
        if (queue.isEmpty()) {
            pendingChunks.remove(level.dimension());
        }
    }

    private boolean wasRecentlyProcessed(ServerLevel level, long chunkKey, long gameTime) {
        Map<Long, Long> processed = recentlyProcessed.get(level.dimension());
        if (processed == null) {
            return false;
        }
        Long tick = processed.get(chunkKey);
        // The bound is inclusive: a chunk processed at tick 1000 still counts as recent at tick
        // 7000 and has expired at 7001.
        return tick != null && gameTime - tick <= RECENT_CHUNK_TTL;
    }

    private void markRecentlyProcessed(ResourceKey<Level> dimension, long chunkKey, long gameTime) {
        recentlyProcessed.computeIfAbsent(dimension, ignored -> new ConcurrentHashMap<>()).put(chunkKey, gameTime);
    }

    @SubscribeEvent
    public void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            pendingChunks.remove(level.dimension());
            recentlyProcessed.remove(level.dimension());
        }
    }

    private void pruneRecentlyProcessed(ResourceKey<Level> dimension, long gameTime) {
        Map<Long, Long> processed = recentlyProcessed.get(dimension);
        if (processed == null || processed.isEmpty()) {
            return;
        }
        // Uses the same boundary as the lookup, so only entries that would no longer block a chunk
        // are removed.
        processed.entrySet().removeIf(entry -> gameTime - entry.getValue() > RECENT_CHUNK_TTL);
        if (processed.isEmpty()) {
            recentlyProcessed.remove(dimension);
        }
    }
}
