// Stand-in for Minecraft 1.21.1's Fluid (host program, not rebuilt): a registered fluid and the bucket that carries it.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public abstract class Fluid {
    public abstract Item getBucket();

    public abstract boolean isSource();

    @Override
    public String toString() {
        return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}";
    }
}
