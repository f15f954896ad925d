/*
 * Heavily armoured deep-dwelling monster. It supplies its own base attributes, and its spawn check
 * adds a configured height ceiling in front of the vanilla monster spawn rules.
 */
package com.bradafen.abyssalcrucible.entity;

import com.bradafen.abyssalcrucible.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class DeepStalkerEntity extends AbstractAbyssMonster {
    public DeepStalkerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Twenty experience points are dropped on death.
        this.xpReward = 20;
    }

    /**
     * These are the base values; the superclass constructor then multiplies the 18 attack damage
     * by the configured multiplier for each new instance.
     */
    public static AttributeSupplier createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 140.0D)
                .add(Attributes.ARMOR, 18.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 6.0D)
                .add(Attributes.ATTACK_DAMAGE, 18.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.32D)
                .add(Attributes.FOLLOW_RANGE, 40.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D)
                .build();
    }

    public static boolean canSpawn(EntityType<DeepStalkerEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The height test runs first and short-circuits. With a ceiling of 0, a position at Y -10
        // goes on to the vanilla monster checks, while Y 5 is rejected at once.
        return pos.getY() <= ModConfig.overworldDeepSpawnMaxY()
                && Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }
}
