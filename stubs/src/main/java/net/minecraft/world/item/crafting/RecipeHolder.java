// Stand-in for Minecraft 1.21.1's RecipeHolder (host program, not rebuilt): a loaded recipe with the id of its file.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/**
 * Equal here only if the recipes match too; Minecraft compares ids alone.
 */
public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
}
