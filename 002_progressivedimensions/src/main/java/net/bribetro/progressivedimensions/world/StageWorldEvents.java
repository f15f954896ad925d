/*
 * Queues never-inhabited chunks of the three stage dimensions per dimension as they load. At the
 * end of each server tick, a few of them are reshaped through StageTerrainShaper, and some also
 * get a ruin from StageRuinBuilder. A shaped chunk is given one tick of inhabited time and is
 * remembered by game time for a while, and both guards keep it from being queued or shaped twice.
 * A level's queue and memory are dropped when it unloads. The same handler also adds shards to the
 * drops of three custom mobs.
 */
package net.bribetro.progressivedimensions.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.bribetro.progressivedimensions.entity.EmberRevenantEntity;
import net.bribetro.progressivedimensions.entity.FrostboundEntity;
import net.bribetro.progressivedimensions.entity.LumenSentinelEntity;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class StageWorldEvents {
    private static final int CHUNKS_PER_TICK = 1;
    private static final int MAX_CHUNKS_PER_TICK = 4;
    /**
     * 6000 ticks, five minutes at 20 ticks per second, compared against the level's game time.
     */
    private static final long RECENT_CHUNK_TTL = 20L * 60L * 5L;
    /**
     * Chunk keys waiting to be shaped, per dimension. The linked set drops duplicate keys and
     * keeps insertion order, so chunks are shaped oldest first and re-added keys go to the tail.
     */
    private final Map<ResourceKey<Level>, LinkedHashSet<Long>> pendingChunks = new ConcurrentHashMap<>();
    /**
     * Per dimension, the game time at which each chunk key was shaped.
     */
    private final Map<ResourceKey<Level>, Map<Long, Long>> recentlyProcessed = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!isStageDimension(level)) {
            return;
        }
        ChunkAccess chunk = event.getChunk();
        // Skips chunks that players have spent time in, as well as chunks this class already
        // shaped and marked.
        if (chunk.getInhabitedTime() > 0) {
            return;
        }
        long chunkKey = ChunkPos.asLong(chunk.getPos().x, chunk.getPos().z);
        // Also skips a chunk shaped within the last RECENT_CHUNK_TTL ticks, even though its
        // inhabited time reads zero on this load.
        if (wasRecentlyProcessed(level, chunkKey, level.getGameTime())) {
            return;
        }
        pendingChunks.computeIfAbsent(level.dimension(), ignored -> new LinkedHashSet<>()).add(chunkKey);
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        for (ServerLevel level : event.getServer().getAllLevels()) {
            pruneRecentlyProcessed(level.dimension(), level.getGameTime());
            LinkedHashSet<Long> queue = pendingChunks.get(level.dimension());
            int budget = CHUNKS_PER_TICK;
            // Example: a backlog of 300 gives 1 + 300/128 = 3 chunks this tick. 384 or more hits
            // the cap of 4, and fewer than 128 leaves the budget at 1.
            if (queue != null && !queue.isEmpty()) {
                // Larger backlogs get a bigger per-tick budget, capped at MAX_CHUNKS_PER_TICK.
                budget = Math.min(MAX_CHUNKS_PER_TICK, Math.max(CHUNKS_PER_TICK, CHUNKS_PER_TICK + queue.size() / 128));
            }
            // processPending returns at once for non-stage levels and for empty queues.
            processPending(level, budget);
        }
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel level)) {
            return;
        }
        // Shard counts are 1–2 for LumenSentinel, 2–3 for EmberRevenant and 2–4 for Frostbound,
        // since nextInt(n) returns 0 to n−1. Each stack spawns at the mob's position.
        if (event.getEntity() instanceof LumenSentinelEntity) {
            event.getDrops().add(new ItemEntity(level,
                    event.getEntity().getX(),
                    event.getEntity().getY(),
                    event.getEntity().getZ(),
                    new ItemStack(ModItems.LUMEN_SHARD.get(), 1 + level.random.nextInt(2))));
        } else if (event.getEntity() instanceof EmberRevenantEntity) {
            event.getDrops().add(new ItemEntity(level,
                    event.getEntity().getX(),
                    event.getEntity().getY(),
                    event.getEntity().getZ(),
                    new ItemStack(ModItems.EMBER_SHARD.get(), 2 + level.random.nextInt(2))));
        } else if (event.getEntity() instanceof FrostboundEntity) {
            event.getDrops().add(new ItemEntity(level,
                    event.getEntity().getX(),
                    event.getEntity().getY(),
                    event.getEntity().getZ(),
                    new ItemStack(ModItems.FROST_SHARD.get(), 2 + level.random.nextInt(3))));
        }
    }

    private static boolean isStageDimension(ServerLevel level) {
        return level.dimension() == DimensionKeys.LUMEN_HOLLOW
                || level.dimension() == DimensionKeys.EMBER_FAULT
                || level.dimension() == DimensionKeys.FROST_RUIN;
    }

    private void processPending(ServerLevel level, int budget) {
        if (!isStageDimension(level) || budget <= 0) {
            return;
        }
        LinkedHashSet<Long> queue = pendingChunks.get(level.dimension());
        if (queue == null || queue.isEmpty()) {
            return;
        }

        // Chunks whose surroundings are not loaded yet are gathered here and re-added after the
        // loop, because adding to the set while its iterator is live would break iteration.
        List<Long> deferred = new ArrayList<>();
        Iterator<Long> iterator = queue.iterator();
        int remaining = budget;
        long gameTime = level.getGameTime();
        while (iterator.hasNext() && remaining > 0) {
            long chunkKey = iterator.next();
            // Each key is removed before any check. Keys skipped as recent, unloaded or inhabited
            // leave the queue for good, and only deferred keys come back.
            iterator.remove();
            if (wasRecentlyProcessed(level, chunkKey, gameTime)) {
                continue;
            }

            ChunkPos chunkPos = new ChunkPos(chunkKey);
            // With false, getChunk returns only an already-loaded full chunk, or null, so this
            // never forces a chunk to load or generate.
            LevelChunk chunk = level.getChunkSource().getChunk(chunkPos.x, chunkPos.z, false);
            if (chunk == null || chunk.getInhabitedTime() > 0) {
                continue;
            }
            // A deferred chunk does not use up budget, so one tick may walk the whole queue while
            // most surroundings are still loading.
            if (!isRuinFootprintLoaded(level, chunkPos)) {
                deferred.add(chunkKey);
                continue;
            }

            // The seed, the chunk key and the dimension's hash fix this source, so the ruin roll
            // for a given chunk always comes out the same.
            RandomSource random = RandomSource.create(level.getSeed() ^ chunkKey ^ level.dimension().location().hashCode());
            StageTerrainShaper.shapeChunk(level, chunkPos, random);
            maybeGenerateStructure(level, chunkPos, random);
            // A tick of inhabited time is saved with the chunk, so it is not shaped again once the TTL ends or the server restarts
            chunk.setInhabitedTime(1L);
            markRecentlyProcessed(level.dimension(), chunkKey, gameTime);
            remaining--;
        }
        if (!deferred.isEmpty()) {
            queue.addAll(deferred);
        }
        // Removing the empty queue lets onChunkLoad create a fresh one for this dimension.
        if (queue.isEmpty()) {
            pendingChunks.remove(level.dimension());
        }
    }

    /**
     * True only when all 49 chunks of the 7×7 square centred on chunkPos are loaded.
     */
    private static boolean isRuinFootprintLoaded(ServerLevel level, ChunkPos chunkPos) {
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                if (level.getChunkSource().getChunk(chunkPos.x + dx, chunkPos.z + dz, false) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean wasRecentlyProcessed(ServerLevel level, long chunkKey, long gameTime) {
        Map<Long, Long> processed = recentlyProcessed.get(level.dimension());
        if (processed == null) {
            return false;
        }
        Long tick = processed.get(chunkKey);
        // The TTL check is inclusive. A chunk shaped at tick 1000 still counts as recent at tick
        // 7000 and stops at 7001, matching the strict > used when pruning.
        return tick != null && gameTime - tick <= RECENT_CHUNK_TTL;
    }

    private void markRecentlyProcessed(ResourceKey<Level> dimension, long chunkKey, long gameTime) {
        recentlyProcessed.computeIfAbsent(dimension, ignored -> new ConcurrentHashMap<>()).put(chunkKey, gameTime);
    }

    private void pruneRecentlyProcessed(ResourceKey<Level> dimension, long gameTime) {
        Map<Long, Long> processed = recentlyProcessed.get(dimension);
        if (processed == null || processed.isEmpty()) {
            return;
        }
        processed.entrySet().removeIf(entry -> gameTime - entry.getValue() > RECENT_CHUNK_TTL);
        if (processed.isEmpty()) {
            recentlyProcessed.remove(dimension);
        }
    }

    private static void maybeGenerateStructure(ServerLevel level, ChunkPos chunkPos, RandomSource random) {
        // About one chunk in 24 gets a ruin, rolled on the chunk's seeded source after shapeChunk
        // has run.
        if (random.nextInt(24) != 0) {
            return;
        }
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        // The search runs from y 150 in Ember Fault, or from 170 elsewhere, down to y 18. A result
        // of −1 means no open spot was found.
        int centerY = findOpenSurface(level, centerX, centerZ, level.dimension() == DimensionKeys.EMBER_FAULT ? 150 : 170, 18);
        if (centerY < 0) {
            return;
        }

        BlockPos base = new BlockPos(centerX, centerY, centerZ);
        if (level.dimension() == DimensionKeys.LUMEN_HOLLOW) {
            StageRuinBuilder.buildLumenSanctum(level, base);
        } else if (level.dimension() == DimensionKeys.EMBER_FAULT) {
            StageRuinBuilder.buildEmberCitadel(level, base);
        } else if (level.dimension() == DimensionKeys.FROST_RUIN) {
            StageRuinBuilder.buildFrostBastion(level, base);
        }
    }

    @SubscribeEvent
    public void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // After a reload, the level starts with an empty queue and no memory of recent chunks,
            // so inhabited time is the only guard left.
            pendingChunks.remove(level.dimension());
            recentlyProcessed.remove(level.dimension());
        }
    }

    /**
     * Scans down for a full solid block with two empty blocks above it and returns the y of the
     * first empty one. Returns −1 when the range holds no such spot.
     */
    private static int findOpenSurface(ServerLevel level, int x, int z, int topY, int minY) {
        for (int y = topY; y >= minY; y--) {
            BlockPos base = new BlockPos(x, y, z);
            if (level.getBlockState(base).isSolidRender(level, base)
                    && level.isEmptyBlock(base.above())
                    && level.isEmptyBlock(base.above(2))) {
                return y + 1;
            }
        }
        return -1;
    }
}
