/*
 * Gives each server-side player a Dimensional Codex once, at least ten ticks after the player
 * entity appears, unless one is already held. A flag in the player's persistent data stops the
 * grant from happening again.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class StarterGuideEvents {
    /**
     * Key for a boolean in the player's persistent data; once it is true, every later tick returns
     * early.
     */
    private static final String GUIDE_TAG = "progressive_dimensions.starter_guide_given";

    /**
     * Scans only the main inventory and the offhand; armor slots are not checked.
     */
    private static boolean hasCodex(ServerPlayer player) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(ModItems.DIMENSIONAL_CODEX.get())) {
                return true;
            }
        }
        for (ItemStack stack : player.getInventory().offhand) {
            if (stack.is(ModItems.DIMENSIONAL_CODEX.get())) {
                return true;
            }
        }
        return false;
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (player.level().isClientSide()) {
            return;
        }
        if (player.tickCount < 10) {
            return;
        }
        CompoundTag tag = player.getPersistentData();
        if (tag.getBoolean(GUIDE_TAG)) {
            return;
        }

        if (!hasCodex(player)) {
            ItemStack codex = new ItemStack(ModItems.DIMENSIONAL_CODEX.get());
            // If the inventory has no room, the codex is dropped into the world instead.
            boolean added = player.getInventory().add(codex);
            if (!added) {
                player.drop(codex, false);
            }
            player.sendSystemMessage(Component.literal("Dimensional Codex を配布しました。所持して右クリック、または既定キー K で開けます。"));
        }

        // This is set even when the player already had a codex, so the check never runs again.
        tag.putBoolean(GUIDE_TAG, true);
    }
}
