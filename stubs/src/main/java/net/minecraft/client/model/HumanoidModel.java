// Stand-in for Minecraft 1.21.1's HumanoidModel (host program, not rebuilt): the humanoid parts, looked up from the baked root.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    private static final List<String> PARTS = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");

    public HumanoidModel(ModelPart root) {
        PARTS.forEach(root::getChild);
    }

    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition(PARTS);
    }
}
