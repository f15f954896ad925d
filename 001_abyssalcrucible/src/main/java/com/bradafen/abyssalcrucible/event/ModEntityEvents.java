/*
 * Hooks two mod-bus registration events for the mod's four mob types. Attribute sets are supplied
 * for all four, while ground spawn placement rules are registered for three of them. The Overlord
 * gets attributes but no placement rule, and it enters the world through the gate summon.
 */
package com.bradafen.abyssalcrucible.event;

import com.bradafen.abyssalcrucible.entity.CrucibleOverlordEntity;
import com.bradafen.abyssalcrucible.entity.DeepStalkerEntity;
import com.bradafen.abyssalcrucible.entity.RiftsmithEntity;
import com.bradafen.abyssalcrucible.entity.VoidforgedEntity;
import com.bradafen.abyssalcrucible.registry.ModEntities;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "abyssalcrucible", bus = EventBusSubscriber.Bus.MOD)
public final class ModEntityEvents {
    private ModEntityEvents() {}

    @SubscribeEvent
    public static void createAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.DEEP_STALKER.get(), DeepStalkerEntity.createAttributes());
        event.put(ModEntities.RIFTSMITH.get(), RiftsmithEntity.createAttributes());
        event.put(ModEntities.VOIDFORGED.get(), VoidforgedEntity.createAttributes());
        event.put(ModEntities.CRUCIBLE_OVERLORD.get(), CrucibleOverlordEntity.createAttributes());
    }

    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        event.register(ModEntities.DEEP_STALKER.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, DeepStalkerEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.RIFTSMITH.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, RiftsmithEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.VOIDFORGED.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, VoidforgedEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
