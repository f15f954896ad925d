// Stand-in for Minecraft 1.21.1's TextureAtlasSprite (host program, not rebuilt): a named sprite on the particle atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
