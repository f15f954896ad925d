package com.bradafen.abyssalcrucible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bradafen.abyssalcrucible.block.RiftGateBlock;
import com.bradafen.abyssalcrucible.registry.ModBlocks;
import com.bradafen.abyssalcrucible.registry.ModItems;
import com.bradafen.abyssalcrucible.util.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class GateAndTravelTest {
    private final CrucibleWorld world = new CrucibleWorld();

    /**
     * Returns the newest action-bar message. It throws if none was sent.
     */
    private String lastActionBar() {
        return world.player.actionBar.get(world.player.actionBar.size() - 1).getString();
    }

    @Test
    void keyActivatesGateOnceAndOtherItemsAreRefused() {
        // A gate placed by hand in the overworld, away from any arena.
        BlockPos gate = new BlockPos(2, 64, 0);
        world.player.serverLevel().setBlockAndUpdate(gate, ModBlocks.RIFT_GATE.get().defaultBlockState());

        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STALKER_FANG.get()));
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP);
        // A wrong item is refused with a hint, and the gate stays inactive.
        assertEquals("message.abyssalcrucible.gate_needs_key", lastActionBar());
        assertFalse(world.player.serverLevel().getBlockState(gate).getValue(RiftGateBlock.ACTIVE));

        // Two keys let the test see that exactly one is consumed.
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ABYSS_KEY.get(), 2));
        assertEquals(InteractionResult.SUCCESS, Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP));
        assertTrue(world.player.serverLevel().getBlockState(gate).getValue(RiftGateBlock.ACTIVE));
        assertEquals(1, world.player.getMainHandItem().getCount());
        assertEquals("message.abyssalcrucible.gate_activated", lastActionBar());
        // An active gate emits light level 12.
        assertEquals(12, world.player.serverLevel().getBlockState(gate).getLightEmission());
    }

    @Test
    void creativeKeepsTheKey() {
        BlockPos gate = new BlockPos(2, 64, 0);
        world.player.serverLevel().setBlockAndUpdate(gate, ModBlocks.RIFT_GATE.get().defaultBlockState());
        // With instabuild on, activating the gate leaves the key in hand.
        world.player.getAbilities().instabuild = true;
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ABYSS_KEY.get()));
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP);
        assertTrue(world.player.serverLevel().getBlockState(gate).getValue(RiftGateBlock.ACTIVE));
        assertEquals(1, world.player.getMainHandItem().getCount());
    }

    @Test
    void activeGateTravelsIntoTheCrucibleAndBack() {
        BlockPos gate = new BlockPos(2, 64, 0);
        // The gate is already active, so an empty hand is enough to travel.
        world.player.serverLevel().setBlockAndUpdate(gate, ModBlocks.RIFT_GATE.get().defaultBlockState().setValue(RiftGateBlock.ACTIVE, true));
        assertEquals(InteractionResult.SUCCESS, Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP));
        assertEquals(ModDimensions.ABYSSAL_CRUCIBLE, world.player.level().dimension());
        // Arrival is at y 96, one block above the Crucible ground at 95.
        assertEquals(96.0D, world.player.getY());

        // A second active gate next to the arrival point means the return trip does not depend on
        // a built arena.
        BlockPos crucibleGate = world.player.blockPosition().offset(1, 0, 0);
        world.crucible.setBlockAndUpdate(crucibleGate, ModBlocks.RIFT_GATE.get().defaultBlockState().setValue(RiftGateBlock.ACTIVE, true));
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, crucibleGate, Direction.UP);
        assertEquals(Level.OVERWORLD, world.player.level().dimension());
        assertEquals(64.0D, world.player.getY());
    }
}
