// Stand-in for Minecraft 1.21.1's DimensionDataStorage (host program, not rebuilt): a level's saved data by name; saving writes the dirty ones to tags kept in memory (the stand-in has no save files).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();
    /** The stand-in's registries are global, so the lookup handed to the data carries nothing. */
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };

    /** The data kept under the name; on first use it is read from its saved tag if there is one, else made fresh. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag tag = saved.get(name);
            data = tag != null ? factory.deserializer().apply(tag.getCompound("data"), registries) : factory.constructor().get();
            cache.put(name, data);
        }
        return (T) data;
    }

    /** Writes every dirty data to its tag ({"data": ...}) and marks it clean. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                CompoundTag file = new CompoundTag();
                file.put("data", data.save(new CompoundTag(), registries));
                saved.put(name, file);
                data.setDirty(false);
            }
        });
    }
}
