/*
 * Forwards two game events to CultivationAutomationHelper: after each player tick, a server-side
 * player is passed to tickAroundPlayer, and when a server level unloads, its dimension key is
 * passed to clearRuntimeStateForLevel.
 */
package net.bribetro.progressivedimensions.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class CultivationWorldEvents {
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // Player entities that are not ServerPlayer instances fail this pattern match and are
        // skipped.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (player.level().isClientSide()) {
            return;
        }
        CultivationAutomationHelper.tickAroundPlayer(player);
    }

    @SubscribeEvent
    public void onLevelUnload(LevelEvent.Unload event) {
        // Level unloads that are not ServerLevel instances are ignored, so only server dimensions
        // have their state cleared.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        CultivationAutomationHelper.clearRuntimeStateForLevel(level.dimension());
    }
}
