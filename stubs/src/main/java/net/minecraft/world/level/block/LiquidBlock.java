// Stand-in for Minecraft 1.21.1's LiquidBlock (host program, not rebuilt): the block of a flowing fluid; its states answer liquid(). Flowing is not rebuilt.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FlowingFluid;

public class LiquidBlock extends Block {
    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties.liquid());
    }
}
