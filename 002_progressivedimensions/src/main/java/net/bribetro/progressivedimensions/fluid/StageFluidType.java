/*
 * Fluid type that keeps its own still, flowing and overlay textures, a tint and a fog color next
 * to the standard fluid properties, each returned unchanged by its getter.
 */
package net.bribetro.progressivedimensions.fluid;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;
import org.joml.Vector3f;

public class StageFluidType extends FluidType {
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final ResourceLocation overlayTexture;
    /**
     * A packed color int, returned exactly as given.
     */
    private final int tintColor;
    /**
     * The vector is kept by reference, not copied, so changing the caller's vector later also
     * changes what getFogColor returns.
     */
    private final Vector3f fogColor;

    public StageFluidType(ResourceLocation stillTexture, ResourceLocation flowingTexture, ResourceLocation overlayTexture,
                          int tintColor, Vector3f fogColor, Properties properties) {
        super(properties);
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.overlayTexture = overlayTexture;
        this.tintColor = tintColor;
        this.fogColor = fogColor;
    }

    public ResourceLocation getStillTexture() {
        return stillTexture;
    }

    public ResourceLocation getFlowingTexture() {
        return flowingTexture;
    }

    public ResourceLocation getOverlayTexture() {
        return overlayTexture;
    }

    public int getTintColor() {
        return tintColor;
    }

    public Vector3f getFogColor() {
        // Returns the same stored instance, so changes made through it reach this fluid type.
        return fogColor;
    }
}
