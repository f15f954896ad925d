/*
 * Draws the ember vault keeper with the stock zombie body and armor models and only its own
 * texture; size, shadow and animation stay as the parent zombie renderer sets them.
 */
package net.bribetro.progressivedimensions.client;

import net.bribetro.progressivedimensions.entity.EmberVaultKeeperEntity;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public final class EmberVaultKeeperRenderer extends AbstractZombieRenderer<EmberVaultKeeperEntity, ZombieModel<EmberVaultKeeperEntity>> {
    /**
     * Built once as a constant; every entity of this type gets the same texture, whatever its
     * state.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/ember_vault_keeper.png");

    public EmberVaultKeeperRenderer(EntityRendererProvider.Context context) {
        super(context, new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE)),
                new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_INNER_ARMOR)),
                new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_OUTER_ARMOR)));
    }

    /**
     * Takes the base Zombie type as its parameter to match the parent's signature; the argument
     * itself is ignored.
     */
    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return TEXTURE;
    }
}
