// Stand-in for Minecraft 1.21.1's LevelReader (host program, not rebuilt): the read view of a level, as a type.
package net.minecraft.world.level;

public interface LevelReader {
}
