/*
 * Records which ruin reward chests have been opened, as a set of coordinate strings saved under
 * "Opened". markOpened is the only way to add a position. load restores the set from the list that
 * save writes.
 */
package net.bribetro.progressivedimensions.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 遺跡の報酬箱は位置キーで開封済み判定する。
 */
public final class RuinRewardData extends SavedData {
    private final Set<String> opened = new HashSet<>();

    public static RuinRewardData create() { return new RuinRewardData(); }

    public static RuinRewardData load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        RuinRewardData data = create();
        ListTag list = tag.getList("Opened", Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) data.opened.add(list.getString(i));
        return data;
    }

    /**
     * For example, BlockPos(10, -5, 3) gives "10,-5,3". Equal positions give equal strings, so the
     * set treats a second open as a duplicate.
     */
    private static String key(BlockPos pos) { return pos.getX() + "," + pos.getY() + "," + pos.getZ(); }

    /** 初回開封だけtrue。 */
    public boolean markOpened(BlockPos pos) {
        // Set.add returns false when the key is already present, so a repeat open returns false
        // and does not mark the data dirty.
        if (!opened.add(key(pos))) return false;
        setDirty();
        return true;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (String value : opened) list.add(StringTag.valueOf(value));
        tag.put("Opened", list);
        return tag;
    }
}
