/*
 * Draws frost shard projectiles through the shared BaseProjectileRenderer, supplying only a
 * texture path and a float setting.
 */
package net.bribetro.progressivedimensions.client;

import net.bribetro.progressivedimensions.entity.FrostShardProjectileEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class FrostShardProjectileRenderer extends BaseProjectileRenderer<FrostShardProjectileEntity> {
    public FrostShardProjectileRenderer(EntityRendererProvider.Context context) {
        // The 0.5F is handed to the base renderer, a bit larger than the lumen bolt's 0.45F.
        super(context, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/projectile/frost_shard.png"), 0.5F);
    }
}
