/*
 * Registers the relic forge recipe type and its serializer in two separate vanilla registries.
 * Both use the path "relic_forge". That is allowed because each registry keeps its own set of
 * keys.
 */
package net.bribetro.progressivedimensions.registry;

import net.bribetro.progressivedimensions.recipe.RelicForgeRecipe;
import net.bribetro.progressivedimensions.recipe.RelicForgeRecipeSerializer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the mod's custom {@link RecipeType} and its serializer for
 * {@link RelicForgeRecipe}.
 */
public final class ModRecipeTypes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "progressive_dimensions");

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "progressive_dimensions");

    /**
     * RecipeType.simple gives a type identified by the given location. That location is written
     * out by hand and must match the register namespace and the "relic_forge" path.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<RelicForgeRecipe>> RELIC_FORGE =
            RECIPE_TYPES.register("relic_forge", () -> RecipeType.simple(
                    ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "relic_forge")));

    /**
     * The constructor reference acts as the supplier, so a new serializer is created once when the
     * register fires.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<RelicForgeRecipe>> RELIC_FORGE_SERIALIZER =
            RECIPE_SERIALIZERS.register("relic_forge", RelicForgeRecipeSerializer::new);

    private ModRecipeTypes() {
    }

    /**
     * Register the recipe types and their serializers with the mod event bus.
     */
    public static void register(IEventBus bus) {
        // The order of the two calls does not matter, because each register listens for its own
        // registry event.
        RECIPE_TYPES.register(bus);
        RECIPE_SERIALIZERS.register(bus);
    }
}
