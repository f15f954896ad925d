/*
 * Draws the ember tyrant as an enlarged zombie. It uses the stock zombie body and armor models
 * with its own texture, and it widens the shadow and applies a uniform 1.24 scale before the model
 * is drawn.
 */
package net.bribetro.progressivedimensions.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.bribetro.progressivedimensions.entity.EmberTyrantEntity;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class EmberTyrantRenderer extends AbstractZombieRenderer<EmberTyrantEntity, ZombieModel<EmberTyrantEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/ember_tyrant.png");

    public EmberTyrantRenderer(EntityRendererProvider.Context context) {
        super(context, new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE)),
                new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_INNER_ARMOR)),
                new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_OUTER_ARMOR)));
        // Set after the super call so it replaces the shadow radius that the parent constructor
        // assigns.
        this.shadowRadius = 0.70F;
    }

    @Override
    public ResourceLocation getTextureLocation(EmberTyrantEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void scale(EmberTyrantEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales all three axes equally, so proportions stay the same; for example, a part one
        // block tall is drawn 1.24 blocks tall.
        poseStack.scale(1.24F, 1.24F, 1.24F);
    }
}
