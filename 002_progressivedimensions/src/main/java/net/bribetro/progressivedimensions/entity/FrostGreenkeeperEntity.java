/*
 * Defines a frost stray whose server tick finds a target within 20 blocks and uses the shared boss
 * skill helpers on it. A frost ring is placed every 100 ticks and a mining-fatigue blast every 70
 * ticks, so both fire together every 700 ticks. ThemeAiHelper.runGreenkeeper then runs on every
 * tick that has a target. Nothing happens on the client side or when no target is found.
 */
package net.bribetro.progressivedimensions.entity;

import net.bribetro.progressivedimensions.world.BossSkillHelper;
import net.bribetro.progressivedimensions.world.ThemeAiHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.level.Level;

public final class FrostGreenkeeperEntity extends Stray {
    public FrostGreenkeeperEntity(EntityType<? extends Stray> type, Level level) {
        super(type, level);
        xpReward = 8;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Stray.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.FOLLOW_RANGE, 26.0D);
    }

    protected boolean convertsInWater() {
        return false;
    }

    public boolean isSunSensitive() {
        return false;
    }

    /**
     * Returns the Stray result unchanged, so fire immunity is whatever the base skeleton type
     * defines.
     */
    @Override
    public boolean fireImmune() {
        return super.fireImmune();
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel level)) {
            return;
        }

        LivingEntity target = BossSkillHelper.findTarget(this, 20.0D);
        if (target == null) {
            return;
        }

        if (tickCount % 100 == 0) {
            BossSkillHelper.placeFrostRing(level, target.blockPosition(), 2);
        }

        if (tickCount % 70 == 0) {
            BossSkillHelper.damagePlayers(level, target.position(), 2.6D, 2.5F, player -> player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 60, 0)));
        }

        ThemeAiHelper.runGreenkeeper(level, this, target);
    }
}
