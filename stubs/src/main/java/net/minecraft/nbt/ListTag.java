// Stand-in for Minecraft 1.21.1's ListTag (host program, not rebuilt): tags of one type in a plain list.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> values = new ArrayList<>();
    private byte type;

    /** As on the host, a list holds one tag type; adding another type is refused. */
    public boolean add(Tag tag) {
        if (type != 0 && tag.getId() != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        }
        type = tag.getId();
        return values.add(tag);
    }

    public int size() {
        return values.size();
    }

    public byte getElementType() {
        return type;
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String getString(int index) {
        if (index < 0 || index >= values.size()) {
            return "";
        }
        Tag tag = values.get(index);
        return tag instanceof StringTag string ? string.getAsString() : tag.toString();
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        values.forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
