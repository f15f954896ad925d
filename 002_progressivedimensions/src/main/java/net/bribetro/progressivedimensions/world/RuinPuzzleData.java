/*
 * Keeps each altar's puzzle state for a world as saved data, keyed by the altar's block
 * coordinates. Callers read and change it through the BlockPos methods. Each write calls setDirty
 * so the change gets saved. load rebuilds both maps from the "Entries" list that save writes.
 */
package net.bribetro.progressivedimensions.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;

public class RuinPuzzleData extends SavedData {
    /**
     * Progress per position key. unlock writes here too, so every unlocked key also has a progress
     * entry. That is why save can walk only this map and still keep each unlocked flag.
     */
    private final Map<String, Integer> progress = new HashMap<>();
    private final Map<String, Boolean> unlocked = new HashMap<>();

    public RuinPuzzleData() {}
    public static RuinPuzzleData create() { return new RuinPuzzleData(); }
    public static RuinPuzzleData load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        RuinPuzzleData data = new RuinPuzzleData();
        // If there is no "Entries" list, the loop runs zero times and both maps start empty.
        ListTag list = tag.getList("Entries", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            String key = entry.getString("Key");
            data.progress.put(key, entry.getInt("Progress"));
            data.unlocked.put(key, entry.getBoolean("Unlocked"));
        }
        return data;
    }

    /**
     * For example, BlockPos(10, -5, 3) becomes "10,-5,3". These are the same strings that save
     * stores under "Key".
     */
    private String key(BlockPos altarPos) { return altarPos.getX() + "," + altarPos.getY() + "," + altarPos.getZ(); }
    public int getProgress(BlockPos altarPos) { return progress.getOrDefault(key(altarPos), 0); }
    public void setProgress(BlockPos altarPos, int value) { progress.put(key(altarPos), value); setDirty(); }
    public boolean isUnlocked(BlockPos altarPos) { return unlocked.getOrDefault(key(altarPos), false); }
    /**
     * Unlocking also sets progress to 4, so getProgress returns 4 afterwards.
     */
    public void unlock(BlockPos altarPos) { unlocked.put(key(altarPos), true); progress.put(key(altarPos), 4); setDirty(); }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (Map.Entry<String, Integer> entry : progress.entrySet()) {
            CompoundTag e = new CompoundTag();
            e.putString("Key", entry.getKey());
            e.putInt("Progress", entry.getValue());
            // A key with progress but no unlocked flag is saved as false.
            e.putBoolean("Unlocked", unlocked.getOrDefault(entry.getKey(), false));
            list.add(e);
        }
        tag.put("Entries", list);
        return tag;
    }
}
