/*
 * Zombie-based mini-boss that acts on the server only, and only while BossSkillHelper finds a
 * target within 24.0. Then it fires frost projectiles every 36 ticks and a frost shard volley on
 * its own timer, and passes the target to RouteRoomCombatHelper.tickObservatory each tick. Below
 * 45% of its 60 max health, that is under 27, it fires 6 projectiles instead of 4 and volleys
 * every 44 ticks instead of 72.
 */
package net.bribetro.progressivedimensions.entity;

import net.bribetro.progressivedimensions.world.BossSkillHelper;
import net.bribetro.progressivedimensions.world.RouteRoomCombatHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class ObservatoryEyeMiniBossEntity extends Zombie {
	public ObservatoryEyeMiniBossEntity(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
		this.setPersistenceRequired();
		this.xpReward = 24;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Zombie.createAttributes()
			.add(Attributes.MAX_HEALTH, 60.0D)
			.add(Attributes.ATTACK_DAMAGE, 8.0D)
			.add(Attributes.ARMOR, 7.0D)
			.add(Attributes.MOVEMENT_SPEED, 0.29D)
			.add(Attributes.FOLLOW_RANGE, 30.0D);
	}

	@Override
	public void tick() {
		super.tick();
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}

		LivingEntity target = BossSkillHelper.findTarget(this, 24.0D);
		if (target == null) {
			return;
		}
		if (this.tickCount % 36 == 0) {
			BossSkillHelper.fireFrostProjectiles(level, this, target, this.getHealth() < this.getMaxHealth() * 0.45F ? 6 : 4);
		}
		// The interval switches as soon as health drops, and it is checked against the running
		// tickCount. The first low-health volley therefore lands at the next multiple of 44.
		if (this.tickCount % (this.getHealth() < this.getMaxHealth() * 0.45F ? 44 : 72) == 0) {
			BossSkillHelper.frostShardVolley(level, target);
		}
		RouteRoomCombatHelper.tickObservatory(level, this, target);
	}

	@Override
	protected boolean convertsInWater() {
		return false;
	}

	@Override
	public boolean isSunSensitive() {
		return false;
	}
}
