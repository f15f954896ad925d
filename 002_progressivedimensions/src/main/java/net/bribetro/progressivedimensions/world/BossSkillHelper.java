/*
 * Static helpers that boss mobs call to choose a target and run their attacks. Target selection
 * keeps the mob's current target while it stays valid, and otherwise falls back to the nearest
 * eligible player. Area strikes pick points around the target and send particles there. They then
 * hurt players inside a sphere through damagePlayers, each strike adding its own effects, and some
 * turn floor blocks into hazards through safelyReplaceFloor. Volley methods spawn projectile
 * entities aimed from the owner toward the target. No state is kept between calls, and all
 * randomness comes from the level's random source.
 */
package net.bribetro.progressivedimensions.world;

import java.util.function.Consumer;

import net.bribetro.progressivedimensions.entity.EmberMeteorEntity;
import net.bribetro.progressivedimensions.entity.FrostShardProjectileEntity;
import net.bribetro.progressivedimensions.entity.LumenBoltEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static members; the private constructor stops instantiation.
 */
public final class BossSkillHelper {
    private BossSkillHelper() {}

    /**
     * Returns the mob's current target if it passes isValidBossTarget. Otherwise it returns the
     * nearest player that passes the same check, or null when none qualifies or the level is not a
     * ServerLevel.
     */
    public static LivingEntity findTarget(Mob mob, double range) {
        LivingEntity target = mob.getTarget();
        if (isValidBossTarget(mob, target, range)) return target;
        if (mob.level() instanceof ServerLevel level) {
            return level.getNearestPlayer(mob.getX(), mob.getY(), mob.getZ(), range,
                    player -> isValidBossTarget(mob, player, range));
        }
        return null;
    }

    /**
     * A null target fails the instanceof test, so null is rejected without a separate check. Range
     * is compared squared to avoid a square root: range 16 accepts distanceToSqr up to 256.
     */
    private static boolean isValidBossTarget(Mob mob, Entity target, double range) {
        if (!(target instanceof LivingEntity living) || !living.isAlive()) return false;
        if (living instanceof Player player && (player.isCreative() || player.isSpectator())) return false;
        return living.distanceToSqr(mob) <= range * range;
    }

    public static void damagePlayers(ServerLevel level, Vec3 center, double radius, float damage, Consumer<Player> extraEffect) {
        AABB box = new AABB(center.x - radius, center.y - radius, center.z - radius, center.x + radius, center.y + radius, center.z + radius);
        for (Player player : level.getEntitiesOfClass(Player.class, box, LivingEntity::isAlive)) {
            if (player.isCreative() || player.isSpectator()) continue;
            if (player.position().distanceTo(center) > radius) continue;
            // Magic damage is used for every strike, so all area skills share one damage source.
            player.hurt(level.damageSources().magic(), damage);
            if (extraEffect != null) extraEffect.accept(player);
        }
    }

    /**
     * Makes count attempts, and an attempt is silently dropped when create returns null or no
     * spawn spot is found, so fewer minions than count may appear. The search radius is at least
     * 4: radius 2.5 becomes 4, and 7.9 is truncated to 7.
     */
    public static void summonMinions(ServerLevel level, Mob owner, EntityType<? extends Mob> type, int count, double radius) {
        BlockPos origin = owner.blockPosition();
        for (int i = 0; i < count; i++) {
            Mob minion = type.create(level);
            if (minion == null) continue;
            BlockPos spawn = findNearbySpawn(level, origin, (int) Math.max(4, radius));
            if (spawn == null) continue;
            minion.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
            // The minion is finalized as a reinforcement before it is added to the world, and it
            // inherits the owner's current target if there is one.
            minion.finalizeSpawn(level, level.getCurrentDifficultyAt(spawn), MobSpawnType.REINFORCEMENT, null);
            if (owner.getTarget() != null) minion.setTarget(owner.getTarget());
            level.addFreshEntity(minion);
        }
    }

