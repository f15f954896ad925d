// Stand-in for Minecraft 1.21.1's BucketItem (host program, not rebuilt): a bucket for a fluid, which it does not keep; placing the fluid is not rebuilt.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    public BucketItem(Fluid content, Properties properties) {
        super(properties);
    }
}
