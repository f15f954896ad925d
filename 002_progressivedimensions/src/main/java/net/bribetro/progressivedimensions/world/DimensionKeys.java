/*
 * Builds three fixed dimension keys in the progressive_dimensions namespace, so other code can
 * look up or compare these levels without rebuilding the keys.
 */
package net.bribetro.progressivedimensions.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class DimensionKeys {
    public static final ResourceKey<Level> LUMEN_HOLLOW = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "lumen_hollow"));
    public static final ResourceKey<Level> EMBER_FAULT = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "ember_fault"));
    public static final ResourceKey<Level> FROST_RUIN = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "frost_ruin"));

    /**
     * The private constructor keeps this class a holder of constants that is never instantiated.
     */
    private DimensionKeys() {
    }
}
