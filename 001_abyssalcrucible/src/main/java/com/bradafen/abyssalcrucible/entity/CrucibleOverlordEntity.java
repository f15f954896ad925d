/*
 * Runs a four-phase boss fight, driven each server tick from aiStep. Health ratio sets a phase
 * that only rises; the phase picks the melee effects, the timed attacks and the minion waves. A
 * periodic shield blocks damage and heals while arena pylons, counted through AbyssArenaManager
 * around a stored arena center, cut incoming damage and pulse. When the Apotheosis attunement
 * check is on, hurt also scales hits from unattuned attackers far down. Delayed meteor strikes
 * wait in a list of markers that count down each tick and detonate when their fuse reaches zero.
 */
package com.bradafen.abyssalcrucible.entity;

import com.bradafen.abyssalcrucible.compat.ApotheosisCompat;
import com.bradafen.abyssalcrucible.config.ModConfig;
import com.bradafen.abyssalcrucible.registry.ModEntities;
import com.bradafen.abyssalcrucible.util.AbyssArenaManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CrucibleOverlordEntity extends AbstractAbyssMonster {
    /**
     * Fraction of a hit that lands when the attacker fails the attunement check; the result is
     * floored at 1.
     */
    private static final float UNATTUNED_DAMAGE_RATIO = 0.08F;
    private static final int PHASE_ONE = 1;
    private static final int PHASE_TWO = 2;
    private static final int PHASE_THREE = 3;
    private static final int PHASE_FOUR = 4;

    /**
     * The boss bar's progress is refreshed every server tick in aiStep. Players are added and
     * removed as they start and stop tracking the entity.
     */
    private final ServerBossEvent bossEvent =
            new ServerBossEvent(Component.translatable("entity.abyssalcrucible.crucible_overlord"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * Meteor markers waiting to detonate. The list is not written to save data, so pending strikes
     * are lost on reload.
     */
    private final List<ImpactMarker> pendingImpacts = new ArrayList<>();

    /**
     * Ticks until the next regular shield. It only counts down while no shield is up.
     */
    private int shieldCooldown = 260;
    private int shieldTicks = 0;
    private boolean halfHealthTriggered = false;
    private int attunementWarningCooldown = 0;
    private int shieldWarningCooldown = 0;
    private int currentPhase = PHASE_ONE;
    private int volleyCooldown = 70;
    private int gravityCooldown = 110;
    private int dashCooldown = 130;
    private int meteorCooldown = 150;
    private int cataclysmCooldown = 80;
    private boolean cataclysmAlt = false;
    private int pylonPulseCooldown = 90;
    /**
     * Starts at -1 so the first tick never reads as "pylons just fell".
     */
    private int lastKnownPylonCount = -1;
    /**
     * Null until setArenaCenter is called or save data restores it. While null, pylon counting,
     * arena pulls and arena prep are all skipped.
     */
    private BlockPos arenaCenter;

    public CrucibleOverlordEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 250;
        this.setPersistenceRequired();
        this.bossEvent.setDarkenScreen(true);
        this.bossEvent.setCreateWorldFog(true);
    }

    public static AttributeSupplier createAttributes() {
        // Scales with config when the attributes are built. The value is fixed for the registered
        // type, not per entity.
        double hp = 900.0D * ModConfig.bossHealthMultiplier();
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, hp)
                .add(Attributes.ARMOR, 30.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 14.0D)
                .add(Attributes.ATTACK_DAMAGE, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.FOLLOW_RANGE, 64.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .build();
    }

    public void setArenaCenter(BlockPos arenaCenter) {
        // Stores an immutable copy, so a mutable BlockPos passed in can't move the arena later.
        this.arenaCenter = arenaCenter.immutable();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (this.arenaCenter != null) {
            tag.putInt("ArenaX", this.arenaCenter.getX());
            tag.putInt("ArenaY", this.arenaCenter.getY());
            tag.putInt("ArenaZ", this.arenaCenter.getZ());
        }
        tag.putBoolean("HalfHealthTriggered", this.halfHealthTriggered);
        tag.putInt("ShieldTicks", this.shieldTicks);
        // Only the shield, the half-health flag, the phase and the arena are saved. Attack and
        // shield cooldowns restart from their field defaults after a reload.
        tag.putInt("Phase", this.currentPhase);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("ArenaX") && tag.contains("ArenaY") && tag.contains("ArenaZ")) {
            this.arenaCenter = new BlockPos(tag.getInt("ArenaX"), tag.getInt("ArenaY"), tag.getInt("ArenaZ"));
        }
        this.halfHealthTriggered = tag.getBoolean("HalfHealthTriggered");
        this.shieldTicks = tag.getInt("ShieldTicks");
        // A missing tag reads as 0, so the value is clamped up to phase one.
        this.currentPhase = Math.max(PHASE_ONE, tag.getInt("Phase"));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // While the shield is up, every hit except those tagged BYPASSES_INVULNERABILITY is
        // refused, and hurt returns false.
        if (this.shieldTicks > 0 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            warnShieldRequirement(resolveAttackerEntity(source.getEntity()));
            return false;
        }

        // With attunement off, damage passes through unchanged; pylon reduction also applies only
        // when attunement is on.
        if (!ApotheosisCompat.isBossAttunementActive() || source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return super.hurt(source, amount);
        }

        int activePylons = this.level() instanceof ServerLevel serverLevel ? getActivePylons(serverLevel) : 0;
        if (activePylons > 0 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            // Each active pylon removes 14% of the damage, down to a floor of 42%. For example, 2
            // pylons give 0.72 and 5 pylons would give 0.30, which is raised to 0.42.
            float pylonReduction = Math.max(0.42F, 1.0F - (activePylons * 0.14F));
            amount *= pylonReduction;
        }

        // Projectile hits are traced to their owner. Any attacker that is not a ServerPlayer, such
        // as a mob or environmental damage, yields ready=false and is reduced too, with no warning
        // sent.
        PlayerCheck check = evaluateDamageSource(resolveAttackerEntity(source.getEntity()));
        if (!check.ready()) {
            warnAttunement(check.player());
            // Works on the already pylon-reduced amount. Example: 100 damage with 2 pylons becomes
            // 72, then 72 × 0.08 = 5.76 lands and the boss heals max(0.5, 5.76 × 0.35) ≈ 2.02.
            amount = Math.max(1.0F, amount * UNATTUNED_DAMAGE_RATIO);
            this.heal(Math.max(0.5F, amount * 0.35F));
            if (!this.level().isClientSide) {
                this.playSound(SoundEvents.AMETHYST_BLOCK_RESONATE, 0.7F, 0.6F);
            }
        }
        return super.hurt(source, amount);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean success = super.doHurtTarget(target);
        // Extra effects apply only on a landed hit against a living target, and only on the
        // server.
        if (success && target instanceof LivingEntity living && !this.level().isClientSide) {
            switch (this.currentPhase) {
                case PHASE_ONE -> {
                    living.addEffect(new MobEffectInstance(MobEffects.WITHER, 80, 0));
                    living.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0));
                }
                case PHASE_TWO -> {
                    living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 2));
                    living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
                }
                case PHASE_THREE -> {
                    living.igniteForSeconds(5.0F);
                    living.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 1));
                }
                case PHASE_FOUR -> {
                    living.igniteForSeconds(6.0F);
                    living.addEffect(new MobEffectInstance(MobEffects.WITHER, 120, 1));
                    living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 1));
                    knockAway(living, 1.2D, 0.35D);
                }
                default -> {
                }
            }
        }
        return success;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Markers tick before anything else, so strikes placed earlier still detonate on a tick
        // when the shield branch returns early.
        tickMarkers(serverLevel);
        tickArenaGimmicks(serverLevel);

        if (this.attunementWarningCooldown > 0) {
            this.attunementWarningCooldown--;
        }
        if (this.shieldWarningCooldown > 0) {
            this.shieldWarningCooldown--;
        }

        // Progress is current health over max health, in the range 0 to 1.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        updatePhase(serverLevel);

        // Fires once per fight (the flag is saved) the first time health drops below half. It
        // forces the longer emergency shield whatever shieldCooldown says.
        if (!this.halfHealthTriggered && this.getHealth() < this.getMaxHealth() * 0.5F) {
            this.halfHealthTriggered = true;
            startShieldPhase(serverLevel, true);
        }

        boolean attunedNearby = hasAttunedPlayerNearby();
        int activePylons = getActivePylons(serverLevel);

        if (this.shieldTicks > 0) {
            this.shieldTicks--;
            // Heal per tick is 1.0 with an attuned player within 24 blocks, otherwise 2.5, plus
            // 0.75 per active pylon. Example: no attuned player and 3 pylons gives 4.75 per tick.
            this.heal((attunedNearby ? 1.0F : 2.5F) + activePylons * 0.75F);
            if (this.tickCount % 40 == 0 && countNearbyVoidforged() < 4) {
                summonVoidforged(serverLevel, 2);
            }

            if (activePylons > 0 && this.tickCount % 70 == 0) {
                AbyssArenaManager.pulsePylons(serverLevel, this.arenaCenter, this, this.currentPhase, this.currentPhase >= PHASE_FOUR ? 8.0F : 6.0F);
            }

            // The 80-tick cooldown is shared with warnShieldRequirement, so hint spam from hits
            // and from this loop is throttled together.
            if ((!attunedNearby || activePylons > 0) && this.shieldWarningCooldown <= 0) {
                this.shieldWarningCooldown = 80;
                if (activePylons > 0) {
                    warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.pylon_hint"));
                    this.playSound(SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), 1.0F, 0.75F);
                } else {
                    warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.shield_needs_apotheosis"));
                    this.playSound(SoundEvents.BEACON_POWER_SELECT, 1.0F, 0.65F);
                }
            }

            // The shield drops early once no pylons or minions remain and an attuned player is present
            if (activePylons <= 0 && countNearbyVoidforged() <= 0 && this.shieldTicks < 160 && attunedNearby) {
                this.shieldTicks = 0;
                this.playSound(SoundEvents.BEACON_DEACTIVATE, 1.0F, 0.7F);
            }
            // Returning here means no phase attacks run and shieldCooldown does not count down
            // while shielded.
            return;
        }

        // Pre-decrement: a value of 1 starts the shield on this tick. startShieldPhase also resets
        // the cooldown.
        if (--this.shieldCooldown <= 0) {
            startShieldPhase(serverLevel, false);
            return;
        }

        tickPhaseAttacks(serverLevel);
    }

    private void tickArenaGimmicks(ServerLevel serverLevel) {
        if (this.arenaCenter == null) {
            return;
        }

        // Targets the center of the block above the arena center.
        Vec3 center = Vec3.atCenterOf(this.arenaCenter.above());
        // 1600 is 40 squared, so the boss is pulled back once it is more than 40 blocks from that
        // point.
        if (this.distanceToSqr(center) > 1600.0D) {
            this.teleportTo(center.x, center.y + 1.0D, center.z);
            this.playSound(SoundEvents.ENDERMAN_TELEPORT, 0.8F, 0.6F);
        }

        int activePylons = getActivePylons(serverLevel);
        // Only a drop from a positive count to zero triggers this. The initial -1 and a steady
        // zero do not.
        if (this.lastKnownPylonCount > 0 && activePylons == 0) {
            warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.pylons_fallen"));
            this.playSound(SoundEvents.GLASS_BREAK, 1.0F, 0.7F);
            this.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
        }
        this.lastKnownPylonCount = activePylons;

        if (activePylons <= 0) {
            return;
        }

        if (--this.pylonPulseCooldown <= 0) {
            // The next interval shrinks with phase and pylon count, with a floor of 35 ticks.
            // Example: phase 2 with 3 pylons gives 95 - 20 - 24 = 51; phase 4 with 4 pylons gives
            // 23, which is raised to 35.
            this.pylonPulseCooldown = Math.max(35, 95 - (this.currentPhase * 10) - (activePylons * 8));
            AbyssArenaManager.pulsePylons(serverLevel, this.arenaCenter, this, this.currentPhase, this.currentPhase >= PHASE_FOUR ? 7.0F : 5.0F);
        }
    }

    private int getActivePylons(ServerLevel serverLevel) {
        return this.arenaCenter == null ? 0 : AbyssArenaManager.countActivePylons(serverLevel, this.arenaCenter);
    }

    private void tickPhaseAttacks(ServerLevel serverLevel) {
        LivingEntity target = this.getTarget();
        // All attack cooldowns freeze while the boss has no target.
        if (target == null) {
            return;
        }

        switch (this.currentPhase) {
            case PHASE_ONE -> {
                if (--this.volleyCooldown <= 0) {
                    // Each cast writes its own next cooldown, so these calls reset the counter
                    // they were gated by.
                    castShadowVolley(serverLevel, 10.0F, 1, 70);
                }
            }
            case PHASE_TWO -> {
                if (--this.gravityCooldown <= 0) {
                    castGravityWell(serverLevel, 9.0F, false, 110);
                }
                if (--this.dashCooldown <= 0) {
                    castVoidDash(serverLevel, target, 130);
                }
            }
            case PHASE_THREE -> {
                if (--this.meteorCooldown <= 0) {
                    beginMeteorBarrage(serverLevel, 2, 30, 14.0F, 150);
                }
                // Phase three reuses the phase-one volley counter, so a pending phase-one
                // countdown carries over.
                if (--this.volleyCooldown <= 0) {
                    castShadowVolley(serverLevel, 12.0F, 2, 90);
                }
                if (this.tickCount % 100 == 0 && countNearbyVoidforged() < 3) {
                    summonVoidforged(serverLevel, 1);
                }
            }
            case PHASE_FOUR -> {
                // In phase four only this counter gates attacks. The alternating pair below is
                // launched regardless of the gravity, meteor, dash and volley counters, which the
                // casts still overwrite.
                if (--this.cataclysmCooldown <= 0) {
                    this.cataclysmCooldown = 80;
                    if (this.cataclysmAlt) {
                        castGravityWell(serverLevel, 12.0F, true, 80);
                        beginMeteorBarrage(serverLevel, 3, 22, 16.0F, 90);
                    } else {
                        castVoidDash(serverLevel, target, 90);
                        castShadowVolley(serverLevel, 13.0F, 2, 70);
                    }
                    this.cataclysmAlt = !this.cataclysmAlt;
                }
                if (this.tickCount % 120 == 0 && countNearbyVoidforged() < 5) {
                    summonVoidforged(serverLevel, 2);
                }
            }
            default -> {
            }
        }
    }

    private void updatePhase(ServerLevel serverLevel) {
        // Phases never go back: healing above a threshold keeps the current phase. A single jump,
        // such as from one to three, runs only the setup for the phase landed on.
        int nextPhase = Math.max(this.currentPhase, determinePhase());
        if (nextPhase == this.currentPhase) {
            return;
        }

        this.currentPhase = nextPhase;
        switch (this.currentPhase) {
            case PHASE_TWO -> {
                // min only pulls a pending attack forward. It never delays one that is already
                // closer.
                this.gravityCooldown = Math.min(this.gravityCooldown, 50);
                this.dashCooldown = Math.min(this.dashCooldown, 70);
                this.playSound(SoundEvents.WARDEN_ANGRY, 1.0F, 0.85F);
                warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.overlord_phase_two"));
            }
            case PHASE_THREE -> {
                this.meteorCooldown = Math.min(this.meteorCooldown, 40);
                this.volleyCooldown = Math.min(this.volleyCooldown, 40);
                this.playSound(SoundEvents.ENDER_DRAGON_GROWL, 1.0F, 0.55F);
                summonVoidforged(serverLevel, 2);
                warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.overlord_phase_three"));
            }
            case PHASE_FOUR -> {
                this.cataclysmCooldown = Math.min(this.cataclysmCooldown, 25);
                this.heal(40.0F);
                this.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1));
                this.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 160, 0));
                this.playSound(SoundEvents.WITHER_SPAWN, 1.0F, 1.15F);
                summonVoidforged(serverLevel, 3);
                warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.overlord_phase_four"));
            }
            default -> {
            }
        }
    }

    private int determinePhase() {
        float ratio = this.getHealth() / this.getMaxHealth();
        // Bounds are inclusive. Exactly half health is phase three, and 0.75 is phase two.
        if (ratio <= 0.25F) {
            return PHASE_FOUR;
        }
        if (ratio <= 0.50F) {
            return PHASE_THREE;
        }
        if (ratio <= 0.75F) {
            return PHASE_TWO;
        }
        return PHASE_ONE;
    }

    private void castShadowVolley(ServerLevel serverLevel, float damage, int witherAmplifier, int nextCooldown) {
        // The cooldown is set before the player check, so a cast with nobody in range still waits
        // the full interval.
        this.volleyCooldown = nextCooldown;
        List<ServerPlayer> players = this.level().getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(20.0D), LivingEntity::isAlive);
        if (players.isEmpty()) {
            return;
        }

        serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, this.getX(), this.getY() + 1.2D, this.getZ(), 40, 1.6D, 1.0D, 1.6D, 0.01D);
        this.playSound(SoundEvents.BREEZE_SHOOT, 1.0F, 0.7F);
        for (ServerPlayer player : players) {
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 0));
            player.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, witherAmplifier));
            player.hurt(this.damageSources().mobAttack(this), damage);
            // 36 is 6 squared, so only players farther than 6 blocks are pulled in.
            if (player.distanceToSqr(this) > 36.0D) {
                pullTowardBoss(player, 0.45D, 0.12D);
            }
        }
    }

    private void castGravityWell(ServerLevel serverLevel, float damage, boolean desperate, int nextCooldown) {
        this.gravityCooldown = nextCooldown;
        List<ServerPlayer> players = this.level().getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(22.0D), LivingEntity::isAlive);
        if (players.isEmpty()) {
            return;
        }

        warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.gravity_cast"));
        this.playSound(SoundEvents.IRON_GOLEM_REPAIR, 1.0F, desperate ? 0.5F : 0.65F);
        serverLevel.sendParticles(ParticleTypes.PORTAL, this.getX(), this.getY() + 0.8D, this.getZ(), 70, 2.8D, 0.4D, 2.8D, 0.06D);

        for (ServerPlayer player : players) {
            pullTowardBoss(player, desperate ? 0.95D : 0.70D, desperate ? 0.22D : 0.16D);
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, desperate ? 3 : 2));
            player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 20, 0));
            player.hurt(this.damageSources().mobAttack(this), damage);
        }
        // Heals 1.5 per player hit, or 3 in the desperate version. Three players hit by a
        // desperate well heal 9.
        this.heal(players.size() * (desperate ? 3.0F : 1.5F));
    }

    private void castVoidDash(ServerLevel serverLevel, LivingEntity target, int nextCooldown) {
        this.dashCooldown = nextCooldown;
        Vec3 look = target.getLookAngle();
        // Subtracting the target's look vector places the boss 2.5 blocks behind where the target
        // faces. The look vector includes pitch, so the target's Y is used instead of the
        // destination Y.
        Vec3 destination = target.position().subtract(look.scale(2.5D));
        this.teleportTo(destination.x, target.getY(), destination.z);
        this.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 0.7F);
        warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.dash_cast"));
        serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, this.getX(), this.getY() + 1.0D, this.getZ(), 45, 0.8D, 0.8D, 0.8D, 0.03D);

        // The slash is measured around the boss's new position after the teleport. Unlike the
        // other casts, it runs even when no player is near.
        AABB slashArea = this.getBoundingBox().inflate(4.5D, 1.5D, 4.5D);
        for (ServerPlayer player : this.level().getEntitiesOfClass(ServerPlayer.class, slashArea, LivingEntity::isAlive)) {
            player.hurt(this.damageSources().mobAttack(this), this.currentPhase >= PHASE_FOUR ? 16.0F : 13.0F);
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 1));
            knockAway(player, 1.1D, 0.25D);
        }
    }

    private void beginMeteorBarrage(ServerLevel serverLevel, int extraMarkers, int fuse, float damage, int nextCooldown) {
        this.meteorCooldown = nextCooldown;
        List<ServerPlayer> players = this.level().getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(26.0D), LivingEntity::isAlive);
        if (players.isEmpty()) {
            return;
        }

        warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.meteor_cast"));
        this.playSound(SoundEvents.BLAZE_SHOOT, 1.1F, 0.55F);

        int placed = 0;
        // Up to extraMarkers + 1 players, in list order, get a marker under their feet at full
        // damage.
        for (ServerPlayer player : players) {
            this.pendingImpacts.add(new ImpactMarker(player.blockPosition(), fuse, damage));
            serverLevel.sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 0.2D, player.getZ(), 18, 0.9D, 0.1D, 0.9D, 0.02D);
            placed++;
            if (placed >= extraMarkers + 1) {
                break;
            }
        }

        BlockPos center = this.blockPosition();
        // Ring markers sit 6 blocks from the boss, evenly spaced, each 4 ticks later and 2 damage
        // weaker. Example: extraMarkers 3, fuse 22, damage 16 gives offsets (6,0), (-3,5) and
        // (-3,-5) with fuses 22, 26 and 30 at damage 14.
        for (int i = 0; i < extraMarkers; i++) {
            double angle = (Math.PI * 2.0D / Math.max(1, extraMarkers)) * i;
            BlockPos ringPos = center.offset((int) Math.round(Math.cos(angle) * 6.0D), 0, (int) Math.round(Math.sin(angle) * 6.0D));
            this.pendingImpacts.add(new ImpactMarker(ringPos, fuse + (i * 4), damage - 2.0F));
        }
    }

    private void tickMarkers(ServerLevel serverLevel) {
        Iterator<ImpactMarker> iterator = this.pendingImpacts.iterator();
        while (iterator.hasNext()) {
            ImpactMarker marker = iterator.next();
            // Decrement first, so a marker created with 30 ticks detonates on the 30th call.
            marker.ticks--;
            if (marker.ticks > 0) {
                if (marker.ticks % 5 == 0) {
                    serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, marker.pos.getX() + 0.5D, marker.pos.getY() + 0.2D, marker.pos.getZ() + 0.5D, 10, 0.7D, 0.15D, 0.7D, 0.01D);
                }
                continue;
            }

            resolveImpact(serverLevel, marker);
            // Removing through the iterator lets a spent marker leave the list without breaking
            // the loop.
            iterator.remove();
        }
    }

    private void resolveImpact(ServerLevel serverLevel, ImpactMarker marker) {
        Vec3 impactCenter = Vec3.atCenterOf(marker.pos);
        serverLevel.sendParticles(ParticleTypes.EXPLOSION, impactCenter.x, impactCenter.y + 0.1D, impactCenter.z, 3, 0.3D, 0.2D, 0.3D, 0.01D);
        serverLevel.sendParticles(ParticleTypes.FLAME, impactCenter.x, impactCenter.y + 0.1D, impactCenter.z, 30, 1.1D, 0.2D, 1.1D, 0.03D);
        this.playSound(SoundEvents.GENERIC_EXPLODE.value(), 0.9F, 0.75F);

        // The one-block box grows 3.5 blocks sideways and 2 blocks up and down, giving an 8×5×8
        // area around the marked block.
        AABB hitbox = new AABB(marker.pos).inflate(3.5D, 2.0D, 3.5D);
        for (ServerPlayer player : this.level().getEntitiesOfClass(ServerPlayer.class, hitbox, LivingEntity::isAlive)) {
            player.hurt(this.damageSources().mobAttack(this), marker.damage);
            player.igniteForSeconds(4.0F);
            knockAway(player, 0.9D, 0.45D);
        }
    }

    private void startShieldPhase(ServerLevel serverLevel, boolean emergency) {
        // Emergency shields last 240 ticks and bring the next regular shield to 180 ticks after
        // this one ends. Regular shields last 180 and wait 260.
        this.shieldTicks = emergency ? 240 : 180;
        this.shieldCooldown = emergency ? 180 : 260;
        summonVoidforged(serverLevel, emergency ? 4 : 3);
        warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.overlord_shielded"));
        if (this.arenaCenter != null) {
            AbyssArenaManager.prepareArena(serverLevel, this.arenaCenter);
            warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.pylon_hint"));
        }
        this.playSound(SoundEvents.BEACON_ACTIVATE, 1.0F, 0.5F);
    }

    private void summonVoidforged(ServerLevel serverLevel, int count) {
        for (int i = 0; i < count; i++) {
            VoidforgedEntity minion = ModEntities.VOIDFORGED.get().create(serverLevel);
            // A failed create skips that slot, so fewer minions than requested may appear.
            if (minion == null) {
                continue;
            }
            // Minions are spread evenly around the boss, at 5 to 9 blocks. With count 4, they
            // stand 90 degrees apart.
            double angle = (Math.PI * 2.0D / Math.max(1, count)) * i;
            double radius = 5.0D + this.random.nextDouble() * 4.0D;
            minion.moveTo(
                    this.getX() + Math.cos(angle) * radius,
                    this.getY(),
                    this.getZ() + Math.sin(angle) * radius,
                    this.getYRot(),
                    this.getXRot()
            );
            serverLevel.addFreshEntity(minion);
        }
    }

    private int countNearbyVoidforged() {
        AABB area = this.getBoundingBox().inflate(24.0D);
        // Only living minions within 24 blocks count, whoever spawned them.
        return this.level().getEntitiesOfClass(VoidforgedEntity.class, area, LivingEntity::isAlive).size();
    }

    private boolean hasAttunedPlayerNearby() {
        if (!ApotheosisCompat.isBossAttunementActive()) {
            // With attunement off, every player counts as attuned. The shield then uses the lower
            // heal, and its early drop needs only pylons and minions to be gone.
            return true;
        }

        return !this.level().getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(24.0D), ApotheosisCompat::meetsOverlordRequirement).isEmpty();
    }

    private PlayerCheck evaluateDamageSource(Entity attacker) {
        if (attacker instanceof ServerPlayer player) {
            return new PlayerCheck(player, ApotheosisCompat.meetsOverlordRequirement(player));
        }
        return new PlayerCheck(null, false);
    }

    private Entity resolveAttackerEntity(Entity attacker) {
        // Projectiles without an owner are returned as they are and then fail the player check.
        if (attacker instanceof Projectile projectile && projectile.getOwner() != null) {
            return projectile.getOwner();
        }
        return attacker;
    }

    private void warnAttunement(ServerPlayer player) {
        if (player == null || this.attunementWarningCooldown > 0) {
            return;
        }
        // A single 40-tick cooldown is shared by all players, so only one of several unattuned
        // attackers may see the message.
        this.attunementWarningCooldown = 40;
        player.displayClientMessage(Component.translatable("message.abyssalcrucible.needs_apotheosis_attunement"), true);
    }

    private void warnShieldRequirement(Entity attacker) {
        if (this.shieldWarningCooldown > 0) {
            return;
        }
        // The cooldown is set even when the attacker is not a player, which suppresses the next
        // hint for everyone.
        this.shieldWarningCooldown = 50;
        if (attacker instanceof ServerPlayer player) {
            player.displayClientMessage(Component.translatable("message.abyssalcrucible.overlord_shield_hint"), true);
        }
    }

    private void warnPlayersNearBoss(Component message) {
        // Sends an action-bar message to every player within 28 blocks, dead or alive.
        this.level().getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(28.0D)).forEach(player ->
                player.displayClientMessage(message, true));
    }

    private void pullTowardBoss(LivingEntity entity, double strength, double lift) {
        Vec3 offset = this.position().subtract(entity.position());
        // Guards against normalizing a zero vector when the entity stands exactly on the boss.
        if (offset.lengthSqr() < 0.0001D) {
            return;
        }

        Vec3 pull = offset.normalize().scale(strength).add(0.0D, lift, 0.0D);
        entity.push(pull.x, pull.y, pull.z);
        // Marks the entity so its new velocity is sent to the client.
        entity.hurtMarked = true;
    }

    private void knockAway(LivingEntity entity, double strength, double lift) {
        Vec3 offset = entity.position().subtract(this.position());
        if (offset.lengthSqr() < 0.0001D) {
            return;
        }

        Vec3 push = offset.normalize().scale(strength).add(0.0D, lift, 0.0D);
        entity.push(push.x, push.y, push.z);
        entity.hurtMarked = true;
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
        // Clears pending strikes so none land after death. Removing all players from the boss bar
        // hides it at once.
        this.pendingImpacts.clear();
        this.bossEvent.removeAllPlayers();
        if (this.level() instanceof ServerLevel && this.arenaCenter != null) {
            warnPlayersNearBoss(Component.translatable("message.abyssalcrucible.overlord_defeated_arena"));
        }
    }

    /**
     * Pairs the resolved player (null for non-players) with whether they meet the attunement
     * requirement.
     */
    private record PlayerCheck(ServerPlayer player, boolean ready) {
    }

    /**
     * A pending strike. ticks is the only field that changes, counting down to detonation at pos
     * for damage.
     */
    private static final class ImpactMarker {
        private final BlockPos pos;
        private int ticks;
        private final float damage;

        private ImpactMarker(BlockPos pos, int ticks, float damage) {
            this.pos = pos.immutable();
            this.ticks = ticks;
            this.damage = damage;
        }
    }
}
