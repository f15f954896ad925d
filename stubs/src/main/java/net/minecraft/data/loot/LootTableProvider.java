// Stand-in for Minecraft 1.21.1's LootTableProvider (host program, not rebuilt): writes its sub-providers' tables to data/<ns>/loot_table/<path>.json; every required table must be among them.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> {
            Map<ResourceKey<LootTable>, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                // The game also builds each table with its parameter set and a random sequence
                // named after its id, and validates every table before writing; this stub does
                // none of that.
                entry.provider().apply(lookup).generate((key, table) -> {
                    if (tables.putIfAbsent(key, table) != null) {
                        throw new IllegalStateException("Duplicate loot table " + key.location());
                    }
                });
            }
            for (ResourceKey<LootTable> required : requiredTables) {
                if (!tables.containsKey(required)) {
                    throw new IllegalStateException("Missing built-in table: " + required.location());
                }
            }
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tables.forEach((key, table) -> writes.add(DataProvider.saveStable(output, LootTable.DIRECT_CODEC.encode(table), pathProvider.json(key.location()))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    /**
     * The game's entry also carries the tables' loot parameter set.
     */
    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider) {
    }
}
