// Stand-in for Apotheosis's AffixHelper (another mod, not rebuilt): whether a stack carries affixes, kept per stack.
package dev.shadowsoffire.apotheosis.affix;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public final class AffixHelper {
    private static final Set<ItemStack> AFFIXED = Collections.newSetFromMap(new WeakHashMap<>());

    private AffixHelper() {
    }

    public static boolean hasAffixes(ItemStack stack) {
        return AFFIXED.contains(stack);
    }

    /** Stand-in: only a test's own call marks a stack affixed. */
    public static void setAffixed(ItemStack stack) {
        AFFIXED.add(stack);
    }
}
