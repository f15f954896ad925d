// Stand-in for Minecraft 1.21.1's EntityDataSerializer (host program, not rebuilt): names the kind of a synched value; no wire format is rebuilt.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
