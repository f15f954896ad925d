// Stand-in for Minecraft 1.21.1's BucketItem (host program, not rebuilt): a bucket holding its fluid; placing the fluid is not rebuilt.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    public Fluid getFluid() {
        return content;
    }
}
