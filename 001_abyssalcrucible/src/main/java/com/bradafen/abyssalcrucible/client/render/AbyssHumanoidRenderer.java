/*
 * Draws any Monster with the shared humanoid model baked from AbyssHumanoidModel.LAYER. Each
 * renderer instance always returns one fixed texture, whatever the entity's state.
 */
package com.bradafen.abyssalcrucible.client.render;

import com.bradafen.abyssalcrucible.client.model.AbyssHumanoidModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;

public class AbyssHumanoidRenderer<T extends Monster> extends HumanoidMobRenderer<T, AbyssHumanoidModel<T>> {
    private final ResourceLocation texture;

    public AbyssHumanoidRenderer(EntityRendererProvider.Context context, ResourceLocation texture, float shadowRadius) {
        // bakeLayer needs the layer definition registered in the client layer event.
        super(context, new AbyssHumanoidModel<>(context.bakeLayer(AbyssHumanoidModel.LAYER)), shadowRadius);
        this.texture = texture;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return texture;
    }
}
