/*
 * Spawns and tracks three route mini-boss types. Both the presence test and the spawn guard look
 * for any of the three classes in a box around a point. A spawn picks the type by stage, finds a
 * standing spot near the anchor, records the anchor in the mob's persistent data and keeps the mob
 * from despawning. decorateRouteBossDrops takes a drops event and adds a type-specific item.
 * decorateRouteRoom places a themed block beside a room centre.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.entity.ArchiveSentinelMiniBossEntity;
import net.bribetro.progressivedimensions.entity.CrucibleTitanMiniBossEntity;
import net.bribetro.progressivedimensions.entity.ObservatoryEyeMiniBossEntity;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public final class RouteBossHelper {
    private RouteBossHelper() {}

    /**
     * Skips the write when the state is already identical. The flags update clients but skip
     * re-rendering on the client.
     */
    private static void setPlacedBlock(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getBlockState(pos).equals(state)) {
            return;
        }
        level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE);
    }

    /**
     * The test box is the block's 1x1x1 box grown by radius on every side, so a radius of 18
     * covers a 37-block cube, not a sphere.
     */
    public static boolean hasNearbyRouteBoss(ServerLevel level, BlockPos pos, double radius) {
        return !level.getEntitiesOfClass(Mob.class, new AABB(pos).inflate(radius), mob ->
                mob instanceof ArchiveSentinelMiniBossEntity
                        || mob instanceof CrucibleTitanMiniBossEntity
                        || mob instanceof ObservatoryEyeMiniBossEntity
        ).isEmpty();
    }

    /**
     * Every listed theme places its block 2 blocks toward -X of the centre. Unlisted themes place
     * nothing.
     */
    public static void decorateRouteRoom(ServerLevel level, BlockPos roomCenter, RuinTheme theme) {
        switch (theme) {
            case ARCHIVE, GROVE, FORGE -> setPlacedBlock(level, roomCenter.offset(-2, 0, 0), ModBlocks.LUMEN_GLASS.get().defaultBlockState());
            case VAULT, HIVE, CRUCIBLE -> setPlacedBlock(level, roomCenter.offset(-2, 0, 0), ModBlocks.EMBER_BRAZIER.get().defaultBlockState());
            case RELIQUARY, GREENHOUSE, OBSERVATORY -> setPlacedBlock(level, roomCenter.offset(-2, 0, 0), ModBlocks.FROST_LANTERN.get().defaultBlockState());
            default -> {}
        }
    }

    /**
     * Returns false without spawning when any route boss is within 8 blocks or the entity type
     * fails to create. Stage 1 and 2 get their own types, and any other stage gets the observatory
     * eye.
     */
    public static boolean spawnStageRouteBoss(ServerLevel level, BlockPos near, int stage) {
        if (!level.getEntitiesOfClass(Mob.class, new AABB(near).inflate(8.0D), mob ->
                mob instanceof ArchiveSentinelMiniBossEntity
                        || mob instanceof CrucibleTitanMiniBossEntity
                        || mob instanceof ObservatoryEyeMiniBossEntity
        ).isEmpty()) {
            return false;
        }
        Mob boss = switch (stage) {
            case 1 -> ModEntities.ARCHIVE_SENTINEL_MINIBOSS.get().create(level);
            case 2 -> ModEntities.CRUCIBLE_TITAN_MINIBOSS.get().create(level);
            default -> ModEntities.OBSERVATORY_EYE_MINIBOSS.get().create(level);
        };
        if (boss == null) {
            return false;
        }
        // The anchor saved below is the requested point, not the chosen spawn spot.
        BlockPos spawnPos = findSafeSpawn(level, near);
        boss.getPersistentData().putInt("PdimRouteAnchorX", near.getX());
        boss.getPersistentData().putInt("PdimRouteAnchorY", near.getY());
        boss.getPersistentData().putInt("PdimRouteAnchorZ", near.getZ());
        boss.moveTo(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D, 0.0F, 0.0F);
        // Spawns as an EVENT spawn with no group data, using the difficulty at the spawn spot.
        boss.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.EVENT, null);
        boss.setPersistenceRequired();
        level.addFreshEntity(boss);
        level.sendParticles(stage == 1 ? ParticleTypes.END_ROD : stage == 2 ? ParticleTypes.FLAME : ParticleTypes.SNOWFLAKE,
                near.getX() + 0.5D, near.getY() + 1.1D, near.getZ() + 0.5D, 30, 0.55D, 0.4D, 0.55D, 0.02D);
        level.playSound(null, near, SoundEvents.TRIAL_SPAWNER_DETECT_PLAYER, SoundSource.HOSTILE, 1.0F, 0.9F + stage * 0.05F);
        return true;
    }

    /**
     * Searches a 5x5x5 cube in dx, dz, dy order for a spot with a full solid block below and two
     * free blocks above. Falls back to one block above the anchor.
     */
    private static BlockPos findSafeSpawn(ServerLevel level, BlockPos near) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    BlockPos pos = near.offset(dx, dy, dz);
                    if (level.getBlockState(pos.below()).isSolidRender(level, pos.below()) && level.isEmptyBlock(pos) && level.isEmptyBlock(pos.above())) {
                        return pos.immutable();
                    }
                }
            }
        }
        return near.above();
    }

    /**
     * Runs only on the server. Each route boss drops one extra item 0.25 blocks above its position
     * with a particle burst, and other entities are ignored.
     */
    public static void decorateRouteBossDrops(LivingDropsEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel level)) return;
        ItemStack extra = ItemStack.EMPTY;
        if (event.getEntity() instanceof ArchiveSentinelMiniBossEntity) {
            extra = new ItemStack(ModItems.ARCHIVE_CREST.get());
        } else if (event.getEntity() instanceof CrucibleTitanMiniBossEntity) {
            extra = new ItemStack(ModItems.CRUCIBLE_HEART.get());
        } else if (event.getEntity() instanceof ObservatoryEyeMiniBossEntity) {
            extra = new ItemStack(ModItems.OBSERVATORY_STAR.get());
        }
        if (!extra.isEmpty()) {
            event.getDrops().add(new ItemEntity(level, event.getEntity().getX(), event.getEntity().getY() + 0.25D, event.getEntity().getZ(), extra));
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, event.getEntity().getX(), event.getEntity().getY() + 1.0D, event.getEntity().getZ(), 14, 0.45D, 0.45D, 0.45D, 0.01D);
        }
    }

}
