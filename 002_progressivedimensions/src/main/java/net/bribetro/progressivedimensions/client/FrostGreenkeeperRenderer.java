/*
 * Renders a Stray-type entity with all of StrayRenderer's model and animation, swapping only the
 * texture for the frost_greenkeeper image in the progressive_dimensions namespace.
 */
package net.bribetro.progressivedimensions.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.StrayRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Stray;

public final class FrostGreenkeeperRenderer extends StrayRenderer {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/frost_greenkeeper.png");

    public FrostGreenkeeperRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Stray entity) {
        // The same texture is returned whatever the entity's state.
        return TEXTURE;
    }
}
