/*
 * Loot table provider that passes the vanilla base an empty set of required table ids and an empty
 * list of sub-provider entries, so no table generator is attached here.
 */
package net.bribetro.progressivedimensions.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;

public final class PdimChestLootProvider extends LootTableProvider {
    public PdimChestLootProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, Set.of(), List.of(), lookupProvider);
    }
}
