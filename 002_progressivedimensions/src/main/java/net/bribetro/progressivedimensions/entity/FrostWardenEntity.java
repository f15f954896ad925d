/*
 * Runs a two-phase boss built on the Stray. A synced phase flag drives a boss bar and, on the
 * server each tick, the timing and strength of frost skills aimed at a target. Health at or below
 * 45% switches to phase two once. setPhaseTwoState keeps the flag and the bar's darkening, music
 * and title in step, and save and load restore it. The bar follows the players who start and stop
 * tracking the entity and is cleared on death.
 */
package net.bribetro.progressivedimensions.entity;

import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.world.BossSkillHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.level.Level;

public final class FrostWardenEntity extends Stray {
	/**
	 * Synced so clients can read isPhaseTwo; it is also written to save data under PhaseTwo.
	 */
	private static final EntityDataAccessor<Boolean> DATA_PHASE_TWO = SynchedEntityData.defineId(FrostWardenEntity.class, EntityDataSerializers.BOOLEAN);
	private static final String ENTITY_KEY = "entity.progressive_dimensions.frost_warden";
	private final ServerBossEvent bossEvent = new ServerBossEvent(Component.translatable(ENTITY_KEY), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS);

	public FrostWardenEntity(EntityType<? extends Stray> type, Level level) {
		super(type, level);
		this.setCanPickUpLoot(false);
		// Keeps the boss from despawning when players move away.
		this.setPersistenceRequired();
		this.xpReward = 55;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Stray.createAttributes()
				.add(Attributes.MAX_HEALTH, 160.0)
				.add(Attributes.ATTACK_DAMAGE, 16.0)
				.add(Attributes.ARMOR, 12.0)
				.add(Attributes.MOVEMENT_SPEED, 0.30)
				.add(Attributes.FOLLOW_RANGE, 42.0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.55);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_PHASE_TWO, false);
	}

	public boolean isPhaseTwo() {
		return this.entityData.get(DATA_PHASE_TWO);
	}

	private void setPhaseTwoState(boolean value) {
		this.entityData.set(DATA_PHASE_TWO, value);
		this.bossEvent.setDarkenScreen(value);
		this.bossEvent.setPlayBossMusic(value);
		this.bossEvent.setName(value
				? Component.translatable("bossbar.progressive_dimensions.phase_two", Component.translatable(ENTITY_KEY))
				: Component.translatable(ENTITY_KEY));
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("PhaseTwo", this.isPhaseTwo());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Goes through setPhaseTwoState rather than the data field alone, so a reloaded phase-two
		// boss also gets back its bar title, darkening and music; a missing key reads as false.
		this.setPhaseTwoState(tag.getBoolean("PhaseTwo"));
	}

	@Override
	public void tick() {
		super.tick();
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}

		// Runs before the target check, so the bar keeps tracking health even when no target is
		// found.
		this.bossEvent.setProgress(Mth.clamp(this.getHealth() / this.getMaxHealth(), 0.0f, 1.0f));
		// With 160 max health the threshold is 72. The flag makes this fire once, so a boss at 70
		// heals to 82 and does not trigger again.
		if (!this.isPhaseTwo() && this.getHealth() <= this.getMaxHealth() * 0.45f) {
			this.setPhaseTwoState(true);
			level.sendParticles(ParticleTypes.DRAGON_BREATH, this.getX(), this.getY() + 1.0, this.getZ(), 60, 0.7, 0.8, 0.7, 0.03);
			this.heal(12.0f);
		}

		if (this.tickCount % 50 == 0) {
			this.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, this.isPhaseTwo() ? 80 : 50, this.isPhaseTwo() ? 1 : 0, false, false));
		}

		// When findTarget with 34.0 returns null, every skill below is skipped for this tick.
		LivingEntity target = BossSkillHelper.findTarget(this, 34.0);
		if (target == null) {
			return;
		}

		// Skills fire when tickCount is a multiple of their interval, so they can coincide. At
		// tick 570 in phase one, 570 is a multiple of both 95 and 190, so projectiles and a summon
		// fire together.
		int waveInterval = this.isPhaseTwo() ? 55 : 75;
		int projectileInterval = this.isPhaseTwo() ? 70 : 95;
		int volleyInterval = this.isPhaseTwo() ? 110 : 145;
		int summonInterval = this.isPhaseTwo() ? 140 : 190;

		if (this.tickCount % waveInterval == 0) {
			BossSkillHelper.particles(level, ParticleTypes.SNOWFLAKE, target.position(), this.isPhaseTwo() ? 2.1 : 1.6, this.isPhaseTwo() ? 110 : 90, 0.01);
			// The callback reads isPhaseTwo when it runs. It applies Slowness III and Mining
			// Fatigue II, and raises freeze ticks to at least 160, or 220 in phase two.
			BossSkillHelper.damagePlayers(level, target.position(), this.isPhaseTwo() ? 7.0 : 6.0, this.isPhaseTwo() ? 11.0f : 9.0f, player -> {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, this.isPhaseTwo() ? 150 : 120, 2));
				player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, this.isPhaseTwo() ? 130 : 100, 1));
				player.setTicksFrozen(Math.max(player.getTicksFrozen(), this.isPhaseTwo() ? 220 : 160));
			});
			BossSkillHelper.placeFrostRing(level, target.blockPosition(), this.isPhaseTwo() ? 5 : 4);
		}
		// Projectiles need line of sight; the wave, volley and summon do not.
		if (this.tickCount % projectileInterval == 0 && this.hasLineOfSight(target)) {
			BossSkillHelper.fireFrostProjectiles(level, this, target, this.isPhaseTwo() ? 9 : 6);
		}
		if (this.tickCount % volleyInterval == 0) {
			BossSkillHelper.frostShardVolley(level, target);
		}
		// The cap counts every Frostbound within 20 blocks of the hitbox, not only this boss's
		// summons, and it is checked before spawning. With 5 nearby in phase one the check passes,
		// and 2 more can bring the count to 7.
		if (this.tickCount % summonInterval == 0 && level.getEntitiesOfClass(FrostboundEntity.class, this.getBoundingBox().inflate(20.0)).size() < (this.isPhaseTwo() ? 9 : 6)) {
			BossSkillHelper.summonMinions(level, this, ModEntities.FROSTBOUND.get(), this.isPhaseTwo() ? 3 : 2, 9.0);
		}
	}

	@Override
	public void startSeenByPlayer(ServerPlayer player) {
		super.startSeenByPlayer(player);
		this.bossEvent.addPlayer(player);
	}

	@Override
	public void stopSeenByPlayer(ServerPlayer player) {
		super.stopSeenByPlayer(player);
		this.bossEvent.removePlayer(player);
	}

	@Override
	public void die(DamageSource damageSource) {
		super.die(damageSource);
		this.bossEvent.removeAllPlayers();
	}

	protected boolean convertsInWater() {
		return false;
	}

	public boolean isSunSensitive() {
		return false;
	}

	@Override
	public boolean fireImmune() {
		return false;
	}
}
