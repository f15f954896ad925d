/*
 * Carries the four stacks offered to the forge and exposes them by index, 0 relic through 3 shard,
 * matching the order of RelicForgeRecipe's ingredients.
 */
package net.bribetro.progressivedimensions.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record RelicForgeRecipeInput(ItemStack relic, ItemStack trophy, ItemStack themeLoot, ItemStack shard) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return switch (index) {
            case 0 -> relic;
            case 1 -> trophy;
            case 2 -> themeLoot;
            case 3 -> shard;
            // Indices outside 0 to 3 yield the empty stack instead of throwing.
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public int size() {
        return 4;
    }

    public static RelicForgeRecipeInput empty() {
        // All four slots hold the empty stack, for callers that need an input with nothing in it.
        return new RelicForgeRecipeInput(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);
    }
}
