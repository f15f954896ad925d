/*
 * Handles right-clicks on the Rift Gate and periodic work for players inside the crucible
 * dimension. A right-click does one of three things: an Abyss Key activates an inactive gate, a
 * click on an active gate teleports the player, or an Overlord Sigil used inside the crucible
 * dimension runs trySummonOverlord to spawn the boss at that gate. The per-player tick hook acts
 * only for server players in the crucible dimension and calls AbyssArenaManager at fixed tick
 * intervals. Both handlers are static, keep no state between calls, and are registered through the
 * annotation.
 */
package com.bradafen.abyssalcrucible.event;

import com.bradafen.abyssalcrucible.block.RiftGateBlock;
import com.bradafen.abyssalcrucible.compat.ApotheosisCompat;
import com.bradafen.abyssalcrucible.entity.CrucibleOverlordEntity;
import com.bradafen.abyssalcrucible.registry.ModBlocks;
import com.bradafen.abyssalcrucible.registry.ModEntities;
import com.bradafen.abyssalcrucible.registry.ModItems;
import com.bradafen.abyssalcrucible.util.AbyssArenaManager;
import com.bradafen.abyssalcrucible.util.CrucibleTeleporter;
import com.bradafen.abyssalcrucible.util.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "abyssalcrucible")
public final class GameplayEvents {
    private GameplayEvents() {}

    @SubscribeEvent
    public static void onGateInteract(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        if (!state.is(ModBlocks.RIFT_GATE.get())) {
            return;
        }

        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (state.getValue(RiftGateBlock.ACTIVE)) {
            // The summon branch runs only on the server and needs three things: the crucible
            // dimension, a sigil in hand, and a ServerLevel. Its return value picks SUCCESS or
            // FAIL, and cancelling stops the vanilla block and item use from also running.
            if (!level.isClientSide && level.dimension().equals(ModDimensions.ABYSSAL_CRUCIBLE)
                    && stack.is(ModItems.OVERLORD_SIGIL.get())
                    && level instanceof ServerLevel serverLevel) {
                event.setCancellationResult(trySummonOverlord(serverLevel, pos, player, stack) ? InteractionResult.SUCCESS : InteractionResult.FAIL);
                event.setCanceled(true);
                return;
            }
            // Every other click on an active gate lands here, including the client's copy of a
            // sigil click, because the client fails the isClientSide test above. Only a
            // ServerPlayer is teleported, and the null player in playSound sends the sound to
            // everyone nearby.
            if (player instanceof ServerPlayer serverPlayer) {
                CrucibleTeleporter.teleport(serverPlayer);
                level.playSound(null, pos, SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 1.0F, 0.8F);
            }
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // Only an Abyss Key opens an inactive gate. The state change, sound and key cost happen on
        // the server, but both sides cancel so that the client also treats the click as handled.
        if (stack.is(ModItems.ABYSS_KEY.get())) {
            if (!level.isClientSide) {
                level.setBlockAndUpdate(pos, state.setValue(RiftGateBlock.ACTIVE, true));
                level.playSound(null, pos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 1.0F, 0.5F);
                // Creative players (instabuild) keep their key.
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                player.displayClientMessage(Component.translatable("message.abyssalcrucible.gate_activated"), true);
            }
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        } else if (!level.isClientSide) {
            player.displayClientMessage(Component.translatable("message.abyssalcrucible.gate_needs_key"), true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!(player.level() instanceof ServerLevel level) || !level.dimension().equals(ModDimensions.ABYSSAL_CRUCIBLE)) {
            return;
        }

        if (player.tickCount % 160 == 0) {
            AbyssArenaManager.maybePopulateNearby(level, player.blockPosition());
        }
        if (player.tickCount % 200 == 0) {
            AbyssArenaManager.maybeSpawnExplorationEncounter(level, player);
        }
    }

    /**
     * Returns true whenever the click was handled, even when only a message was shown. It returns
     * false only when the entity type fails to create an instance. The sigil is spent only after
     * the boss has been added, so every early exit keeps it.
     */
    private static boolean trySummonOverlord(ServerLevel level, BlockPos gatePos, Player player, ItemStack stack) {
        if (!AbyssArenaManager.isArenaGate(level, gatePos)) {
            player.displayClientMessage(Component.translatable("message.abyssalcrucible.overlord_needs_arena"), true);
            return true;
        }

        // The one-block box grows by 96 on each horizontal side and by 48 above and below, giving
        // 193 by 97 by 193 blocks around the gate. Any Overlord inside it blocks a second summon.
        AABB arenaBounds = new AABB(gatePos).inflate(96.0D, 48.0D, 96.0D);
        if (!level.getEntitiesOfClass(CrucibleOverlordEntity.class, arenaBounds).isEmpty()) {
            player.displayClientMessage(Component.translatable("message.abyssalcrucible.overlord_present"), true);
            return true;
        }

        CrucibleOverlordEntity boss = ModEntities.CRUCIBLE_OVERLORD.get().create(level);
        if (boss == null) {
            player.displayClientMessage(Component.translatable("message.abyssalcrucible.overlord_spawn_failed"), true);
            return false;
        }

        // The arena is anchored one block under the gate, so a gate at y 64 puts the anchor at y
        // 63. prepareArena runs before the boss exists in the world.
        BlockPos anchorPos = gatePos.below();
        AbyssArenaManager.prepareArena(level, anchorPos);
        // Spawns ten blocks above the gate, centred on the block column: a gate at (10, 64, -5)
        // puts the boss at (10.5, 74, -4.5).
        BlockPos spawnPos = gatePos.above(10);
        boss.moveTo(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D, 0.0F, 0.0F);
        // The arena centre is set before addFreshEntity, so the boss already carries it when it
        // joins the level.
        boss.setArenaCenter(anchorPos);
        level.addFreshEntity(boss);
        level.playSound(null, gatePos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.0F, 0.7F);
        player.displayClientMessage(Component.translatable("message.abyssalcrucible.arena_pylons_awaken"), false);
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        player.displayClientMessage(Component.translatable("message.abyssalcrucible.overlord_summoned"), true);
        // This check only sends a chat warning. By this point the boss is already spawned and the
        // sigil spent, whatever the check returns.
        if (player instanceof ServerPlayer serverPlayer
                && ApotheosisCompat.isBossAttunementActive()
                && !ApotheosisCompat.meetsOverlordRequirement(serverPlayer)) {
            serverPlayer.displayClientMessage(Component.translatable("message.abyssalcrucible.overlord_attunement_warning"), false);
        }
        return true;
    }
}
