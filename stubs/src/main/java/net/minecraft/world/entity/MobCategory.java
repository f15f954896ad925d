// Stand-in for Minecraft 1.21.1's MobCategory (host program, not rebuilt).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, MISC
}
