/*
 * Advancement data provider that hands NeoForge's advancement provider the shared output, registry
 * lookup and file helper, together with one generator, PdimStageAdvancements, which defines every
 * advancement written here.
 */
package net.bribetro.progressivedimensions.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public final class PdimAdvancementProvider extends AdvancementProvider {
    public PdimAdvancementProvider(
        PackOutput output,
        CompletableFuture<HolderLookup.Provider> registries,
        ExistingFileHelper existingFileHelper
    ) {
        super(output, registries, existingFileHelper, List.of(new PdimStageAdvancements()));
    }
}
