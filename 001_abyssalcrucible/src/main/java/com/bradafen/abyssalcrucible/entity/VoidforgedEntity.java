/*
 * Defines a persistent armored monster that, on the server, blinks next to a distant target every
 * three seconds and withers it. aiStep picks a random point near the target. It then asks
 * findSafeTeleportY for a height where two stacked blocks are replaceable before teleporting.
 */
package com.bradafen.abyssalcrucible.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class VoidforgedEntity extends AbstractAbyssMonster {
    public VoidforgedEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Persistence keeps it from despawning when players move away.
        this.setPersistenceRequired();
    }

    public static AttributeSupplier createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 220.0D)
                .add(Attributes.ARMOR, 22.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 10.0D)
                .add(Attributes.ATTACK_DAMAGE, 24.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D)
                .build();
    }

    @Override
    public void aiStep() {
        super.aiStep();

        if (level().isClientSide || getTarget() == null) {
            return;
        }

        // Fires every 60 ticks, and only when the target is farther than 5 blocks (25 is the
        // squared distance).
        if (tickCount % 60 == 0 && distanceToSqr(getTarget()) > 25.0D) {
            // Each horizontal offset is uniform between -2 and 2 blocks around the target.
            double dx = getTarget().getX() + (random.nextDouble() - 0.5D) * 4.0D;
            double dz = getTarget().getZ() + (random.nextDouble() - 0.5D) * 4.0D;
            double dy = findSafeTeleportY(dx, getTarget().getY(), dz);
            teleportTo(dx, dy, dz);
            getTarget().addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 0));
        }
    }

    public static boolean canSpawn(EntityType<VoidforgedEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    private double findSafeTeleportY(double x, double fallbackY, double z) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(Mth.floor(x), Mth.floor(fallbackY), Mth.floor(z));
        // Scans from two blocks above to two below the target's floored Y. It takes the first spot
        // where both that block and the block above are replaceable, so higher spots win. For
        // example, a target at Y 64.5 checks 66, 65, 64, 63 and 62 in that order.
        for (int yOffset = 2; yOffset >= -2; yOffset--) {
            cursor.setY(Mth.floor(fallbackY) + yOffset);
            if (level().getBlockState(cursor).canBeReplaced() && level().getBlockState(cursor.above()).canBeReplaced()) {
                return cursor.getY();
            }
        }
        // If none of the five spots qualifies, the target's exact Y is used; a found spot instead
        // returns a whole-block Y.
        return fallbackY;
    }
}
