/*
 * Husk-based crucible mob with fixed-rhythm area attacks and no health phases. Each server tick it
 * looks for a target in range 20. It starts an ember meteor storm every 100 ticks and calls
 * damagePlayers at the target's position every 70 ticks. It then passes the target to
 * ThemeAiHelper.runCrucibleSmith for its themed movement and behavior.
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
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.Level;

public final class EmberCrucibleSmithEntity extends Husk {
    /**
     * Unlike the mini-bosses it does not call setPersistenceRequired, so it keeps the base despawn
     * rules.
     */
    public EmberCrucibleSmithEntity(EntityType<? extends Husk> type, Level level) {
        super(type, level);
        this.xpReward = 8;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Husk.createAttributes()
                .add(Attributes.MAX_HEALTH, 32.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.FOLLOW_RANGE, 26.0D);
    }

    /**
     * No water conversion, no sun burning and fire immunity keep it as it is in crucible terrain.
     */
    @Override
    protected boolean convertsInWater() {
        return false;
    }

    @Override
    public boolean isSunSensitive() {
        return false;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        LivingEntity target = BossSkillHelper.findTarget(this, 20.0);
        if (target == null) {
            return;
        }

        // Both timers are plain multiples, so the storm and the area hit land on the same tick
        // only at multiples of 700, for example at tick 700.
        if (this.tickCount % 100 == 0) {
            BossSkillHelper.emberMeteorStorm(serverLevel, target);
        }
        if (this.tickCount % 70 == 0) {
            // The callback gives each player it is applied to Weakness I (amplifier 0) for 60
            // ticks, which is three seconds.
            BossSkillHelper.damagePlayers(serverLevel, target.position(), 2.6, 2.5F, player -> player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0)));
        }

        ThemeAiHelper.runCrucibleSmith(serverLevel, this, target);
    }
}
