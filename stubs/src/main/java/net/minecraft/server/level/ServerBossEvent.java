// Stand-in for Minecraft 1.21.1's ServerBossEvent (host program, not rebuilt): a boss bar and the players it is shown to (each player's bossBars list).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public ServerBossEvent setDarkenScreen(boolean darkenScreen) {
        return this;
    }

    public ServerBossEvent setCreateWorldFog(boolean createWorldFog) {
        return this;
    }

    /** Stand-in: the boss music is client audio and is not rebuilt. */
    public ServerBossEvent setPlayBossMusic(boolean playBossMusic) {
        return this;
    }

    public void addPlayer(ServerPlayer player) {
        if (players.add(player)) {
            player.bossBars.add(this);
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) {
            player.bossBars.remove(this);
        }
    }

    public void removeAllPlayers() {
        new ArrayList<>(players).forEach(this::removePlayer);
    }
}
