// Stand-in for Minecraft 1.21.1's LeavesBlock (host program, not rebuilt): a leaves block; decay is not rebuilt.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) {
        super(properties);
    }
}
