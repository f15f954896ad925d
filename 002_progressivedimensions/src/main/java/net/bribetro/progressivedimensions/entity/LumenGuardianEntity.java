/*
 * Server-side zombie boss whose tick loop drives a blue boss bar from its health, switches once
 * into a harder second phase at 45% health, and runs four timed attacks against a target chosen by
 * BossSkillHelper. The phase flag lives in synced entity data and is saved under "PhaseTwo". On
 * load it is restored through setPhaseTwoState, so the bar's name, screen darkening and music
 * match the saved phase. Players join the bar when they start tracking the entity and leave when
 * they stop, and all are removed on death. Phase two shortens every attack interval, strengthens
 * most attacks and raises regeneration.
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
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class LumenGuardianEntity extends Zombie {
	/**
	 * Clients see the phase through this value; it defaults to false and is only changed through
	 * setPhaseTwoState.
	 */
	private static final EntityDataAccessor<Boolean> DATA_PHASE_TWO = SynchedEntityData.defineId(LumenGuardianEntity.class, EntityDataSerializers.BOOLEAN);
	private static final String ENTITY_KEY = "entity.progressive_dimensions.lumen_guardian";

	/**
	 * Progress is set each server tick from the health fraction, and viewers are the players
	 * currently tracking the entity.
	 */
	private final ServerBossEvent bossEvent = new ServerBossEvent(
		Component.translatable(ENTITY_KEY),
		BossEvent.BossBarColor.BLUE,
		BossEvent.BossBarOverlay.PROGRESS
	);

	public LumenGuardianEntity(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
		this.setCanPickUpLoot(false);
		// Persistence stops the boss from despawning when players move away.
		this.setPersistenceRequired();
		this.xpReward = 30;
	}

	/**
	 * Starts from vanilla zombie attributes and overrides six of them; with 90 max health, the
	 * phase-two threshold is 40.5.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Zombie.createAttributes()
			.add(Attributes.MAX_HEALTH, 90.0D)
			.add(Attributes.ATTACK_DAMAGE, 10.0D)
			.add(Attributes.ARMOR, 8.0D)
			.add(Attributes.MOVEMENT_SPEED, 0.28D)
			.add(Attributes.FOLLOW_RANGE, 36.0D)
			.add(Attributes.KNOCKBACK_RESISTANCE, 0.35D);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_PHASE_TWO, false);
	}

	public boolean isPhaseTwo() {
		return this.entityData.get(DATA_PHASE_TWO);
	}

	/**
	 * Keeps the synced flag and the bar in step: true darkens the screen, plays boss music and
	 * wraps the entity name in the phase_two translation; false restores the plain name.
	 */
	private void setPhaseTwoState(boolean value) {
		this.entityData.set(DATA_PHASE_TWO, value);
		this.bossEvent.setDarkenScreen(value);
		this.bossEvent.setPlayBossMusic(value);
		this.bossEvent.setName(value
			? Component.translatable("bossbar.progressive_dimensions.phase_two", Component.translatable(ENTITY_KEY))
			: Component.translatable(ENTITY_KEY)
		);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("PhaseTwo", this.isPhaseTwo());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// A tag without the key reads as false, which gives phase one. Going through the setter
		// also restores the bar's look, which setting the synced value alone would not.
		this.setPhaseTwoState(tag.getBoolean("PhaseTwo"));
	}

	@Override
	public void tick() {
		super.tick();
		// Everything below runs on the server only.
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}

		// Clamped into the 0 to 1 range the bar expects; for example, 63 of 90 health gives 0.7.
		this.bossEvent.setProgress(Mth.clamp(this.getHealth() / this.getMaxHealth(), 0.0F, 1.0F));

		// Enter phase two once health drops to 45%
		if (!this.isPhaseTwo() && this.getHealth() <= this.getMaxHealth() * 0.45F) {
			// The flag guard makes this run once. The 12-point heal lifts at most 40.5 to 52.5,
			// and it cannot re-trigger the phase change.
			this.setPhaseTwoState(true);
			level.sendParticles(ParticleTypes.DRAGON_BREATH, this.getX(), this.getY() + 1.0D, this.getZ(), 60, 0.7D, 0.8D, 0.7D, 0.03D);
			this.heal(12.0F);
		}
		// Every 50 ticks the boss heals 2, or 3 in phase two, and gets a 60-tick glow. The glow
		// outlasts the gap, so it stays on. This runs even when there is no target.
		if (this.tickCount % 50 == 0) {
			this.heal(this.isPhaseTwo() ? 3.0F : 2.0F);
			this.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60, 0, false, false));
		}

		// The attacks below need a target found within the 28.0 range passed to findTarget.
		LivingEntity target = BossSkillHelper.findTarget(this, 28.0D);
		if (target == null) {
			return;
		}

		// These intervals are in ticks and are checked by tickCount modulo, so skills can
		// coincide; for example, in phase one the strike (80) and the summon (200) both fire at
		// tick 400.
		int strikeInterval = this.isPhaseTwo() ? 55 : 80;
		int projectileInterval = this.isPhaseTwo() ? 85 : 110;
		int barrageInterval = this.isPhaseTwo() ? 130 : 170;
		int summonInterval = this.isPhaseTwo() ? 150 : 200;

		if (this.tickCount % strikeInterval == 0) {
			BossSkillHelper.particles(level, ParticleTypes.END_ROD, target.position(), this.isPhaseTwo() ? 1.6D : 1.2D,
				this.isPhaseTwo() ? 88 : 60, 0.02D);
			// The area is centred on the target's position. The callback gives glowing for 140
			// ticks and blindness for 55 ticks in phase two, or 30 in phase one.
			BossSkillHelper.damagePlayers(level, target.position(), this.isPhaseTwo() ? 5.2D : 4.5D,
				this.isPhaseTwo() ? 8.0F : 6.0F, player -> {
					player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 140, 0));
					player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, this.isPhaseTwo() ? 55 : 30, 0));
				});
		}
		// Only the projectiles need line of sight; the strike and the barrage do not.
		if (this.tickCount % projectileInterval == 0 && this.hasLineOfSight(target)) {
			BossSkillHelper.fireLumenProjectiles(level, this, target, this.isPhaseTwo() ? 8 : 5);
		}
		if (this.tickCount % barrageInterval == 0) {
			BossSkillHelper.lumenBarrage(level, target);
		}
		// Only summon while the number of nearby sentinels is below the cap
		if (this.tickCount % summonInterval == 0 && level.getEntitiesOfClass(LumenSentinelEntity.class,
			this.getBoundingBox().inflate(18.0D)).size() < (this.isPhaseTwo() ? 8 : 5)) {
			// The cap is checked before the wave, so a wave can pass it; for example, 4 nearby
			// sentinels plus a wave of 2 gives 6 against a cap of 5. Sentinels are counted inside
			// the boss's box widened by 18 on each side.
			BossSkillHelper.summonMinions(level, this, ModEntities.LUMEN_SENTINEL.get(),
				this.isPhaseTwo() ? 3 : 2, 8.0D);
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
		// Clears every viewer at death so the bar disappears at once.
		this.bossEvent.removeAllPlayers();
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
		return false;
	}
}
