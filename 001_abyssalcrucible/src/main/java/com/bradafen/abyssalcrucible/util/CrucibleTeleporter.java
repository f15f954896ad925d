/*
 * Moves a player between the overworld and the Crucible dimension, keeping X, Z and rotation and
 * choosing only a new height.
 */
package com.bradafen.abyssalcrucible.util;

import com.bradafen.abyssalcrucible.config.ModConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public final class CrucibleTeleporter {
    private CrucibleTeleporter() {
    }

    // Into the Crucible at the configured spawn height; from the Crucible back onto the overworld surface
    public static void teleport(ServerPlayer player) {
        // The direction is decided by the player's current dimension. From any dimension other
        // than the Crucible, the player goes into the Crucible.
        boolean leaving = player.level().dimension().equals(ModDimensions.ABYSSAL_CRUCIBLE);
        ServerLevel target = player.server.getLevel(leaving ? Level.OVERWORLD : ModDimensions.ABYSSAL_CRUCIBLE);
        // getLevel returns null when the server has no such level, and in that case the player
        // stays where they are.
        if (target == null) {
            return;
        }
        double x = player.getX();
        double z = player.getZ();
        // Loads the destination chunk before the heightmap is read. >> 4 turns block coordinates
        // into chunk coordinates, e.g. x = -17.3 floors to -18 and lands in chunk -2.
        target.getChunk(Mth.floor(x) >> 4, Mth.floor(z) >> 4);
        // When leaving, the player lands on the highest motion-blocking non-leaf block at that
        // column. When entering, a fixed configured Y is used whatever the terrain is.
        double y = leaving
                ? target.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.floor(x), Mth.floor(z))
                : ModConfig.abyssSpawnY();
        player.teleportTo(target, x, y, z, player.getYRot(), player.getXRot());
    }
}
