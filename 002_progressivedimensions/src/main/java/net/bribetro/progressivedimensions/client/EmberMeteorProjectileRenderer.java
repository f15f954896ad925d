/*
 * Renders the ember meteor projectile by giving the shared projectile base class a fixed texture
 * path and the float 0.7f; that base class does all the drawing.
 */
package net.bribetro.progressivedimensions.client;

import net.bribetro.progressivedimensions.entity.EmberMeteorEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class EmberMeteorProjectileRenderer extends BaseProjectileRenderer<EmberMeteorEntity> {
    public EmberMeteorProjectileRenderer(EntityRendererProvider.Context context) {
        super(context, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/projectile/ember_meteor.png"), 0.7f);
    }
}
