/*
 * Draws the observatory eye mini-boss with the vanilla zombie body and armor models, reusing
 * AbstractZombieRenderer's drawing while fixing the texture, widening the shadow and enlarging the
 * model uniformly.
 */
package net.bribetro.progressivedimensions.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.bribetro.progressivedimensions.entity.ObservatoryEyeMiniBossEntity;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class ObservatoryEyeMiniBossRenderer extends AbstractZombieRenderer<ObservatoryEyeMiniBossEntity, ZombieModel<ObservatoryEyeMiniBossEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/observatory_eye_miniboss.png");

    public ObservatoryEyeMiniBossRenderer(EntityRendererProvider.Context context) {
        // Body, inner armor and outer armor models are baked from the vanilla zombie layers in the
        // order the parent constructor takes them.
        super(context, new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_INNER_ARMOR)), new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_OUTER_ARMOR)));
        // Set after super so this value replaces whatever shadow radius the parent assigned.
        this.shadowRadius = 0.7F;
    }

    @Override
    public ResourceLocation getTextureLocation(ObservatoryEyeMiniBossEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void scale(ObservatoryEyeMiniBossEntity entity, PoseStack poseStack, float partialTick) {
        // Equal factors on all three axes draw the model 15% larger with no stretching.
        poseStack.scale(1.15F, 1.15F, 1.15F);
    }
}
