// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf (host program, not rebuilt): the buffer that payloads, menus and recipes are written to; registry entries go by their id.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
