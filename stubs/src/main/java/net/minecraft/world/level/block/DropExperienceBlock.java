// Stand-in for Minecraft 1.21.1's DropExperienceBlock (host program, not rebuilt): a block (an ore) that drops experience when mined; the experience is not modelled.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(IntProvider xpRange, Properties properties) {
        super(properties);
    }
}
