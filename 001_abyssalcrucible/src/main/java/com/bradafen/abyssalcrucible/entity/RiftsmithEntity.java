/*
 * Defines a heavily armored monster that, on the server, periodically releases a damaging pulse
 * around itself while its target is close. Its natural spawning is limited to positions at or
 * below a configured height. The pulse sends a particle to clients, hurts and weakens nearby
 * living entities, and plays a sound.
 */
package com.bradafen.abyssalcrucible.entity;

import com.bradafen.abyssalcrucible.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

public class RiftsmithEntity extends AbstractAbyssMonster {
    public RiftsmithEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Experience dropped when a player kills it.
        this.xpReward = 30;
    }

    public static AttributeSupplier createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 180.0D)
                .add(Attributes.ARMOR, 24.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 8.0D)
                .add(Attributes.ATTACK_DAMAGE, 22.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.27D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.7D)
                .build();
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // The pulse runs server-side only and needs a current target.
        if (level().isClientSide || getTarget() == null) {
            return;
        }

        // Fires every 100 ticks (5 seconds at 20 ticks per second), and only when the target is
        // within 10 blocks, since 100 is the squared distance.
        if (tickCount % 100 == 0 && distanceToSqr(getTarget()) <= 100.0D) {
            // Server-side particles have to be sent to clients explicitly
            if (level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, getX(), getEyeY(), getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
            // The bounding box is grown by 3.75 blocks horizontally and 1.75 blocks vertically on
            // each side. Every living entity inside except this one is hit, so other mobs can be
            // hit too, not only the target.
            AABB pulse = getBoundingBox().inflate(3.75D, 1.75D, 3.75D);
            for (LivingEntity living : level().getEntitiesOfClass(LivingEntity.class, pulse, entity -> entity != this)) {
                // Deals 8 damage as a mob attack, then applies Weakness II for 120 ticks (6
                // seconds); amplifier 1 is level II.
                living.hurt(damageSources().mobAttack(this), 8.0F);
                living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 1));
            }
            playSound(SoundEvents.WARDEN_SONIC_BOOM, 1.0F, 0.75F);
        }
    }

    public static boolean canSpawn(EntityType<RiftsmithEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The height test runs first, so with the default of 0 a position at Y 12 is rejected
        // before the usual monster spawn rules are evaluated.
        return pos.getY() <= ModConfig.overworldDeepSpawnMaxY()
                && Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }
}
