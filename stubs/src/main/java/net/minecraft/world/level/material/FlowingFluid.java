// Stand-in for Minecraft 1.21.1's FlowingFluid (host program, not rebuilt): a fluid with a source and a flowing form; spreading is not rebuilt.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
}
