// Stand-in for Apotheosis's SocketHelper (another mod, not rebuilt): the gems socketed in a stack, kept per stack.
package dev.shadowsoffire.apotheosis.socket;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public final class SocketHelper {
    private static final Map<ItemStack, SocketedGems> GEMS = new WeakHashMap<>();

    private SocketHelper() {
    }

    public static SocketedGems getGems(ItemStack stack) {
        return GEMS.getOrDefault(stack, SocketedGems.EMPTY);
    }

    /** Stand-in: only a test's own call gives a stack its gems. */
    public static void setGems(ItemStack stack, SocketedGems gems) {
        GEMS.put(stack, gems);
    }
}
