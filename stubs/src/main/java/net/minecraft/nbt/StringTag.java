// Stand-in for Minecraft 1.21.1's StringTag (host program, not rebuilt): one string value.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    public String getAsString() {
        return value;
    }

    @Override
    public StringTag copy() {
        return this;
    }

    @Override
    public byte getId() {
        return TAG_STRING;
    }

    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
