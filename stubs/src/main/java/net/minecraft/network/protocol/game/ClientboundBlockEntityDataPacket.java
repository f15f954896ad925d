// Stand-in for Minecraft 1.21.1's ClientboundBlockEntityDataPacket (host program, not rebuilt): a block entity's position and update tag, as sent to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientboundBlockEntityDataPacket {
    /** The stand-in's registries are global, so the lookup handed to the block entity carries nothing. */
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };

    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getUpdateTag(REGISTRIES));
    }

    public BlockPos getPos() {
        return pos;
    }
}
