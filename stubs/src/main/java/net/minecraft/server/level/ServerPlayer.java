// Stand-in for Minecraft 1.21.1's ServerPlayer (host program, not rebuilt): messages and boss bars recorded in plain lists, permission level, travel between levels.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final int permissionLevel;
    /** Stand-in: chat lines the player was sent, in order. */
    public final List<Component> chat = new ArrayList<>();
    /** Stand-in: action-bar lines the player was shown, in order. */
    public final List<Component> actionBar = new ArrayList<>();
    /** Stand-in: the boss bars shown to this player now. */
    public final List<BossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != level()) {
            ServerLevel from = serverLevel();
            from.removePlayerImmediately(this);
            setLevel(level);
            level.addFreshEntity(this);
        }
        moveTo(x, y, z, yRot, xRot);
    }

    /** The player stands in a level's entity list; leaving it stops every entity tracking it. */
    void stopTracking(List<Entity> entities) {
        for (Entity entity : entities) {
            if (entity.seenBy.remove(this)) {
                entity.stopSeenByPlayer(this);
            }
        }
    }
}
