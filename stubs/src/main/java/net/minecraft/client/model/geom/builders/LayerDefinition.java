// Stand-in for Minecraft 1.21.1's LayerDefinition (host program, not rebuilt): a mesh and its texture size.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    public ModelPart bakeRoot() {
        Map<String, ModelPart> children = new LinkedHashMap<>();
        mesh.partNames().forEach(name -> children.put(name, new ModelPart(Map.of())));
        return new ModelPart(children);
    }
}
