/*
 * Builds loot-table registry keys in the progressive_dimensions namespace under "chests/", with
 * per-theme helpers that append a fixed suffix to the theme's loot prefix.
 */
package net.bribetro.progressivedimensions.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

public final class StageLootTables {
    private StageLootTables() {
    }

    /**
     * The name becomes the path unchanged, so "abc" yields progressive_dimensions:chests/abc.
     */
    public static ResourceKey<LootTable> chest(String name) {
        return ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "chests/" + name));
    }

    public static ResourceKey<LootTable> treasure(RuinTheme theme) {
        return chest(theme.lootPrefix() + "_treasure");
    }

    public static ResourceKey<LootTable> cache(RuinTheme theme) {
        return chest(theme.lootPrefix() + "_cache");
    }

    public static ResourceKey<LootTable> cultivation(RuinTheme theme) {
        return chest(theme.lootPrefix() + "_cultivation");
    }

    /**
     * The suffix here is "_route", not "_rare".
     */
    public static ResourceKey<LootTable> rare(RuinTheme theme) {
        return chest(theme.lootPrefix() + "_route");
    }
}
