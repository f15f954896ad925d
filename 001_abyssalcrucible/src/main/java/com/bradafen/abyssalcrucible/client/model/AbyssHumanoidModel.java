/*
 * Humanoid model using the plain vanilla humanoid mesh, plus the layer location under which its
 * layer definition is registered and baked.
 */
package com.bradafen.abyssalcrucible.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AbyssHumanoidModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("abyssalcrucible", "abyss_humanoid"), "main");

    public AbyssHumanoidModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // No cube inflation and zero Y offset give the standard humanoid shape, sampled from a
        // 64×64 texture.
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
    }
}
