// Stand-in for NeoForge 21.1's PlayerEvent (host program, not rebuilt).
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
    protected PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    /** Posted when a player is replaced by a new one (respawn after death): the new player copies what it keeps. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        /**
         * Unlike NeoForge, no wasDeath flag is kept.
         */
        public Clone(Player player, Player original) {
            super(player);
            this.original = original;
        }

        public Player getOriginal() {
            return original;
        }
    }
}
