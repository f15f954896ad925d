// Stand-in for Minecraft 1.21.1's ChatFormatting (host program, not rebuilt): only the formats this project names.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA, RED, AQUA, BLUE, DARK_GRAY, GOLD, GRAY, GREEN, LIGHT_PURPLE
}
