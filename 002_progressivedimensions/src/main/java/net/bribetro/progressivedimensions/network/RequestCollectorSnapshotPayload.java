/*
 * Defines a field-less custom payload that acts purely as a request signal. The unit codec writes
 * no bytes. On decode it returns the single instance created when the class loads, so every
 * received request is that same object.
 */
package net.bribetro.progressivedimensions.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestCollectorSnapshotPayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestCollectorSnapshotPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "request_collector_snapshot"));

    public static final StreamCodec<ByteBuf, RequestCollectorSnapshotPayload> STREAM_CODEC = StreamCodec.unit(new RequestCollectorSnapshotPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
