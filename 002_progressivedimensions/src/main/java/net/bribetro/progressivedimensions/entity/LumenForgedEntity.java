/*
 * Defines a Zombie-based mob that does not convert in water or burn in sunlight. On the server it
 * looks for a target with a 20.0 range. At fixed tick intervals it fires a lumen barrage and a
 * glowing pulse, then hands control to ThemeAiHelper.runForged on each tick that a target exists.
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
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class LumenForgedEntity extends Zombie {
	public LumenForgedEntity(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
		this.xpReward = 8;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Zombie.createAttributes()
				.add(Attributes.MAX_HEALTH, 26.0)
				.add(Attributes.ATTACK_DAMAGE, 5.0)
				.add(Attributes.ARMOR, 4.0)
				.add(Attributes.MOVEMENT_SPEED, 0.28)
				.add(Attributes.FOLLOW_RANGE, 26.0);
	}

	@Override
	public void tick() {
		super.tick();
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}

		// With no target, neither the skills nor runForged run this tick.
		LivingEntity target = BossSkillHelper.findTarget(this, 20.0);
		if (target == null) {
			return;
		}

		if (this.tickCount % 100 == 0) {
			BossSkillHelper.lumenBarrage(level, target);
		}
		// The 100-tick and 70-tick timers line up every 700 ticks, when both skills fire in the
		// same tick.
		if (this.tickCount % 70 == 0) {
			BossSkillHelper.damagePlayers(level, target.position(), 2.6, 2.5f, player ->
					player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 50, 0)));
		}

		// Runs after the skill checks on every tick with a target, not only on skill ticks.
		ThemeAiHelper.runForged(level, this, target);
	}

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
		return super.fireImmune();
	}
}
