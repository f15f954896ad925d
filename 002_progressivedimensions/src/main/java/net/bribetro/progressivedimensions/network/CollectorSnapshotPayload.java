/*
 * Carries a collector's position, ten integer readings and two flags as a custom network payload.
 * Its components match ClientCollectorSyncState.Snapshot one for one, in the same order. The codec
 * is written by hand, so the byte layout depends on the encoder and decoder lambdas listing every
 * field identically.
 */
package net.bribetro.progressivedimensions.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CollectorSnapshotPayload(
        BlockPos pos,
        int stage,
        int mode,
        int focus,
        int infusion,
        int progress,
        int cycles,
        int growbeds,
        int relays,
        int plants,
        int chests,
        boolean fluid,
        boolean routeOpen
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<CollectorSnapshotPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "collector_snapshot"));

    /**
     * The decoder relies on Java evaluating constructor arguments from left to right. Each decode
     * call therefore consumes the next field from the buffer in exactly the order the encoder
     * wrote them.
     */
    public static final StreamCodec<ByteBuf, CollectorSnapshotPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                BlockPos.STREAM_CODEC.encode(buf, payload.pos());
                // Ten VarInts follow the position. A reading of 300 needs nine bits and so takes
                // two bytes, while a negative reading takes five.
                ByteBufCodecs.VAR_INT.encode(buf, payload.stage());
                ByteBufCodecs.VAR_INT.encode(buf, payload.mode());
                ByteBufCodecs.VAR_INT.encode(buf, payload.focus());
                ByteBufCodecs.VAR_INT.encode(buf, payload.infusion());
                ByteBufCodecs.VAR_INT.encode(buf, payload.progress());
                ByteBufCodecs.VAR_INT.encode(buf, payload.cycles());
                ByteBufCodecs.VAR_INT.encode(buf, payload.growbeds());
                ByteBufCodecs.VAR_INT.encode(buf, payload.relays());
                ByteBufCodecs.VAR_INT.encode(buf, payload.plants());
                ByteBufCodecs.VAR_INT.encode(buf, payload.chests());
                // The two flags are written last, as single bytes. Any new field must be inserted
                // at the same position in both this encoder and the decoder below, or every later
                // field is misread.
                ByteBufCodecs.BOOL.encode(buf, payload.fluid());
                ByteBufCodecs.BOOL.encode(buf, payload.routeOpen());
            },
        buf -> new CollectorSnapshotPayload(
                    BlockPos.STREAM_CODEC.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.BOOL.decode(buf),
                    ByteBufCodecs.BOOL.decode(buf)
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
