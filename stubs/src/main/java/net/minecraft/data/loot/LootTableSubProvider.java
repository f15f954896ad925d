// Stand-in for Minecraft 1.21.1's LootTableSubProvider (host program, not rebuilt): gives a loot table provider its tables (the stand-in takes built tables, not builders).
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface LootTableSubProvider {
    void generate(BiConsumer<ResourceKey<LootTable>, LootTable> output);
}
