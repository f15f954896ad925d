// Stand-in for Minecraft 1.21.1's RecipeProvider (host program, not rebuilt): writes each recipe the mod builds to data/<ns>/recipe/<path>.json through its serializer's codec, with its "type".
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> {
            Set<ResourceLocation> ids = new HashSet<>();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            buildRecipes((id, recipe, advancement) -> {
                if (!ids.add(id)) {
                    throw new IllegalStateException("Duplicate recipe " + id);
                }
                writes.add(DataProvider.saveStable(output, toJson(recipe), recipePathProvider.json(id)));
                if (advancement != null) {
                    writes.add(DataProvider.saveStable(output, advancement.value().toJson(), advancementPathProvider.json(advancement.id())));
                }
            });
            // Only each recipe and the advancement handed with it are written; Minecraft's
            // provider also writes the root recipe advancement that unlock advancements hang from.
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> JsonObject toJson(T recipe) {
        RecipeSerializer<T> serializer = (RecipeSerializer<T>) recipe.getSerializer();
        ResourceLocation type = BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer);
        if (type == null) {
            throw new IllegalStateException("Unregistered recipe serializer " + serializer);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        serializer.codec().encode(recipe, json);
        return json;
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
