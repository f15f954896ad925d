// Stand-in for Minecraft 1.21.1's Fluid (host program, not rebuilt): a registered fluid; its bucket and whether it is a source are not modelled.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

public abstract class Fluid {
    @Override
    public String toString() {
        return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}";
    }
}
