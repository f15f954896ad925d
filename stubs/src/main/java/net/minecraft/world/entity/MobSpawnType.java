// Stand-in for Minecraft 1.21.1's MobSpawnType (host program, not rebuilt).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, REINFORCEMENT, COMMAND, MOB_SUMMONED, EVENT
}
