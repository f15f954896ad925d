/*
 * Defines the mod's progression advancements: a root earned by holding the dimensional codex, plus
 * two children earned by holding the Lumen Archive key or the Radiant Core. Every criterion is an
 * inventory-change check, so each advancement fires when its item enters the player's inventory.
 * The root has to be saved first because the holder it returns is the parent handed to the other
 * two.
 */
package net.bribetro.progressivedimensions.datagen;

import java.util.function.Consumer;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public final class PdimStageAdvancements implements AdvancementProvider.AdvancementGenerator {
    @Override
    public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {
        // Only the root sets a background, the vanilla amethyst block texture. The three flags
        // show a toast, announce in chat and keep the advancement visible.
        AdvancementHolder root = Advancement.Builder.advancement()
                .display(ModItems.DIMENSIONAL_CODEX.get(), Component.literal("Progressive Dimensions"), Component.literal("Begin the layered ruin journey"), ResourceLocation.withDefaultNamespace("textures/block/amethyst_block.png"), AdvancementType.TASK, true, true, false)
                .addCriterion("has_codex", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.DIMENSIONAL_CODEX.get()))
                .save(saver, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "root"), existingFileHelper);

        // A null background is fine for a child, because the tab background comes from the root.
        Advancement.Builder.advancement()
                .parent(root)
                .display(ModItems.LUMEN_ARCHIVE_KEY.get(), Component.literal("Archive Access"), Component.literal("Find a key for the Lumen Archive"), null, AdvancementType.TASK, true, true, false)
                .addCriterion("has_key", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.LUMEN_ARCHIVE_KEY.get()))
                .save(saver, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "stage1_archive_key"), existingFileHelper);

        // This is a GOAL, so it gets the goal frame. As a sibling of the key advancement rather
        // than its child, it can be earned without the key.
        Advancement.Builder.advancement()
                .parent(root)
                .display(ModItems.RADIANT_CORE.get(), Component.literal("Radiant Victory"), Component.literal("Claim the Radiant Core"), null, AdvancementType.GOAL, true, true, false)
                .addCriterion("has_core", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.RADIANT_CORE.get()))
                .save(saver, ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "stage1_core"), existingFileHelper);
    }
}
