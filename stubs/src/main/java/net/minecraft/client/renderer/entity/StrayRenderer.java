// Stand-in for Minecraft 1.21.1's StrayRenderer (host program, not rebuilt): the stray's humanoid model and texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Stray;

public class StrayRenderer extends HumanoidMobRenderer<Stray, HumanoidModel<Stray>> {
    private static final ResourceLocation STRAY_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/skeleton/stray.png");

    public StrayRenderer(EntityRendererProvider.Context context) {
        // Unlike the game's renderer, no outer clothing layer is added over the stray here.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.STRAY)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(Stray entity) {
        return STRAY_LOCATION;
    }
}
