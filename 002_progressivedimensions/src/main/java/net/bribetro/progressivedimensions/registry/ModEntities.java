/*
 * Registers every custom entity type under the progressive_dimensions namespace: eighteen hostile
 * mobs and three projectiles. Each public field holds a deferred holder, so the actual EntityType
 * is built only when the registry event fires after register(modEventBus) has been called. Mobs go
 * through the shared mob() helper, which fixes the MONSTER category and a tracking range of 8.
 * Projectiles are built inline because they need a different category and an update rate set every
 * tick.
 */
package net.bribetro.progressivedimensions.registry;

import net.bribetro.progressivedimensions.entity.ArchiveSentinelMiniBossEntity;
import net.bribetro.progressivedimensions.entity.CrucibleTitanMiniBossEntity;
import net.bribetro.progressivedimensions.entity.EmberCrucibleSmithEntity;
import net.bribetro.progressivedimensions.entity.EmberHiveCrawlerEntity;
import net.bribetro.progressivedimensions.entity.EmberMeteorEntity;
import net.bribetro.progressivedimensions.entity.EmberRevenantEntity;
import net.bribetro.progressivedimensions.entity.EmberTyrantEntity;
import net.bribetro.progressivedimensions.entity.EmberVaultKeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostGreenkeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostObserverEntity;
import net.bribetro.progressivedimensions.entity.FrostReliquaryShadeEntity;
import net.bribetro.progressivedimensions.entity.FrostShardProjectileEntity;
import net.bribetro.progressivedimensions.entity.FrostWardenEntity;
import net.bribetro.progressivedimensions.entity.FrostboundEntity;
import net.bribetro.progressivedimensions.entity.LumenArchivistEntity;
import net.bribetro.progressivedimensions.entity.LumenBoltEntity;
import net.bribetro.progressivedimensions.entity.LumenForgedEntity;
import net.bribetro.progressivedimensions.entity.LumenGardenerEntity;
import net.bribetro.progressivedimensions.entity.LumenGuardianEntity;
import net.bribetro.progressivedimensions.entity.LumenSentinelEntity;
import net.bribetro.progressivedimensions.entity.ObservatoryEyeMiniBossEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    /**
     * Must stay above every holder field, because static fields initialize in textual order and
     * mob() calls ENTITY_TYPES.register during class loading. If a holder came first, that call
     * would see a null register. The namespace here must also match the "progressive_dimensions:"
     * prefix that mob() and the projectile builders pass to build().
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "progressive_dimensions");

    /**
     * Width 0.6 and height 1.95 blocks, the common humanoid hitbox shared by most standard mobs
     * here; the false flag leaves it able to burn.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LumenSentinelEntity>> LUMEN_SENTINEL =
            mob("lumen_sentinel", LumenSentinelEntity::new, 0.6F, 1.95F, false);
    /**
     * Every ember mob passes true, so mob() marks it fire immune; the lumen and frost mobs pass
     * false.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EmberRevenantEntity>> EMBER_REVENANT =
            mob("ember_revenant", EmberRevenantEntity::new, 0.6F, 1.95F, true);
    public static final DeferredHolder<EntityType<?>, EntityType<FrostboundEntity>> FROSTBOUND =
            mob("frostbound", FrostboundEntity::new, 0.6F, 1.95F, false);
    /**
     * The guardian, tyrant and warden step up in size, from 0.8 by 2.4 to 0.9 by 2.7, so their
     * hitboxes are larger than the standard 0.6 by 1.95 mobs.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LumenGuardianEntity>> LUMEN_GUARDIAN =
            mob("lumen_guardian", LumenGuardianEntity::new, 0.8F, 2.4F, false);
    public static final DeferredHolder<EntityType<?>, EntityType<EmberTyrantEntity>> EMBER_TYRANT =
            mob("ember_tyrant", EmberTyrantEntity::new, 0.85F, 2.6F, true);
    public static final DeferredHolder<EntityType<?>, EntityType<FrostWardenEntity>> FROST_WARDEN =
            mob("frost_warden", FrostWardenEntity::new, 0.9F, 2.7F, false);

    public static final DeferredHolder<EntityType<?>, EntityType<LumenArchivistEntity>> LUMEN_ARCHIVIST =
            mob("lumen_archivist", LumenArchivistEntity::new, 0.6F, 1.95F, false);
    public static final DeferredHolder<EntityType<?>, EntityType<LumenGardenerEntity>> LUMEN_GARDENER =
            mob("lumen_gardener", LumenGardenerEntity::new, 0.6F, 1.95F, false);
    public static final DeferredHolder<EntityType<?>, EntityType<LumenForgedEntity>> LUMEN_FORGED =
            mob("lumen_forged", LumenForgedEntity::new, 0.6F, 1.95F, false);

    public static final DeferredHolder<EntityType<?>, EntityType<EmberVaultKeeperEntity>> EMBER_VAULT_KEEPER =
            mob("ember_vault_keeper", EmberVaultKeeperEntity::new, 0.6F, 1.95F, true);
    public static final DeferredHolder<EntityType<?>, EntityType<EmberHiveCrawlerEntity>> EMBER_HIVE_CRAWLER =
            mob("ember_hive_crawler", EmberHiveCrawlerEntity::new, 0.6F, 1.95F, true);
    public static final DeferredHolder<EntityType<?>, EntityType<EmberCrucibleSmithEntity>> EMBER_CRUCIBLE_SMITH =
            mob("ember_crucible_smith", EmberCrucibleSmithEntity::new, 0.6F, 1.95F, true);

    /**
     * The frost mobs in this group use height 1.99 instead of 1.95; width stays 0.6.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FrostReliquaryShadeEntity>> FROST_RELIQUARY_SHADE =
            mob("frost_reliquary_shade", FrostReliquaryShadeEntity::new, 0.6F, 1.99F, false);
    public static final DeferredHolder<EntityType<?>, EntityType<FrostGreenkeeperEntity>> FROST_GREENKEEPER =
            mob("frost_greenkeeper", FrostGreenkeeperEntity::new, 0.6F, 1.99F, false);
    public static final DeferredHolder<EntityType<?>, EntityType<FrostObserverEntity>> FROST_OBSERVER =
            mob("frost_observer", FrostObserverEntity::new, 0.6F, 1.99F, false);

    /**
     * Miniboss hitboxes sit between the standard mobs and the largest ones; the crucible titan is
     * the widest at 0.95 and, like the other ember types, is fire immune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ArchiveSentinelMiniBossEntity>> ARCHIVE_SENTINEL_MINIBOSS =
            mob("archive_sentinel_miniboss", ArchiveSentinelMiniBossEntity::new, 0.8F, 2.2F, false);
    public static final DeferredHolder<EntityType<?>, EntityType<CrucibleTitanMiniBossEntity>> CRUCIBLE_TITAN_MINIBOSS =
            mob("crucible_titan_miniboss", CrucibleTitanMiniBossEntity::new, 0.95F, 2.5F, true);
    public static final DeferredHolder<EntityType<?>, EntityType<ObservatoryEyeMiniBossEntity>> OBSERVATORY_EYE_MINIBOSS =
            mob("observatory_eye_miniboss", ObservatoryEyeMiniBossEntity::new, 0.85F, 2.15F, false);

    /**
     * Registered directly rather than through mob(), because mob() only accepts Mob subclasses and
     * always uses MONSTER. Projectiles use MISC, a 0.25-block cube, and updateInterval(1) so their
     * position is synced every tick instead of at the builder default.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LumenBoltEntity>> LUMEN_BOLT =
            ENTITY_TYPES.register("lumen_bolt", () -> EntityType.Builder.<LumenBoltEntity>of(LumenBoltEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build("progressive_dimensions:lumen_bolt"));

    /**
     * The only projectile marked fire immune; otherwise it differs from the bolt only in its
     * larger 0.4-block size.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EmberMeteorEntity>> EMBER_METEOR =
            ENTITY_TYPES.register("ember_meteor", () -> EntityType.Builder.<EmberMeteorEntity>of(EmberMeteorEntity::new, MobCategory.MISC)
                    .sized(0.4F, 0.4F)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .fireImmune()
                    .build("progressive_dimensions:ember_meteor"));

    public static final DeferredHolder<EntityType<?>, EntityType<FrostShardProjectileEntity>> FROST_SHARD_PROJECTILE =
            ENTITY_TYPES.register("frost_shard_projectile", () -> EntityType.Builder.<FrostShardProjectileEntity>of(FrostShardProjectileEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build("progressive_dimensions:frost_shard_projectile"));

    private ModEntities() {
    }

    /**
     * Builds and registers a MONSTER-category type from an id, a constructor reference, a hitbox
     * in blocks and a fire flag. For example, ("ember_tyrant", 0.85F, 2.6F, true) yields an 0.85
     * by 2.6 fire-immune type with the id progressive_dimensions:ember_tyrant.
     */
    private static <T extends Mob> DeferredHolder<EntityType<?>, EntityType<T>> mob(
            String id,
            EntityType.EntityFactory<T> factory,
            float width,
            float height,
            boolean fireImmune
    ) {
        // The lambda captures the arguments and runs only when the register fires, so nothing here
        // touches the EntityType registry while the class is loading.
        return ENTITY_TYPES.register(id, () -> {
            EntityType.Builder<T> builder = EntityType.Builder.of(factory, MobCategory.MONSTER)
                    .sized(width, height)
                    .clientTrackingRange(8);
            // fireImmune() mutates the builder in place, so its return value is not needed and the
            // same builder is then built.
            if (fireImmune) {
                builder.fireImmune();
            }
            // The id passed to build() is the namespaced form of the registry name, so it always
            // agrees with the key under which the holder is registered.
            return builder.build("progressive_dimensions:" + id);
        });
    }

    /**
     * Attaches the register to the mod event bus. This must happen during mod construction or none
     * of the holders above ever resolve.
     */
    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
