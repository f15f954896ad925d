/*
 * Writes the relic forge recipes as data: buildRecipes calls the private add helper once per
 * recipe, and add wraps four ingredients, a result stack, a family name, a stage and an
 * instability value in a RelicForgeRecipe. Each recipe is keyed under
 * progressive_dimensions:relic_forge/ followed by its id, and the recipe object carries that same
 * id.
 */
package net.bribetro.progressivedimensions.datagen;

import java.util.concurrent.CompletableFuture;

import net.bribetro.progressivedimensions.recipe.RelicForgeRecipe;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class PdimRelicForgeRecipeProvider extends RecipeProvider {
    public PdimRelicForgeRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider) {
        super(output, provider);
    }

    /**
     * The nine rows form three groups of three: lumen prism, archive crest and lumen shard at
     * stage 1; ember reactor, crucible heart and ember shard at stage 2; frost orb, observatory
     * star and frost shard at stage 3. Within a group only the loot ingredient, result, family and
     * instability change, and instability runs 1, 1, 2 in the first group and 2, 2, 3 in the other
     * two.
     */
    @Override
    protected void buildRecipes(RecipeOutput output) {
        // Traced through add, this row becomes progressive_dimensions:relic_forge/archive_stave,
        // needs a lumen prism, archive crest, archive page and lumen shard, and gives one archive
        // stave in family archive at stage 1 with instability 1.
        add(output, "archive_stave", Ingredient.of(ModItems.LUMEN_PRISM.get()), Ingredient.of(ModItems.ARCHIVE_CREST.get()), Ingredient.of(ModItems.ARCHIVE_PAGE.get()), Ingredient.of(ModItems.LUMEN_SHARD.get()), new ItemStack(ModItems.ARCHIVE_STAVE.get()), "archive", 1, 1);
        add(output, "grove_mantle", Ingredient.of(ModItems.LUMEN_PRISM.get()), Ingredient.of(ModItems.ARCHIVE_CREST.get()), Ingredient.of(ModItems.GROVE_TENDRIL.get()), Ingredient.of(ModItems.LUMEN_SHARD.get()), new ItemStack(ModItems.GROVE_MANTLE.get()), "grove", 1, 1);
        add(output, "forged_hammer", Ingredient.of(ModItems.LUMEN_PRISM.get()), Ingredient.of(ModItems.ARCHIVE_CREST.get()), Ingredient.of(ModItems.FORGED_PLATE.get()), Ingredient.of(ModItems.LUMEN_SHARD.get()), new ItemStack(ModItems.FORGED_HAMMER.get()), "forge", 1, 2);
        add(output, "vault_breaker", Ingredient.of(ModItems.EMBER_REACTOR.get()), Ingredient.of(ModItems.CRUCIBLE_HEART.get()), Ingredient.of(ModItems.VAULT_NUGGET.get()), Ingredient.of(ModItems.EMBER_SHARD.get()), new ItemStack(ModItems.VAULT_BREAKER.get()), "vault", 2, 2);
        add(output, "hive_hood", Ingredient.of(ModItems.EMBER_REACTOR.get()), Ingredient.of(ModItems.CRUCIBLE_HEART.get()), Ingredient.of(ModItems.HIVE_WAX.get()), Ingredient.of(ModItems.EMBER_SHARD.get()), new ItemStack(ModItems.HIVE_HOOD.get()), "hive", 2, 2);
        add(output, "crucible_blade", Ingredient.of(ModItems.EMBER_REACTOR.get()), Ingredient.of(ModItems.CRUCIBLE_HEART.get()), Ingredient.of(ModItems.CRUCIBLE_CLINKER.get()), Ingredient.of(ModItems.EMBER_SHARD.get()), new ItemStack(ModItems.CRUCIBLE_BLADE.get()), "crucible", 2, 3);
        add(output, "reliquary_greaves", Ingredient.of(ModItems.FROST_ORB.get()), Ingredient.of(ModItems.OBSERVATORY_STAR.get()), Ingredient.of(ModItems.RELIQUARY_DUST.get()), Ingredient.of(ModItems.FROST_SHARD.get()), new ItemStack(ModItems.RELIQUARY_GREAVES.get()), "reliquary", 3, 2);
        add(output, "greenhouse_boots", Ingredient.of(ModItems.FROST_ORB.get()), Ingredient.of(ModItems.OBSERVATORY_STAR.get()), Ingredient.of(ModItems.GREENHOUSE_POD.get()), Ingredient.of(ModItems.FROST_SHARD.get()), new ItemStack(ModItems.GREENHOUSE_BOOTS.get()), "greenhouse", 3, 2);
        add(output, "observatory_crown", Ingredient.of(ModItems.FROST_ORB.get()), Ingredient.of(ModItems.OBSERVATORY_STAR.get()), Ingredient.of(ModItems.OBSERVATORY_LENS.get()), Ingredient.of(ModItems.FROST_SHARD.get()), new ItemStack(ModItems.OBSERVATORY_CROWN.get()), "observatory", 3, 3);
    }

    /**
     * The id string goes into both the output key and the recipe's own id, so the two always
     * match. Stage and instability are stored as given, with no range check.
     */
    private void add(RecipeOutput output, String id, Ingredient relic, Ingredient trophy, Ingredient loot, Ingredient shard, ItemStack result, String family, int stage, int instability) {
        // A null advancement means no recipe-unlock advancement is generated alongside the recipe.
        output.accept(
                ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "relic_forge/" + id),
                new RelicForgeRecipe(ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "relic_forge/" + id), relic, trophy, loot, shard, result, family, stage, instability),
                null
        );
    }
}
