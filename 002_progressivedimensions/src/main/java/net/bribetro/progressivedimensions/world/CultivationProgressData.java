/*
 * Stores cultivation state for block positions in world saved data, keyed by each BlockPos packed
 * into a long with asLong. Six parallel maps hold progress, completed cycles, mode, focus,
 * infusion and a route flag for each position. Each mutator calls setDirty so the game later calls
 * save, which writes one compound per position found in any map and fills absent fields with
 * defaults. load rebuilds the maps from that same "entries" list.
 */
package net.bribetro.progressivedimensions.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;

public final class CultivationProgressData extends SavedData {
    /**
     * Upper bound for stored progress; addProgress clamps to it.
     */
    private static final int MAX_PROGRESS = 4096;

    private final Map<Long, Integer> progress = new HashMap<>();
    private final Map<Long, Integer> cycles = new HashMap<>();
    private final Map<Long, Integer> modes = new HashMap<>();
    private final Map<Long, Integer> focuses = new HashMap<>();
    private final Map<Long, Integer> infusions = new HashMap<>();
    private final Map<Long, Boolean> routeOpened = new HashMap<>();

    public static CultivationProgressData create() {
        return new CultivationProgressData();
    }

    public static CultivationProgressData load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        CultivationProgressData data = new CultivationProgressData();
        ListTag list = tag.getList("entries", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            long pos = entry.getLong("pos");
            data.progress.put(pos, entry.getInt("progress"));
            data.cycles.put(pos, entry.getInt("cycles"));
            data.modes.put(pos, entry.getInt("mode"));
            data.focuses.put(pos, entry.getInt("focus"));
            data.infusions.put(pos, entry.getInt("infusion"));
            // Only routeOpened is guarded by contains. The five int fields are put for every
            // entry, so a loaded position appears in all five int maps with zero for any field it
            // lacks.
            if (entry.contains("routeOpened")) {
                data.routeOpened.put(pos, entry.getBoolean("routeOpened"));
            }
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        // Takes the union of keys across all maps, so a position set in only one map, such as one
        // that has only a mode, is still written out.
        Set<Long> keys = new HashSet<>();
        keys.addAll(progress.keySet());
        keys.addAll(cycles.keySet());
        keys.addAll(modes.keySet());
        keys.addAll(focuses.keySet());
        keys.addAll(infusions.keySet());
        keys.addAll(routeOpened.keySet());

        for (Long key : keys) {
            CompoundTag entry = new CompoundTag();
            entry.putLong("pos", key);
            entry.putInt("progress", progress.getOrDefault(key, 0));
            entry.putInt("cycles", cycles.getOrDefault(key, 0));
            entry.putInt("mode", modes.getOrDefault(key, 0));
            entry.putInt("focus", focuses.getOrDefault(key, 0));
            entry.putInt("infusion", infusions.getOrDefault(key, 0));
            // Every saved entry carries routeOpened, so after a reload the contains check above
            // always finds it.
            entry.putBoolean("routeOpened", routeOpened.getOrDefault(key, false));
            list.add(entry);
        }

        tag.put("entries", list);
        return tag;
    }

    public int addProgress(BlockPos pos, int amount) {
        long key = pos.asLong();
        // Negative amounts count as zero and the result is clamped to MAX_PROGRESS. For example,
        // current 4000 plus amount 200 stores 4096, and adding -5 leaves the value unchanged.
        int next = Math.min(MAX_PROGRESS, progress.getOrDefault(key, 0) + Math.max(0, amount));
        progress.put(key, next);
        setDirty();
        return next;
    }

    public void consumeProgress(BlockPos pos, int amount) {
        long key = pos.asLong();
        int current = progress.getOrDefault(key, 0);
        int next = Math.max(0, current - Math.max(0, amount));
        // Progress that reaches zero is removed rather than stored as 0; getProgress still reports
        // 0 through getOrDefault.
        if (next == 0) {
            progress.remove(key);
        } else {
            progress.put(key, next);
        }
        // The cycle count goes up by one on every call, even when the amount is zero or there was
        // no progress to consume.
        cycles.put(key, cycles.getOrDefault(key, 0) + 1);
        setDirty();
    }

    public int getProgress(BlockPos pos) {
        return progress.getOrDefault(pos.asLong(), 0);
    }

    public int getCycles(BlockPos pos) {
        return cycles.getOrDefault(pos.asLong(), 0);
    }

    public int cycleMode(BlockPos pos) {
        long key = pos.asLong();
        // Modes wrap through 0 to 3, so mode 3 becomes 0.
        int next = (modes.getOrDefault(key, 0) + 1) % 4;
        modes.put(key, next);
        setDirty();
        return next;
    }

    public int cycleFocus(BlockPos pos) {
        long key = pos.asLong();
        // Focus wraps through 0 to 2, so focus 2 becomes 0.
        int next = (focuses.getOrDefault(key, 0) + 1) % 3;
        focuses.put(key, next);
        setDirty();
        return next;
    }

    public int getMode(BlockPos pos) {
        return modes.getOrDefault(pos.asLong(), 0);
    }

    public int getFocus(BlockPos pos) {
        return focuses.getOrDefault(pos.asLong(), 0);
    }

    public int addInfusion(BlockPos pos, int amount) {
        long key = pos.asLong();
        // The result is capped at 6. Unlike addProgress, the amount is added as given, without
        // clamping it at zero.
        int next = Math.min(6, infusions.getOrDefault(key, 0) + amount);
        infusions.put(key, next);
        setDirty();
        return next;
    }

    public int getInfusion(BlockPos pos) {
        return infusions.getOrDefault(pos.asLong(), 0);
    }

    public void setMode(BlockPos pos, int mode) {
        // floorMod keeps the stored mode in 0 to 3 even for negative input, so -1 is stored as 3
        // and 5 as 1.
        modes.put(pos.asLong(), Math.floorMod(mode, 4));
        setDirty();
    }

    public void setFocus(BlockPos pos, int focus) {
        // Same wrapping as setMode but over 0 to 2, so -1 is stored as 2.
        focuses.put(pos.asLong(), Math.floorMod(focus, 3));
        setDirty();
    }

    public boolean isRouteOpened(BlockPos pos) {
        return routeOpened.getOrDefault(pos.asLong(), false);
    }

    public void setRouteOpened(BlockPos pos, boolean opened) {
        routeOpened.put(pos.asLong(), opened);
        setDirty();
    }

    public void clearEntry(BlockPos pos) {
        long key = pos.asLong();
        boolean changed = false;
        // Uses |= rather than || so every remove runs. A short-circuit would leave the later maps
        // uncleared once one removal succeeded. The data is marked dirty only if something was
        // actually removed.
        changed |= progress.remove(key) != null;
        changed |= cycles.remove(key) != null;
        changed |= modes.remove(key) != null;
        changed |= focuses.remove(key) != null;
        changed |= infusions.remove(key) != null;
        changed |= routeOpened.remove(key) != null;
        if (changed) {
            setDirty();
        }
    }
}
