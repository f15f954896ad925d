// Stand-in for Minecraft 1.21.1's TooltipFlag (host program, not rebuilt): whether a tooltip shows its advanced lines.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default NORMAL = new Default(false);

    record Default(boolean advanced) implements TooltipFlag {
    }
}