    /**
     * Tries up to 16 random columns in a square of side 2r+1 around origin and returns null if all
     * fail. With r = 4, nextInt(9) gives 0..8, so offsets run from -4 to 4. Each column is scanned
     * downward, and the first solid-render block with two empty blocks above yields the position
     * just above it.
     */
    private static BlockPos findNearbySpawn(ServerLevel level, BlockPos origin, int radius) {
        for (int i = 0; i < 16; i++) {
            int x = origin.getX() + level.random.nextInt(radius * 2 + 1) - radius;
            int z = origin.getZ() + level.random.nextInt(radius * 2 + 1) - radius;
            // The scan runs from 6 above to 8 below the origin, clamped 4 blocks inside the build
            // limits so that above(2) stays in range.
            int startY = Math.min(level.getMaxBuildHeight() - 4, origin.getY() + 6);
            int endY = Math.max(level.getMinBuildHeight() + 4, origin.getY() - 8);
            for (int y = startY; y >= endY; y--) {
                BlockPos base = new BlockPos(x, y, z);
                if (!level.getBlockState(base).isSolidRender(level, base)) continue;
                if (!level.isEmptyBlock(base.above())) continue;
                if (!level.isEmptyBlock(base.above(2))) continue;
                return base.above();
            }
        }
        return null;
    }

