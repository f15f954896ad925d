// Stand-in for Minecraft 1.21.1's DropExperienceBlock (host program, not rebuilt): a block (an ore) that holds the experience it drops when mined.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

public class DropExperienceBlock extends Block {
    private final IntProvider xpRange;

    public DropExperienceBlock(IntProvider xpRange, Properties properties) {
        super(properties);
        this.xpRange = xpRange;
    }
}
