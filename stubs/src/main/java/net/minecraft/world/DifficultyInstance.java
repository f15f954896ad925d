// Stand-in for Minecraft 1.21.1's DifficultyInstance (host program, not rebuilt): the local difficulty handed to a spawning mob; nothing of it is read here.
package net.minecraft.world;

public class DifficultyInstance {
}
