/*
 * Looks up relic forge recipes from the server's recipe manager. findFirstMatch wraps four item
 * stacks in a recipe input and tests each registered recipe against it.
 */
package net.bribetro.progressivedimensions.world;

import java.util.List;

import net.bribetro.progressivedimensions.recipe.RelicForgeRecipe;
import net.bribetro.progressivedimensions.recipe.RelicForgeRecipeInput;
import net.bribetro.progressivedimensions.registry.ModRecipeTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;

public final class RelicForgeHelper {
    private RelicForgeHelper() {
    }

    public static boolean tryUseForge(ServerLevel level, BlockPos pos, Block block, ItemStack held, ServerPlayer player) {
        return false;
    }

    /**
     * Returns every recipe registered under the relic forge recipe type.
     */
    public static List<RecipeHolder<RelicForgeRecipe>> getRecipes(ServerLevel level) {
        return level.getRecipeManager().getAllRecipesFor(ModRecipeTypes.RELIC_FORGE.get());
    }

    /**
     * The stacks go into the input in relic, trophy, theme loot, shard order. The first recipe
     * whose matches accepts them wins, in the manager's listing order. Returns null when nothing
     * matches, so callers must check for it.
     */
    public static RelicForgeRecipe findFirstMatch(ServerLevel level, ItemStack relic, ItemStack trophy, ItemStack themeLoot, ItemStack shard) {
        RelicForgeRecipeInput input = new RelicForgeRecipeInput(relic, trophy, themeLoot, shard);
        return getRecipes(level).stream()
                .map(RecipeHolder::value)
                .filter(recipe -> recipe.matches(input, level))
                .findFirst()
                .orElse(null);
    }
}
