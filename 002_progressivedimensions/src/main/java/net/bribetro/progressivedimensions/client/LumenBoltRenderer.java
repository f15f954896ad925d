/*
 * Draws lumen bolt projectiles through the shared BaseProjectileRenderer, supplying only a texture
 * path and a float setting.
 */
package net.bribetro.progressivedimensions.client;

import net.bribetro.progressivedimensions.entity.LumenBoltEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class LumenBoltRenderer extends BaseProjectileRenderer<LumenBoltEntity> {
    public LumenBoltRenderer(EntityRendererProvider.Context context) {
        // The 0.45F goes to the base renderer, smaller than the frost shard's 0.5F.
        super(context, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/projectile/lumen_bolt.png"), 0.45F);
    }
}
