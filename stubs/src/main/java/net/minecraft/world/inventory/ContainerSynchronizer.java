// Stand-in for Minecraft 1.21.1's ContainerSynchronizer (host program, not rebuilt): where a server menu's changed slots and data values go.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);

    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
