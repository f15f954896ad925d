/*
 * Carries a block position and two integer settings, mode and focus, as a custom network payload
 * identified by a namespaced type key. The codec writes and reads the three fields in
 * record-component order, so both ends must agree on that order.
 */
package net.bribetro.progressivedimensions.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ApplyCollectorSettingsPayload(BlockPos pos, int mode, int focus) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ApplyCollectorSettingsPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "apply_collector_settings"));

    /**
     * Position first, then mode and focus as variable-length ints, rebuilt through the canonical
     * constructor. Values from 0 to 127 take one byte each, but any negative value takes five.
     */
    public static final StreamCodec<ByteBuf, ApplyCollectorSettingsPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            ApplyCollectorSettingsPayload::pos,
            ByteBufCodecs.VAR_INT,
            ApplyCollectorSettingsPayload::mode,
            ByteBufCodecs.VAR_INT,
            ApplyCollectorSettingsPayload::focus,
            ApplyCollectorSettingsPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
