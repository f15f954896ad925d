/*
 * Defines a fire boss, built on the husk, that fights in two phases and shows a red boss bar to
 * nearby players. Each server tick updates the bar from health, switches once into phase two at
 * 45% health, refreshes resistance, then picks a target within 32 blocks and runs attacks on fixed
 * tick intervals. The synced phase flag chooses the stronger interval, radius and damage values,
 * and it is saved and reloaded so the bar's name, screen darkening and music come back after a
 * load. Players join the bar when they start tracking the entity and leave it when they stop or
 * the boss dies.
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
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.Level;

public final class EmberTyrantEntity extends Husk {
    /**
     * Synced to clients and written to NBT, so the phase survives both network sync and reloads.
     */
    private static final EntityDataAccessor<Boolean> DATA_PHASE_TWO = SynchedEntityData.defineId(EmberTyrantEntity.class, EntityDataSerializers.BOOLEAN);
    private static final String ENTITY_KEY = "entity.progressive_dimensions.ember_tyrant";
    /**
     * Owned by this entity; its player list is filled and emptied only by the tracking and death
     * hooks below.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.translatable(ENTITY_KEY),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    public EmberTyrantEntity(EntityType<? extends Husk> type, Level level) {
        super(type, level);
        setCanPickUpLoot(false);
        setPersistenceRequired();
        xpReward = 45;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Husk.createAttributes()
                .add(Attributes.MAX_HEALTH, 135.0D)
                .add(Attributes.ATTACK_DAMAGE, 14.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.29D)
                .add(Attributes.FOLLOW_RANGE, 40.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_PHASE_TWO, false);
    }

    public boolean isPhaseTwo() {
        return entityData.get(DATA_PHASE_TWO);
    }

    /**
     * Keeps the data flag and the three boss bar settings in step; a load goes through here as
     * well, so a restored phase-two boss again darkens the screen and shows the phase-two name.
     */
    private void setPhaseTwoState(boolean value) {
        entityData.set(DATA_PHASE_TWO, value);
        bossEvent.setDarkenScreen(value);
        bossEvent.setPlayBossMusic(value);
        bossEvent.setName(value
                ? Component.translatable("bossbar.progressive_dimensions.phase_two", Component.translatable(ENTITY_KEY))
                : Component.translatable(ENTITY_KEY));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PhaseTwo", isPhaseTwo());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setPhaseTwoState(tag.getBoolean("PhaseTwo"));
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
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel level)) {
            return;
        }

        // Clamping keeps the bar in range if health is ever above max or below zero.
        bossEvent.setProgress(Mth.clamp(getHealth() / getMaxHealth(), 0.0F, 1.0F));
        // With 135 max health the switch happens at 60.75 health or less; the isPhaseTwo check
        // makes it run only once, and the 12 heal lifts the boss to about 72.
        if (!isPhaseTwo() && getHealth() <= getMaxHealth() * 0.45F) {
            setPhaseTwoState(true);
            level.sendParticles(ParticleTypes.DRAGON_BREATH, getX(), getY() + 1.0D, getZ(), 60, 0.7D, 0.8D, 0.7D, 0.03D);
            heal(12.0F);
        }

        if (tickCount % 50 == 0) {
            // Reapplied every 50 ticks for 60 or 90 ticks, so the effect overlaps its next
            // refresh; phase two also raises the amplifier from 0 to 1.
            addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, isPhaseTwo() ? 90 : 60, isPhaseTwo() ? 1 : 0, false, false));
        }

        LivingEntity target = BossSkillHelper.findTarget(this, 32.0D);
        if (target == null) {
            return;
        }

        // All timers use the shared tickCount, so attacks can land on the same tick: in phase one
        // the wave (70) and meteors (100) coincide every 700 ticks.
        int waveInterval = isPhaseTwo() ? 50 : 70;
        int meteorInterval = isPhaseTwo() ? 70 : 100;
        int stormInterval = isPhaseTwo() ? 115 : 150;
        int summonInterval = isPhaseTwo() ? 135 : 180;

        if (tickCount % waveInterval == 0) {
            BossSkillHelper.particles(level, ParticleTypes.FLAME, target.position(), isPhaseTwo() ? 2.0D : 1.5D, isPhaseTwo() ? 100 : 80, 0.03D);
            BossSkillHelper.damagePlayers(level, target.position(), isPhaseTwo() ? 6.6D : 5.5D, isPhaseTwo() ? 10.0F : 8.0F, player -> {
                // Math.max keeps a longer burn that is already running; the fire lasts 6 or 8
                // seconds, which is 120 or 160 ticks.
                player.setRemainingFireTicks(Math.max(player.getRemainingFireTicks(), (isPhaseTwo() ? 8 : 6) * 20));
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, isPhaseTwo() ? 120 : 80, 0));
            });
            BossSkillHelper.placeEmberHazards(level, target.blockPosition(), isPhaseTwo() ? 4 : 3);
        }

        if (tickCount % meteorInterval == 0 && hasLineOfSight(target)) {
            BossSkillHelper.fireEmberMeteors(level, this, target, isPhaseTwo() ? 6 : 4);
        }

        if (tickCount % stormInterval == 0) {
            BossSkillHelper.emberMeteorStorm(level, target);
        }

        // The cap is checked before summoning, so in phase one 5 nearby revenants still allow 2
        // more, for 7 in total.
        if (tickCount % summonInterval == 0 && level.getEntitiesOfClass(EmberRevenantEntity.class, getBoundingBox().inflate(20.0D)).size() < (isPhaseTwo() ? 9 : 6)) {
            BossSkillHelper.summonMinions(level, this, ModEntities.EMBER_REVENANT.get(), isPhaseTwo() ? 3 : 2, 8.0D);
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    @Override
    public void die(DamageSource damageSource) {
        super.die(damageSource);
        bossEvent.removeAllPlayers();
    }
}
