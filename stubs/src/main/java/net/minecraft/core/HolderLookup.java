// Stand-in for Minecraft 1.21.1's HolderLookup (host program, not rebuilt): the registry lookup handed to recipes, saved data and data providers; the stand-in's registries are global, so it carries nothing.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
