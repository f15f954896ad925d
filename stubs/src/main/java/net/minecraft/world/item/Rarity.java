// Stand-in for Minecraft 1.21.1's Rarity (host program, not rebuilt): an item's rarity.
package net.minecraft.world.item;

public enum Rarity {
    UNCOMMON, RARE, EPIC
}