    /**
     * Covers a filled disk one block below center, and each column has a one-in-four chance
     * (nextInt(4) == 0). With radius 3, (2,2) gives 8 ≤ 9 and is eligible, while (3,1) gives 10
     * and is skipped.
     */
    public static void placeEmberHazards(ServerLevel level, BlockPos center, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > radius * radius) continue;
                if (level.random.nextInt(4) != 0) continue;
                BlockPos pos = center.offset(dx, -1, dz);
                safelyReplaceFloor(level, pos, Blocks.MAGMA_BLOCK.defaultBlockState());
            }
        }
    }

    /**
     * Keeps columns whose squared distance lies in the band r²-r to r²+r, forming a ring with no
     * randomness. With radius 4 the band is 12..20: (4,0)=16 and (3,3)=18 are kept, and (2,2)=8 is
     * not.
     */
    public static void placeFrostRing(ServerLevel level, BlockPos center, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int dist = dx * dx + dz * dz;
                if (dist < radius * radius - radius || dist > radius * radius + radius) continue;
                BlockPos pos = center.offset(dx, -1, dz);
                safelyReplaceFloor(level, pos, Blocks.PACKED_ICE.defaultBlockState());
            }
        }
    }

    /**
     * Horizontal spread equals radius, and vertical spread is fixed at 0.5.
     */
    public static void particles(ServerLevel level, ParticleOptions particle, Vec3 center, double radius, int count, double speed) {
        level.sendParticles(particle, center.x, center.y, center.z, count, radius, 0.5D, radius, speed);
    }

    /**
     * Resistance amplifier is clamped to at least 0. Absorption lasts half the duration but at
     * least 40 ticks: duration 60 gives 40, and 200 gives 100.
     */
    public static void blessArmor(Player player, int amplifier, int duration) {
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, duration, Math.max(0, amplifier)));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, Math.max(duration / 2, 40), 0));
    }

    /**
     * Eight strikes are based 45° apart, each with up to 0.35 rad of jitter, at 2.5 to 5.5 blocks
     * from the center of the target's block. Strike spheres can overlap, so one player may take
     * several hits.
     */
    public static void lumenBarrage(ServerLevel level, LivingEntity target) {
        BlockPos center = target.blockPosition();
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * 0.25D * i + level.random.nextDouble() * 0.35D;
            double radius = 2.5D + level.random.nextDouble() * 3.0D;
            Vec3 strike = new Vec3(center.getX() + 0.5D + Math.cos(angle) * radius, target.getY() + 0.4D, center.getZ() + 0.5D + Math.sin(angle) * radius);
            level.sendParticles(ParticleTypes.END_ROD, strike.x, strike.y + 1.2D, strike.z, 26, 0.18D, 1.0D, 0.18D, 0.02D);
            level.sendParticles(ParticleTypes.GLOW, strike.x, strike.y + 0.1D, strike.z, 16, 0.35D, 0.1D, 0.35D, 0.01D);
            damagePlayers(level, strike, 1.9D, 4.0F, player -> {
                player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 25, 0));
            });
        }
        level.playSound(null, center, SoundEvents.BEACON_POWER_SELECT, SoundSource.HOSTILE, 1.0F, 1.25F);
    }

    /**
     * Seven strikes land at random whole-block offsets of -5..5 on x and z (nextInt(11) - 5), so
     * two strikes can share a point.
     */
    public static void emberMeteorStorm(ServerLevel level, LivingEntity target) {
        BlockPos center = target.blockPosition();
        for (int i = 0; i < 7; i++) {
            int dx = level.random.nextInt(11) - 5;
            int dz = level.random.nextInt(11) - 5;
            Vec3 strike = new Vec3(center.getX() + 0.5D + dx, target.getY(), center.getZ() + 0.5D + dz);
            level.sendParticles(ParticleTypes.FLAME, strike.x, strike.y + 3.2D, strike.z, 30, 0.2D, 1.8D, 0.2D, 0.03D);
            level.sendParticles(ParticleTypes.LAVA, strike.x, strike.y + 0.4D, strike.z, 12, 0.4D, 0.2D, 0.4D, 0.01D);
            damagePlayers(level, strike, 2.4D, 5.0F, player -> {
                // Fire is only extended: a longer existing burn is kept, and shorter ones are
                // raised to 140 ticks.
                player.setRemainingFireTicks(Math.max(player.getRemainingFireTicks(), 140));
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 70, 0));
            });
            // The floor block one below the target's foot height at the strike point becomes
            // magma, if safelyReplaceFloor allows it.
            BlockPos floor = BlockPos.containing(strike.x, strike.y - 1.0D, strike.z);
            safelyReplaceFloor(level, floor, Blocks.MAGMA_BLOCK.defaultBlockState());
        }
        level.playSound(null, center, SoundEvents.GHAST_SHOOT, SoundSource.HOSTILE, 1.0F, 0.85F);
    }

    /**
     * Ten strikes are spaced evenly, 36° apart, on a circle of radius 4 around the target's block
     * center.
     */
    public static void frostShardVolley(ServerLevel level, LivingEntity target) {
        BlockPos center = target.blockPosition();
        for (int i = 0; i < 10; i++) {
            double angle = (Math.PI * 2.0D / 10.0D) * i;
            Vec3 strike = new Vec3(center.getX() + 0.5D + Math.cos(angle) * 4.0D, target.getY(), center.getZ() + 0.5D + Math.sin(angle) * 4.0D);
            level.sendParticles(ParticleTypes.SNOWFLAKE, strike.x, strike.y + 1.0D, strike.z, 24, 0.2D, 0.8D, 0.2D, 0.01D);
            level.sendParticles(ParticleTypes.ITEM_SNOWBALL, strike.x, strike.y + 0.4D, strike.z, 12, 0.3D, 0.2D, 0.3D, 0.01D);
            damagePlayers(level, strike, 2.0D, 4.5F, player -> {
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 2));
                // Frozen ticks are raised to at least 180 and never lowered.
                player.setTicksFrozen(Math.max(player.getTicksFrozen(), 180));
            });
        }
        level.playSound(null, center, SoundEvents.GLASS_BREAK, SoundSource.HOSTILE, 1.0F, 0.65F);
    }

    /**
     * Does nothing unless both entities are alive and in the same level. Each bolt gets the unit
     * aim vector plus jitter of ±0.09 on x and z and ±0.04 on y. Inaccuracy is passed as 0, so
     * this jitter is the only spread.
     */
    public static void fireLumenProjectiles(ServerLevel level, Mob owner, LivingEntity target, int count) {
        if (!owner.isAlive() || !target.isAlive() || owner.level() != target.level()) return;

        for (int i = 0; i < count; i++) {
            LumenBoltEntity bolt = LumenBoltEntity.create(level, owner);
            Vec3 dir = target.getEyePosition().subtract(owner.getEyePosition()).normalize();
            double spreadX = (level.random.nextDouble() - 0.5D) * 0.18D;
            double spreadY = (level.random.nextDouble() - 0.5D) * 0.08D;
            double spreadZ = (level.random.nextDouble() - 0.5D) * 0.18D;
            bolt.shoot(dir.x + spreadX, dir.y + spreadY, dir.z + spreadZ, 1.2F, 0.0F);
            level.addFreshEntity(bolt);
        }
        level.playSound(null, owner.blockPosition(), SoundEvents.BEACON_POWER_SELECT, SoundSource.HOSTILE, 1.0F, 1.35F);
    }

    /**
     * Each meteor spawns 8 to 12 blocks above the target, offset up to ±4 horizontally. It is
     * aimed at a point within ±1 of the target and 0.2 above its feet, so meteors fall steeply
     * toward it.
     */
    public static void fireEmberMeteors(ServerLevel level, Mob owner, LivingEntity target, int count) {
        if (!owner.isAlive() || !target.isAlive() || owner.level() != target.level()) return;

        for (int i = 0; i < count; i++) {
            double ox = (level.random.nextDouble() - 0.5D) * 8.0D;
            double oz = (level.random.nextDouble() - 0.5D) * 8.0D;
            Vec3 spawn = target.position().add(ox, 8.0D + level.random.nextDouble() * 4.0D, oz);
            EmberMeteorEntity meteor = EmberMeteorEntity.create(level, owner, spawn);
            Vec3 dir = target.position().add((level.random.nextDouble() - 0.5D) * 2.0D, 0.2D, (level.random.nextDouble() - 0.5D) * 2.0D).subtract(spawn).normalize();
            meteor.shoot(dir.x, dir.y, dir.z, 1.15F, 0.0F);
            level.addFreshEntity(meteor);
        }
        level.playSound(null, owner.blockPosition(), SoundEvents.GHAST_SHOOT, SoundSource.HOSTILE, 1.0F, 0.75F);
    }

    /**
     * Shards fan out symmetrically around the middle index. With count 5, spread is (i-2)*0.09,
     * giving -0.18, -0.09, 0, 0.09, 0.18; with count 1 it is 0. The spread is added to x and
     * subtracted from z.
     */
    public static void fireFrostProjectiles(ServerLevel level, Mob owner, LivingEntity target, int count) {
        if (!owner.isAlive() || !target.isAlive() || owner.level() != target.level()) return;

        Vec3 baseDir = target.getEyePosition().subtract(owner.getEyePosition()).normalize();
        for (int i = 0; i < count; i++) {
            FrostShardProjectileEntity shard = FrostShardProjectileEntity.create(level, owner);
            double spread = (i - (count - 1) / 2.0D) * 0.09D;
            shard.shoot(baseDir.x + spread, baseDir.y + 0.02D * level.random.nextDouble(), baseDir.z - spread, 1.28F, 0.0F);
            level.addFreshEntity(shard);
        }
        level.playSound(null, owner.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.HOSTILE, 1.0F, 0.7F);
    }

    /**
     * Leaves the block unchanged in five cases: it is already the replacement, it is not
     * solid-render, it holds a block entity, it is unbreakable (negative destroy speed), or the
     * space above is not empty. The flags update clients and known shape but omit neighbor
     * updates.
     */
    private static void safelyReplaceFloor(ServerLevel level, BlockPos pos, BlockState replacement) {
        BlockState existing = level.getBlockState(pos);
        if (existing.is(replacement.getBlock())) return;
        if (!existing.isSolidRender(level, pos)) return;
        if (level.getBlockEntity(pos) != null) return;
        if (existing.getDestroySpeed(level, pos) < 0.0F) return;
        if (!level.isEmptyBlock(pos.above())) return;
        level.setBlock(pos, replacement, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }
}
