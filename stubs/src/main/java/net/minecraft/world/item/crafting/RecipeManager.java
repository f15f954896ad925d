// Stand-in for Minecraft 1.21.1's RecipeManager (host program, not rebuilt): the recipes read from data/<ns>/recipe/**.json through their serializer's codec, by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);

    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    /** Replaces the recipes with those in the files (id -> JSON); a file that does not parse is logged and skipped, as on the host. */
    public void load(Map<ResourceLocation, JsonElement> files) {
        List<RecipeHolder<?>> loaded = new ArrayList<>();
        files.forEach((id, json) -> {
            try {
                loaded.add(new RecipeHolder<>(id, fromJson(json)));
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException ex) {
                LOGGER.error("Parsing error loading recipe {}", id, ex);
            }
        });
        loaded.sort(Comparator.comparing(holder -> holder.id().toString()));
        recipes.clear();
        recipes.addAll(loaded);
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    private static Recipe<?> fromJson(JsonElement element) {
        if (!element.isJsonObject() || !element.getAsJsonObject().has("type")) {
            throw new JsonParseException("A recipe needs an object with a type: " + element);
        }
        JsonObject json = element.getAsJsonObject();
        ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getOptional(type)
                .orElseThrow(() -> new JsonParseException("Unknown recipe serializer " + type));
        // A neoforge:conditions key is not checked here; NeoForge's loader skips a recipe whose
        // conditions fail.
        return serializer.codec().decode(json);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> found = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes) {
            if (holder.value().getType() == type) {
                found.add((RecipeHolder<T>) holder);
            }
        }
        return List.copyOf(found);
    }
}
