// Stand-in for Minecraft 1.21.1's EntityDataAccessor (host program, not rebuilt): the id and serializer of one synched entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
