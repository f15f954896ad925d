// Stand-in for Minecraft 1.21.1's Level (host program, not rebuilt): blocks by position over the generator's layers, block entities, entities, heights, sounds recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int height;
    private final BlockState[] layers;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    /** Stand-in: every sound played in this level, in order. */
    public final List<Sound> sounds = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int height, BlockState[] layers, long seed) {
        this.dimension = dimension;
        this.isClientSide = clientSide;
        this.minY = minY;
        this.height = height;
        this.layers = layers;
        this.random = RandomSource.create(seed);
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public int getMinBuildHeight() {
        return minY;
    }

    public int getMaxBuildHeight() {
        return minY + height;
    }

    /** The recipes this side knows: the server's own (a client's are the ones the server sent it). */
    public abstract RecipeManager getRecipeManager();

    public DamageSources damageSources() {
        return damageSources;
    }

    /** The chunk, generated from the level's layers on first access. */
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(ChunkPos.asLong(chunkX, chunkZ), key -> new LevelChunk(this, new ChunkPos(chunkX, chunkZ), minY, layers));
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public abstract boolean hasChunkAt(BlockPos pos);

    public boolean hasChunksAt(BlockPos from, BlockPos to) {
        for (int x = from.getX() >> 4; x <= to.getX() >> 4; x++) {
            for (int z = from.getZ() >> 4; z <= to.getZ() >> 4; z++) {
                if (!hasChunkAt(new BlockPos(x << 4, 0, z << 4))) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < minY || pos.getY() >= getMaxBuildHeight();
    }

    public BlockState getBlockState(BlockPos pos) {
        // Gives plain air outside the build height; Minecraft's gives void air there.
        return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : getChunkAt(pos).getBlockState(pos);
    }

    /**
     * The flags are ignored here; Minecraft uses them to choose neighbour updates and updates sent
     * to clients.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        getChunkAt(key).setBlockState(key, state);
        if (!isClientSide && old != state) {
            old.onRemove(this, key, state, false);
        }
        BlockEntity existing = blockEntities.get(key);
        if (existing != null && old.getBlock() != state.getBlock()) {
            blockEntities.remove(key);
            existing = null;
        }
        if (existing != null) {
            existing.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(key, state);
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(key, created);
            }
        }
        // Returns true even when the state did not change; Minecraft's returns false then.
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always leaves air here; Minecraft's leaves the block of the fluid at that spot, so water
        // stays, and adds the moving flag when isMoving is set.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public long getGameTime() {
        return gameTime;
    }

    /** On the host this tells nearby clients to play a built-in effect (sound or particles) by its id; nothing reads it back here. */
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    /** On the host this sends the block and its block entity's update tag to the clients; the stand-in's client reads the server's level directly. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos.immutable());
    }

    /** As on the host, a chunk that is not loaded answers the minimum build height. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        if (!hasChunkAt(new BlockPos(x, 0, z))) {
            return minY;
        }
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, 0, z);
        for (int y = getMaxBuildHeight() - 1; y >= minY; y--) {
            if (type.isOpaque().test(getBlockState(cursor.setY(y)))) {
                return y + 1;
            }
        }
        return minY;
    }

    public boolean addFreshEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entity.setLevel(this);
            entities.add(entity);
        }
        // Always true here, even for an entity already in the level; Minecraft's server gives
        // false for an entity whose UUID is already present.
        return true;
    }

    public List<? extends Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public Player getNearestPlayer(double x, double y, double z, double distance, Predicate<Entity> filter) {
        Player nearest = null;
        double best = distance < 0.0D ? Double.MAX_VALUE : distance * distance;
        for (Player player : players()) {
            double dist = player.distanceToSqr(x, y, z);
            // A null filter throws here; Minecraft's treats null as accepting every player.
            if (dist < best && filter.test(player)) {
                best = dist;
                nearest = player;
            }
        }
        return nearest;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> !entity.isSpectator());
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, source, volume, pitch));
    }

    public record Sound(SoundEvent sound, double x, double y, double z, SoundSource source, float volume, float pitch) {
    }
}
