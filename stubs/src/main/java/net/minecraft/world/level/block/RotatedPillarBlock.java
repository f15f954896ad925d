// Stand-in for Minecraft 1.21.1's RotatedPillarBlock (host program, not rebuilt): a log-like block; its axis is not kept as nothing reads it.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }
}
