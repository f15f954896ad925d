// Stand-in for Minecraft 1.21.1's AdvancementHolder (host program, not rebuilt): an advancement with its id.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
}
