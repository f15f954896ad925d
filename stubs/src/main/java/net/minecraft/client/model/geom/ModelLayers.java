// Stand-in for Minecraft 1.21.1's ModelLayers (host program, not rebuilt): the vanilla model layers the project's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation ZOMBIE = create("zombie", "main");
    public static final ModelLayerLocation ZOMBIE_INNER_ARMOR = create("zombie", "inner_armor");
    public static final ModelLayerLocation ZOMBIE_OUTER_ARMOR = create("zombie", "outer_armor");
    public static final ModelLayerLocation STRAY = create("stray", "main");

    private ModelLayers() {
    }

    private static ModelLayerLocation create(String model, String layer) {
        return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(model), layer);
    }
}
