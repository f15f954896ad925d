// Stand-in for Minecraft 1.21.1's SoundSource (host program, not rebuilt): only what this project calls.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, HOSTILE, BLOCKS, PLAYERS
}
