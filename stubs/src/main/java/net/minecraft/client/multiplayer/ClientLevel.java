// Stand-in for Minecraft 1.21.1's ClientLevel (host program, not rebuilt): the client's view of the level its player is in, read from that server level (blocks, block entities, entities, time).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    private final ServerLevel source;

    public ClientLevel(ServerLevel source) {
        super(source.dimension(), true, source.getMinBuildHeight(), source.getMaxBuildHeight() - source.getMinBuildHeight(), new BlockState[0], source.getSeed());
        this.source = source;
    }

    /** Stand-in: the server level this client level shows. */
    public ServerLevel source() {
        return source;
    }

    /** The client's player stands in for the server player it mirrors. */
    private static Entity mirror(Entity entity) {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && entity == player.serverPlayer() ? player : entity;
    }

    @Override
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return source.getChunk(chunkX, chunkZ);
    }

    @Override
    public boolean hasChunkAt(BlockPos pos) {
        return source.hasChunkAt(pos);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return source.getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return source.getBlockEntity(pos);
    }

    /** The recipes the server sent on login: its own. */
    @Override
    public RecipeManager getRecipeManager() {
        return source.getRecipeManager();
    }

    @Override
    public long getGameTime() {
        return source.getGameTime();
    }

    @Override
    public Entity getEntity(int id) {
        Entity entity = source.getEntity(id);
        return entity == null ? null : mirror(entity);
    }

    @Override
    public List<? extends Player> players() {
        return source.players().stream().map(player -> (Player) mirror(player)).toList();
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : source.getEntitiesOfClass(Entity.class, area, entity -> true)) {
            Entity seen = mirror(entity);
            if (type.isInstance(seen) && filter.test(type.cast(seen))) {
                found.add(type.cast(seen));
            }
        }
        return found;
    }

    /** A particle shown on this client: made by the provider registered for its type. */
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
