// Stand-in for Minecraft 1.21.1's SavedData (host program, not rebuilt): data a level keeps under a name; writing it out is not modelled.
package net.minecraft.world.level.saveddata;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag save(CompoundTag tag, HolderLookup.Provider registries);

    /** On the host this marks the data to be written out with the level; the stand-in writes nothing. */
    public void setDirty() {
    }

    /** How to make the data fresh and how to read it back from its saved tag. */
    public record Factory<T extends SavedData>(Supplier<T> constructor, BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer) {
    }
}
