// Stand-in for Minecraft 1.21.1's MeshDefinition (host program, not rebuilt): the names of a model's parts.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public record MeshDefinition(List<String> partNames) {
}
