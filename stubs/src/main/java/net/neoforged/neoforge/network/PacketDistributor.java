// Stand-in for NeoForge 21.1's PacketDistributor (host program, not rebuilt): sends a payload to the other side, where it is decoded and handled (see standin.Network).
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Network;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Network.sendToServer(payload);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Network.sendToPlayer(player, payload);
    }
}
