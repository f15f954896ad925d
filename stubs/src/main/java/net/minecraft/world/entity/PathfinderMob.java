// Stand-in for Minecraft 1.21.1's PathfinderMob (host program, not rebuilt): pathfinding is not rebuilt.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
