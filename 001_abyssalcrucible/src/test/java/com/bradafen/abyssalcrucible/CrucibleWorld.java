package com.bradafen.abyssalcrucible;

import com.bradafen.abyssalcrucible.registry.ModBlocks;
import com.bradafen.abyssalcrucible.util.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import standin.Launcher;

/** Test helper: a started host with one player, and the arena the mod builds as that player explores region 0, 0 of the Crucible. */
final class CrucibleWorld {
    final ServerPlayer player;
    final ServerLevel crucible;

    /**
     * JUnit makes one instance per test method, so every test gets a freshly started
     * dedicated-server host and player.
     */
    CrucibleWorld() {
        Launcher.start(Dist.DEDICATED_SERVER);
        player = Launcher.addPlayer("Tester", 4);
        crucible = player.server.getLevel(ModDimensions.ABYSSAL_CRUCIBLE);
    }

    /** Walks the player over the region, 160 ticks a stop, and returns the rift gate of the arena it built (the crucible's ground is at y 95). */
    BlockPos exploreForArena() {
        // Nine stops 170 blocks apart cover the 640-block region, at 160 ticks each.
        for (int x : new int[] {150, 320, 490}) {
            for (int z : new int[] {150, 320, 490}) {
                player.teleportTo(crucible, x + 0.5D, 96.0D, z + 0.5D, 0.0F, 0.0F);
                Launcher.tick(160);
            }
        }
        // The gate is searched for only at y 96, one block above the ground at 95.
        for (int x = 0; x < 640; x++) {
            for (int z = 0; z < 640; z++) {
                BlockPos pos = new BlockPos(x, 96, z);
                if (crucible.getBlockState(pos).is(ModBlocks.RIFT_GATE.get())) {
                    return pos;
                }
            }
        }
        throw new AssertionError("no arena was built");
    }
}
