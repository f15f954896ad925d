/*
 * Registers the mod's four mob types in a deferred entity-type register. Each is a
 * MONSTER-category mob built lazily from its entity class's constructor, with its own hitbox and
 * client tracking range. Voidforged and the Overlord are also fire immune. GameplayEvents creates
 * the Overlord through CRUCIBLE_OVERLORD, and ModEntityEvents attaches attributes and spawn rules
 * to these holders.
 */
package com.bradafen.abyssalcrucible.registry;

import com.bradafen.abyssalcrucible.entity.CrucibleOverlordEntity;
import com.bradafen.abyssalcrucible.entity.DeepStalkerEntity;
import com.bradafen.abyssalcrucible.entity.RiftsmithEntity;
import com.bradafen.abyssalcrucible.entity.VoidforgedEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "abyssalcrucible");

    public static final DeferredHolder<EntityType<?>, EntityType<DeepStalkerEntity>> DEEP_STALKER = ENTITY_TYPES.register("deep_stalker", () -> EntityType.Builder.of(DeepStalkerEntity::new, MobCategory.MONSTER)
            .sized(0.8F, 2.2F)
            .clientTrackingRange(8)
            .build("abyssalcrucible:deep_stalker"));

    public static final DeferredHolder<EntityType<?>, EntityType<RiftsmithEntity>> RIFTSMITH = ENTITY_TYPES.register("riftsmith", () -> EntityType.Builder.of(RiftsmithEntity::new, MobCategory.MONSTER)
            .sized(0.9F, 2.6F)
            .clientTrackingRange(8)
            .build("abyssalcrucible:riftsmith"));

    public static final DeferredHolder<EntityType<?>, EntityType<VoidforgedEntity>> VOIDFORGED = ENTITY_TYPES.register("voidforged", () -> EntityType.Builder.of(VoidforgedEntity::new, MobCategory.MONSTER)
            .sized(0.9F, 2.3F)
            .clientTrackingRange(10)
            .fireImmune()
            .build("abyssalcrucible:voidforged"));

    public static final DeferredHolder<EntityType<?>, EntityType<CrucibleOverlordEntity>> CRUCIBLE_OVERLORD = ENTITY_TYPES.register("crucible_overlord", () -> EntityType.Builder.of(CrucibleOverlordEntity::new, MobCategory.MONSTER)
            .sized(1.1F, 3.4F)
            .clientTrackingRange(12)
            .fireImmune()
            .build("abyssalcrucible:crucible_overlord"));
}
