// Stand-in for Minecraft 1.21.1's Tag (host program, not rebuilt): only what this project calls.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
