/*
 * Checks on a dedicated-server launch that a new player gets one Dimensional Codex and one chat
 * notice exactly ten ticks after joining. It also checks that a player already holding a codex
 * gets neither, and that losing the codex brings no second one. After respawn, the given flag and
 * three altar-hint values must still be in persistent data, with no new codex or message.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class StarterGuideTest {
    @Test
    void codexIsGivenOnceTenTicksAfterJoiningAndTheFlagSurvivesDeath() {
        Launcher.start(Dist.DEDICATED_SERVER);
        Item codex = ModItems.DIMENSIONAL_CODEX.get();
        ServerPlayer player = Launcher.addPlayer("Newcomer", 0);
        ServerPlayer holder = Launcher.addPlayer("Holder", 0);
        // The codex in the offhand makes this player count as an owner, so the holder gets no
        // second codex and no message.
        holder.getInventory().offhand.set(0, new ItemStack(codex));

        // Nine ticks is one short of the delay, so the count must still be zero.
        Launcher.tick(9);
        assertEquals(0, player.getInventory().countItem(codex));
        Launcher.tick(1);
        assertEquals(1, player.getInventory().countItem(codex));
        assertEquals("Dimensional Codex を配布しました。所持して右クリック、または既定キー K で開けます。", player.chat.get(0).getString());
        assertTrue(holder.chat.isEmpty());
        assertEquals(1, holder.getInventory().countItem(codex));

        // Emptying the items must not cause a regift within twenty ticks.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        Launcher.tick(20);
        assertEquals(0, player.getInventory().countItem(codex));

        // The hint values are written before respawn so the test can check they are carried to the
        // new player object along with the given flag.
        CompoundTag tag = player.getPersistentData();
        tag.putLong("progressive_dimensions.altar_hint_time", 42L);
        tag.putInt("progressive_dimensions.altar_hint_stage", 2);
        tag.putLong("progressive_dimensions.altar_hint_pos", 7L);
        ServerPlayer reborn = Launcher.respawn(player, 0);
        Launcher.tick(20);
        assertEquals(0, reborn.getInventory().countItem(codex));
        assertTrue(reborn.chat.isEmpty());
        CompoundTag kept = reborn.getPersistentData();
        assertTrue(kept.getBoolean("progressive_dimensions.starter_guide_given"));
        assertEquals(42L, kept.getLong("progressive_dimensions.altar_hint_time"));
        assertEquals(2, kept.getInt("progressive_dimensions.altar_hint_stage"));
        assertEquals(7L, kept.getLong("progressive_dimensions.altar_hint_pos"));
    }
}
