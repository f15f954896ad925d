// Stand-in for Minecraft 1.21.1's Goal (host program, not rebuilt): only what this project and the goals it uses call.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }
}
