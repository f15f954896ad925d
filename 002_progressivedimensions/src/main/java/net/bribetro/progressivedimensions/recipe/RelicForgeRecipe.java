/*
 * Defines a four-slot forge recipe. matches tests the relic, trophy, theme loot and shard stacks
 * of a RelicForgeRecipeInput against the four ingredients in that fixed order, and assemble hands
 * out a copy of the stored result. The family, stage and instability values play no part in
 * matching here; they are only carried for readers of the recipe and for the serializer, which
 * rebuilds instances through the constructor that takes no id.
 */
package net.bribetro.progressivedimensions.recipe;

import net.bribetro.progressivedimensions.registry.ModRecipeTypes;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public final class RelicForgeRecipe implements Recipe<RelicForgeRecipeInput> {
    /**
     * Id given by the shorter constructor, so every recipe built without an explicit id shares
     * this one location.
     */
    private static final ResourceLocation FALLBACK_ID = ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "relic_forge/generated");
    private final ResourceLocation id;
    private final Ingredient relic;
    private final Ingredient trophy;
    private final Ingredient themeLoot;
    private final Ingredient shard;
    private final ItemStack result;
    private final String family;
    private final int stage;
    private final int instability;

    public RelicForgeRecipe(ResourceLocation id, Ingredient relic, Ingredient trophy, Ingredient themeLoot, Ingredient shard, ItemStack result, String family, int stage, int instability) {
        this.id = id;
        this.relic = relic;
        this.trophy = trophy;
        this.themeLoot = themeLoot;
        this.shard = shard;
        this.result = result;
        this.family = family;
        this.stage = stage;
        this.instability = instability;
    }

    /**
     * Used by both serializer codecs; it fills in FALLBACK_ID because neither the data-file fields
     * nor the network format carry an id.
     */
    public RelicForgeRecipe(Ingredient relic, Ingredient trophy, Ingredient themeLoot, Ingredient shard, ItemStack result, String family, int stage, int instability) {
        this(FALLBACK_ID, relic, trophy, themeLoot, shard, result, family, stage, instability);
    }

    @Override
    public boolean matches(RelicForgeRecipeInput input, Level level) {
        // Each ingredient checks only the slot at the same position, so swapping two items in the
        // input makes the match fail; the level is not consulted.
        return relic.test(input.relic()) && trophy.test(input.trophy()) && themeLoot.test(input.themeLoot()) && shard.test(input.shard());
    }

    @Override
    public ItemStack assemble(RelicForgeRecipeInput input, HolderLookup.Provider provider) {
        // Returns a copy so that changes the caller makes to the crafted stack, such as its count,
        // never alter the recipe's stored result.
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Accepts any grid size, since the input is a fixed set of four named slots rather than a
        // grid.
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider provider) {
        return result.copy();
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeTypes.RELIC_FORGE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return ModRecipeTypes.RELIC_FORGE.get();
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Order matches RelicForgeRecipeInput.getItem indices 0 to 3, so list position n pairs
        // with input slot n.
        NonNullList<Ingredient> list = NonNullList.create();
        list.add(relic);
        list.add(trophy);
        list.add(themeLoot);
        list.add(shard);
        return list;
    }

    public Ingredient relic() {
        return relic;
    }

    public Ingredient trophy() {
        return trophy;
    }

    public Ingredient themeLoot() {
        return themeLoot;
    }

    public Ingredient shard() {
        return shard;
    }

    /**
     * Returns the stored stack itself, not a copy; the serializer reads it through this getter.
     */
    public ItemStack result() {
        return result;
    }

    public String family() {
        return family;
    }

    public int stage() {
        return stage;
    }

    public int instability() {
        return instability;
    }
}
