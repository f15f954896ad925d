/*
 * Runs timed special attacks for nine themed mobs, with one run method per mob type and target.
 * Each run method checks the mob's tickCount against two periods and, on a match, fires a
 * BossSkillHelper attack, applies effects to the target or the mob, or calls the private helpers.
 * healNearby and buffNearby affect every other Mob near the caster, and attemptBlink moves the mob
 * to the first open spot on a ring around the target. No state is kept here, so timing rests only
 * on tickCount; a run method that is not called on a matching tick skips that cycle.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.entity.EmberCrucibleSmithEntity;
import net.bribetro.progressivedimensions.entity.EmberHiveCrawlerEntity;
import net.bribetro.progressivedimensions.entity.EmberVaultKeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostGreenkeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostObserverEntity;
import net.bribetro.progressivedimensions.entity.FrostReliquaryShadeEntity;
import net.bribetro.progressivedimensions.entity.LumenArchivistEntity;
import net.bribetro.progressivedimensions.entity.LumenForgedEntity;
import net.bribetro.progressivedimensions.entity.LumenGardenerEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class ThemeAiHelper {
    /**
     * The private constructor stops instances, since every member is static.
     */
    private ThemeAiHelper() {
    }

    public static void runArchivist(ServerLevel level, LumenArchivistEntity mob, LivingEntity target) {
        // When tickCount is a multiple of both 80 and 120, every 240 ticks, both branches fire in
        // the same call.
        if (mob.tickCount % 80 == 0) {
            BossSkillHelper.fireLumenProjectiles(level, mob, target, 3);
        }
        if (mob.tickCount % 120 == 0) {
            attemptBlink(level, mob, target, 4.0D);
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 70, 0));
            BossSkillHelper.particles(level, ParticleTypes.ENCHANT, mob.position(), 0.9D, 24, 0.01D);
        }
    }

    public static void runGardener(ServerLevel level, LumenGardenerEntity mob, LivingEntity target) {
        if (mob.tickCount % 90 == 0) {
            healNearby(level, mob, 8.0D, 3.0F, MobEffects.REGENERATION, 60, 0);
            BossSkillHelper.particles(level, ParticleTypes.HAPPY_VILLAGER, mob.position(), 1.2D, 28, 0.02D);
        }
        if (mob.tickCount % 110 == 0) {
            // Amplifier 1 is the second effect level, so this is Slowness II for 60 ticks.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
        }
    }

    public static void runForged(ServerLevel level, LumenForgedEntity mob, LivingEntity target) {
        if (mob.tickCount % 85 == 0) {
            BossSkillHelper.lumenBarrage(level, target);
        }
        if (mob.tickCount % 120 == 0) {
            mob.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 80, 0));
            mob.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 80, 0));
        }
    }

    public static void runVaultKeeper(ServerLevel level, EmberVaultKeeperEntity mob, LivingEntity target) {
        if (mob.tickCount % 80 == 0) {
            BossSkillHelper.fireEmberMeteors(level, mob, target, 3);
        }
        if (mob.tickCount % 120 == 0) {
            // Each buffNearby call scans the area again, and the caster is skipped, so only nearby
            // mobs gain these buffs.
            buffNearby(level, mob, 8.0D, MobEffects.FIRE_RESISTANCE, 100, 0);
            buffNearby(level, mob, 8.0D, MobEffects.DAMAGE_BOOST, 60, 0);
        }
    }

    public static void runHiveCrawler(ServerLevel level, EmberHiveCrawlerEntity mob, LivingEntity target) {
        if (mob.tickCount % 70 == 0) {
            // Hazards are placed at the target's block position as of this tick, not where it
            // moves to later.
            BossSkillHelper.placeEmberHazards(level, target.blockPosition(), 3);
        }
        if (mob.tickCount % 110 == 0) {
            target.addEffect(new MobEffectInstance(MobEffects.POISON, 80, 1));
            mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, 1));
        }
    }

    public static void runCrucibleSmith(ServerLevel level, EmberCrucibleSmithEntity mob, LivingEntity target) {
        if (mob.tickCount % 90 == 0) {
            BossSkillHelper.emberMeteorStorm(level, target);
        }
        if (mob.tickCount % 110 == 0) {
            buffNearby(level, mob, 8.0D, MobEffects.DAMAGE_BOOST, 80, 0);
            buffNearby(level, mob, 8.0D, MobEffects.DAMAGE_RESISTANCE, 80, 0);
        }
    }

    public static void runReliquaryShade(ServerLevel level, FrostReliquaryShadeEntity mob, LivingEntity target) {
        if (mob.tickCount % 80 == 0) {
            BossSkillHelper.fireFrostProjectiles(level, mob, target, 3);
        }
        if (mob.tickCount % 120 == 0) {
            // The two false arguments make the invisibility non-ambient and hide its particles. It
            // is applied before the blink, so the mob is already invisible when it moves.
            mob.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 50, 0, false, false));
            attemptBlink(level, mob, target, 5.0D);
        }
    }

    public static void runGreenkeeper(ServerLevel level, FrostGreenkeeperEntity mob, LivingEntity target) {
        if (mob.tickCount % 90 == 0) {
            BossSkillHelper.placeFrostRing(level, target.blockPosition(), 3);
            // Duration 0 makes healNearby skip its effect step, so allies only regain 4 health and
            // the Slowness argument has no effect.
            healNearby(level, mob, 8.0D, 4.0F, MobEffects.MOVEMENT_SLOWDOWN, 0, 0);
        }
        if (mob.tickCount % 120 == 0) {
            buffNearby(level, mob, 8.0D, MobEffects.REGENERATION, 80, 0);
        }
    }

    public static void runObserver(ServerLevel level, FrostObserverEntity mob, LivingEntity target) {
        if (mob.tickCount % 75 == 0) {
            BossSkillHelper.frostShardVolley(level, target);
            BossSkillHelper.fireFrostProjectiles(level, mob, target, 4);
        }
        if (mob.tickCount % 120 == 0) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
            // Math.max never shortens an existing freeze. For example, 200 ticks stays 200, while
            // 50 is raised to 140.
            target.setTicksFrozen(Math.max(target.getTicksFrozen(), 140));
        }
    }

    private static void healNearby(ServerLevel level, Mob mob, double radius, float heal, Holder<MobEffect> effect, int duration, int amplifier) {
        // The box is the caster's bounding box grown by radius on every side. It matches any Mob,
        // of any theme or faction, and includes the caster itself, which is why the identity check
        // follows.
        for (Mob ally : level.getEntitiesOfClass(Mob.class, mob.getBoundingBox().inflate(radius))) {
            if (ally == mob) {
                continue;
            }
            ally.heal(heal);
            // A non-positive duration skips the effect, which lets callers ask for a heal alone.
            if (duration > 0) {
                ally.addEffect(new MobEffectInstance(effect, duration, amplifier));
            }
        }
    }

    private static void buffNearby(ServerLevel level, Mob mob, double radius, Holder<MobEffect> effect, int duration, int amplifier) {
        for (Mob ally : level.getEntitiesOfClass(Mob.class, mob.getBoundingBox().inflate(radius))) {
            if (ally == mob) {
                continue;
            }
            ally.addEffect(new MobEffectInstance(effect, duration, amplifier));
        }
    }

    private static void attemptBlink(ServerLevel level, Mob mob, LivingEntity target, double radius) {
        // Eight candidates at 45-degree steps. For example, i = 0 is radius blocks along +X from
        // the target and i = 2 is radius blocks along +Z.
        for (int i = 0; i < 8; i++) {
            double angle = i * (Math.PI / 4.0D);
            // Candidates keep the target's Y, so a blink never changes height.
            BlockPos pos = BlockPos.containing(target.getX() + Math.cos(angle) * radius, target.getY(), target.getZ() + Math.sin(angle) * radius);
            // A spot is used only if the block below renders as solid and the spot and the block
            // above it are both empty, so the mob lands on ground with two free blocks.
            if (!level.getBlockState(pos.below()).isSolidRender(level, pos.below()) || !level.isEmptyBlock(pos) || !level.isEmptyBlock(pos.above())) {
                continue;
            }
            // Adding 0.5 centres the mob in the block column.
            mob.teleportTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
            level.sendParticles(ParticleTypes.PORTAL, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 20, 0.3D, 0.6D, 0.3D, 0.02D);
            // The method returns on the first spot that passes. If none pass, the mob stays put
            // and no particles are sent.
            return;
        }
    }
}
