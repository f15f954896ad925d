/*
 * Listens for block breaks and, on the server only, clears the stored collector state at the
 * position when a lumen, ember or frost collector is broken.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class CultivationBlockEvents {
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Client-side events are ignored because the collector state is held on the ServerLevel.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        Block block = event.getState().getBlock();
        if (block != ModBlocks.LUMEN_COLLECTOR.get() && block != ModBlocks.EMBER_COLLECTOR.get() && block != ModBlocks.FROST_COLLECTOR.get()) return;
        CultivationAutomationHelper.clearCollectorState(level, event.getPos());
    }
}
