// Stand-in for Minecraft 1.21.1's Tag (host program, not rebuilt): the type ids the project names, each tag's id and copy.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    Tag copy();

    byte getId();
}
