/*
 * Holds the resource key for the Crucible dimension, used to compare against a player's level and
 * to look that level up on the server.
 */
package com.bradafen.abyssalcrucible.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class ModDimensions {
    public static final ResourceKey<Level> ABYSSAL_CRUCIBLE =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("abyssalcrucible", "abyssal_crucible"));

    private ModDimensions() {
    }
}
