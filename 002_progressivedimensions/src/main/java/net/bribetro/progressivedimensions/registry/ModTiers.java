/*
 * Defines three tool tiers, each a SimpleTier giving the tag of blocks it cannot drop, durability,
 * mining speed, attack bonus, enchantability and a repair shard.
 */
package net.bribetro.progressivedimensions.registry;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public final class ModTiers {
    public static final Tier LUMEN_TIER = new SimpleTier(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 512, 7.5F, 2.5F, 18,
            () -> Ingredient.of(ModItems.LUMEN_SHARD.get()));

    public static final Tier EMBER_TIER = new SimpleTier(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 768, 8.5F, 3.5F, 20,
            () -> Ingredient.of(ModItems.EMBER_SHARD.get()));

    /**
     * Same block tag as EMBER_TIER but higher numbers.
     */
    public static final Tier FROST_TIER = new SimpleTier(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1100, 9.5F, 4.5F, 24,
            () -> Ingredient.of(ModItems.FROST_SHARD.get()));

    private ModTiers() {
    }
}
