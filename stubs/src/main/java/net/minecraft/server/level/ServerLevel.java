// Stand-in for Minecraft 1.21.1's ServerLevel (host program, not rebuilt): chunks loaded around players, entity ticks in the host's order, tracking, particles recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import standin.ClientSide;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final long seed;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final Set<Long> loadedChunks = new HashSet<>();
    private final Set<Long> tickingChunks = new HashSet<>();
    /** Stand-in: every particle burst sent from this level, in order. */
    public final List<Particle> particles = new ArrayList<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, BlockState[] layers, long seed) {
        super(dimension, false, minY, height, layers, seed);
        this.server = server;
        this.seed = seed;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    /** The spawn chunk stays loaded on the host, so it is loaded here before its height is read. */
    public BlockPos getSharedSpawnPos() {
        getChunk(0, 0);
        return new BlockPos(0, getHeight(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0);
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    public long getSeed() {
        return seed;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** A chunk asked for by its position is loaded, as on the host (posting ChunkEvent.Load), until the next tick's chunks around players replace the loaded set. */
    @Override
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        LevelChunk chunk = super.getChunk(chunkX, chunkZ);
        if (loadedChunks.add(ChunkPos.asLong(chunkX, chunkZ))) {
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        }
        return chunk;
    }

    /** Reading or writing a block does not load its chunk here. */
    @Override
    public LevelChunk getChunkAt(BlockPos pos) {
        return super.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public boolean hasChunkAt(BlockPos pos) {
        return loadedChunks.contains(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        List<ServerPlayer> receivers = players().stream().filter(player -> player.distanceToSqr(x, y, z) < 32.0D * 32.0D).toList();
        if (FMLEnvironment.dist == Dist.CLIENT) {
            receivers.forEach(player -> ClientSide.receiveParticles(player, type, x, y, z, count, xDist, yDist, zDist, speed));
        }
        return receivers.size();
    }

    public void removePlayerImmediately(ServerPlayer player) {
        entities.remove(player);
        player.stopTracking(entities);
    }

    /** One server tick: chunks around players, then players, then the other entities, then tracking and removal. */
    public void tick() {
        gameTime++;
        updateLoadedChunks();
        randomTicks();
        List<Entity> ticking = new ArrayList<>(players());
        entities.stream().filter(entity -> !(entity instanceof ServerPlayer)).forEach(ticking::add);
        for (Entity entity : ticking) {
            if (!entity.isRemoved() && entity.level() == this) {
                entity.tickCount++;
                entity.tick();
            }
        }
        updateTracking();
    }

    /** As on the host, the chunks within the view distance of a player tick, and the two rings beyond them are loaded too. */
    private void updateLoadedChunks() {
        int range = server.getViewDistance();
        Set<Long> now = new HashSet<>();
        tickingChunks.clear();
        for (ServerPlayer player : players()) {
            int chunkX = player.blockPosition().getX() >> 4;
            int chunkZ = player.blockPosition().getZ() >> 4;
            for (int dx = -range - 2; dx <= range + 2; dx++) {
                for (int dz = -range - 2; dz <= range + 2; dz++) {
                    now.add(ChunkPos.asLong(chunkX + dx, chunkZ + dz));
                    if (Math.abs(dx) <= range && Math.abs(dz) <= range) {
                        tickingChunks.add(ChunkPos.asLong(chunkX + dx, chunkZ + dz));
                    }
                }
            }
        }
        loadedChunks.retainAll(now);
        for (long key : now) {
            getChunk((int) key, (int) (key >> 32));
        }
        // As on the host, inhabited time grows in every loaded chunk whose centre is within 128 blocks of a player who is not a spectator
        List<ServerPlayer> inhabitants = players().stream().filter(player -> !player.isSpectator()).toList();
        for (long key : loadedChunks) {
            int chunkX = (int) key;
            int chunkZ = (int) (key >> 32);
            if (inhabitants.stream().anyMatch(player -> player.distanceToSqr((chunkX << 4) + 8, player.getY(), (chunkZ << 4) + 8) < 128.0D * 128.0D)) {
                super.getChunk(chunkX, chunkZ).incrementInhabitedTime();
            }
        }
    }

    /** Three random blocks per 16-high section of every ticking chunk get their random tick, as the host's default rate. */
    private void randomTicks() {
        for (long key : tickingChunks) {
            int chunkX = (int) key;
            int chunkZ = (int) (key >> 32);
            for (int sectionY = getMinBuildHeight(); sectionY < getMaxBuildHeight(); sectionY += 16) {
                for (int i = 0; i < 3; i++) {
                    BlockPos pos = new BlockPos((chunkX << 4) + random.nextInt(16), sectionY + random.nextInt(16), (chunkZ << 4) + random.nextInt(16));
                    BlockState state = getBlockState(pos);
                    if (state.isRandomlyTicking()) {
                        state.randomTick(this, pos, random);
                    }
                }
            }
        }
    }

    private void updateTracking() {
        List<ServerPlayer> players = players();
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof ServerPlayer) {
                continue;
            }
            double range = entity.getType().clientTrackingRange() * 16.0D;
            for (ServerPlayer player : players) {
                double dx = entity.getX() - player.getX();
                double dz = entity.getZ() - player.getZ();
                boolean inRange = !entity.isRemoved() && dx * dx + dz * dz <= range * range;
                if (inRange && entity.seenBy.add(player)) {
                    entity.startSeenByPlayer(player);
                } else if (!inRange && entity.seenBy.remove(player)) {
                    entity.stopSeenByPlayer(player);
                }
            }
            if (entity.isRemoved()) {
                entities.remove(entity);
            }
        }
    }

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {
    }
}
