/*
 * Drives the arena side of three mini-boss fights, given the boss and its current target. Each
 * tick method first resolves the room anchor, which is stored in the boss's persistent data on
 * first use. It then runs the shared health-phase release, which clears that route's gate blocks
 * and lays accent floor. After that it adds its own periodic floor pattern and particles, and
 * below 45% health a timed attack. Floor patterns all go through safeSetFloor one block under the
 * anchor, so they only reskin existing floor. Timing comes from boss.tickCount modulo a period, so
 * each effect fires once per period.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.entity.ArchiveSentinelMiniBossEntity;
import net.bribetro.progressivedimensions.entity.CrucibleTitanMiniBossEntity;
import net.bribetro.progressivedimensions.entity.ObservatoryEyeMiniBossEntity;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class RouteRoomCombatHelper {
	private RouteRoomCombatHelper() {
	}

	public static void tickArchive(ServerLevel level, ArchiveSentinelMiniBossEntity boss, LivingEntity target) {
		BlockPos center = routeAnchor(boss);
		applyStageRelease(level, center, boss.tickCount, boss.getHealth() / boss.getMaxHealth(), ModBlocks.LUMEN_GATE.get(), ModBlocks.LUMEN_GLASS.get(), ParticleTypes.END_ROD);
		// Every 50 ticks this lays a lumen glass border of 24 floor blocks at radius 3 around the
		// anchor, not around the boss.
		if (boss.tickCount % 50 == 0) {
			ring(level, center, ModBlocks.LUMEN_GLASS.get().defaultBlockState(), 3);
			level.sendParticles(ParticleTypes.END_ROD, boss.getX(), boss.getY() + 1.0D, boss.getZ(), 32, 1.3D, 0.5D, 1.3D, 0.01D);
		}
		// Below 45% health the attack fires every 35 ticks, and only while the boss sees the
		// target; each player within 8 blocks of the boss's box gets a 20-tick ender pearl
		// cooldown.
		if (boss.getHealth() < boss.getMaxHealth() * 0.45F && boss.tickCount % 35 == 0 && boss.hasLineOfSight(target)) {
			BossSkillHelper.fireLumenProjectiles(level, boss, target, 5);
			for (Player p : level.getEntitiesOfClass(Player.class, boss.getBoundingBox().inflate(8.0D)))
				p.getCooldowns().addCooldown(Items.ENDER_PEARL, 20);
		}
	}

	/**
	 * Crucible lays an ember resin plus sign every 45 ticks; its low-health storm every 28 ticks
	 * needs no line of sight and adds 0.18 upward to the boss's velocity each time.
	 */
	public static void tickCrucible(ServerLevel level, CrucibleTitanMiniBossEntity boss, LivingEntity target) {
		BlockPos center = routeAnchor(boss);
		applyStageRelease(level, center, boss.tickCount, boss.getHealth() / boss.getMaxHealth(), ModBlocks.EMBER_GATE.get(), ModBlocks.EMBER_RESIN.get(), ParticleTypes.FLAME);
		if (boss.tickCount % 45 == 0) {
			hazardCross(level, center, ModBlocks.EMBER_RESIN.get().defaultBlockState(), 4);
			level.sendParticles(ParticleTypes.FLAME, boss.getX(), boss.getY() + 0.8D, boss.getZ(), 28, 1.2D, 0.2D, 1.2D, 0.03D);
		}
		if (boss.getHealth() < boss.getMaxHealth() * 0.45F && boss.tickCount % 28 == 0) {
			BossSkillHelper.emberMeteorStorm(level, target);
			boss.setDeltaMovement(boss.getDeltaMovement().add(0.0D, 0.18D, 0.0D));
		}
	}

	/**
	 * Observatory lays the frost tile lattice every 55 ticks.
	 */
	public static void tickObservatory(ServerLevel level, ObservatoryEyeMiniBossEntity boss, LivingEntity target) {
		BlockPos center = routeAnchor(boss);
		applyStageRelease(level, center, boss.tickCount, boss.getHealth() / boss.getMaxHealth(), ModBlocks.FROST_GATE.get(), ModBlocks.FROST_TILES.get(), ParticleTypes.SNOWFLAKE);
		if (boss.tickCount % 55 == 0) {
			iceLattice(level, center, 4);
			level.sendParticles(ParticleTypes.SNOWFLAKE, boss.getX(), boss.getY() + 1.0D, boss.getZ(), 36, 1.2D, 0.5D, 1.2D, 0.02D);
		}
		if (boss.getHealth() < boss.getMaxHealth() * 0.45F && boss.tickCount % 30 == 0) {
			BossSkillHelper.frostShardVolley(level, target);
			// The target's freeze counter is raised to at least 180 and never lowered if it was
			// already higher.
			target.setTicksFrozen(Math.max(target.getTicksFrozen(), 180));
		}
	}

	/**
	 * Phase comes from the health ratio: above 0.66 is 1, above 0.33 is 2, otherwise 3. For
	 * example 50/100 gives 0.5, phase 2, and 30/100 gives 0.3, phase 3. Phase 1 does nothing here.
	 */
	private static void applyStageRelease(ServerLevel level, BlockPos center, int tickCount, float ratio, Block gate, Block floorAccent, ParticleOptions particle) {
		int phase = ratio <= 0.33F ? 3 : ratio <= 0.66F ? 2 : 1;
		// In phase 3 this block and the next both run on the same 20-tick beat, so gates are
		// cleared out to radius 4 and then 6, and corners are set before the radius-5 diamond.
		if (phase >= 2 && tickCount % 20 == 0) {
			carveGate(level, center, gate, 4);
			accentCorners(level, center, floorAccent, 4);
		}
		if (phase >= 3 && tickCount % 20 == 0) {
			carveGate(level, center, gate, 6);
			softenHazards(level, center, floorAccent, 5);
		}
		// Every multiple of 40 is also a multiple of 20, so this cue always coincides with a
		// carving pass.
		if (phase >= 3 && tickCount % 40 == 0) {
			level.sendParticles(particle, center.getX() + 0.5D, center.getY() + 1.0D, center.getZ() + 0.5D, 22, 1.8D, 0.6D, 1.8D, 0.02D);
			level.playSound(null, center, SoundEvents.TRIAL_SPAWNER_OPEN_SHUTTER, SoundSource.BLOCKS, 0.9F, 1.1F);
		}
	}

	/**
	 * Returns the saved anchor only when all three coordinate keys exist. Otherwise the boss's
	 * current block becomes the anchor and is written back, so later calls stay fixed even as the
	 * boss moves.
	 */
	private static BlockPos routeAnchor(Mob boss) {
		var tag = boss.getPersistentData();
		if (tag.contains("PdimRouteAnchorX") && tag.contains("PdimRouteAnchorY") && tag.contains("PdimRouteAnchorZ"))
			return new BlockPos(tag.getInt("PdimRouteAnchorX"), tag.getInt("PdimRouteAnchorY"), tag.getInt("PdimRouteAnchorZ"));
		BlockPos fallback = boss.blockPosition().immutable();
		tag.putInt("PdimRouteAnchorX", fallback.getX());
		tag.putInt("PdimRouteAnchorY", fallback.getY());
		tag.putInt("PdimRouteAnchorZ", fallback.getZ());
		return fallback;
	}

	/**
	 * Scans a box of (2r+1)×5×(2r+1) blocks, from one below to three above the anchor: 405 blocks
	 * at radius 4 and 845 at radius 6. Only gate blocks become air; the flags send the change to
	 * clients without notifying neighbours.
	 */
	private static void carveGate(ServerLevel level, BlockPos center, Block gate, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -1; dy <= 3; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos scan = center.offset(dx, dy, dz);
					if (level.getBlockState(scan).is(gate))
						level.setBlock(scan, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
				}
			}
		}
	}

	/**
	 * Four floor blocks at the diagonal corners (±radius, ±radius), one below the anchor.
	 */
	private static void accentCorners(ServerLevel level, BlockPos center, Block block, int radius) {
		for (int sx : new int[]{-radius, radius}) for (int sz : new int[]{-radius, radius}) {
			BlockPos at = center.offset(sx, -1, sz);
			safeSetFloor(level, at, block.defaultBlockState());
		}
	}

	/**
	 * Diamond of Manhattan distance ≤ radius; radius 5 covers 61 floor positions.
	 */
	private static void softenHazards(ServerLevel level, BlockPos center, Block block, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if (Math.abs(dx) + Math.abs(dz) <= radius) {
					BlockPos at = center.offset(dx, -1, dz);
					safeSetFloor(level, at, block.defaultBlockState());
				}
			}
		}
	}

	/**
	 * Square outline at Chebyshev distance equal to radius; radius 3 gives 24 positions.
	 */
	private static void ring(ServerLevel level, BlockPos center, BlockState state, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if (Math.abs(dx) == radius || Math.abs(dz) == radius) {
					BlockPos at = center.offset(dx, -1, dz);
					safeSetFloor(level, at, state);
				}
			}
		}
	}

	/**
	 * Two arms of length 2r+1 each. Both arms visit the centre, and the second call finds it
	 * already set and does nothing, so radius 4 writes 17 distinct blocks.
	 */
	private static void hazardCross(ServerLevel level, BlockPos center, BlockState state, int radius) {
		for (int i = -radius; i <= radius; i++) {
			BlockPos a = center.offset(i, -1, 0);
			BlockPos b = center.offset(0, -1, i);
			safeSetFloor(level, a, state);
			safeSetFloor(level, b, state);
		}
	}

	// Replaces only existing, different floor blocks; skips air, block entities and unbreakable blocks.
	private static void safeSetFloor(ServerLevel level, BlockPos pos, BlockState state) {
		var existing = level.getBlockState(pos);
		// Skipping identical blocks means repeated pulses of the same pattern cause no block
		// updates.
		if (!existing.isAir() && !existing.is(state.getBlock())) {
			if (level.getBlockEntity(pos) != null) return;
			// A negative destroy speed marks unbreakable blocks such as bedrock.
			if (existing.getDestroySpeed(level, pos) < 0.0F) return;
			level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
		}
	}

	/**
	 * Keeps cells where dx+dz is even that lie on the border or on either axis. Java's -1
	 * remainder for negative odd sums still counts as odd. At radius 4 each axis contributes
	 * offsets -4, -2, 0, 2 and 4.
	 */
	private static void iceLattice(ServerLevel level, BlockPos center, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if ((dx + dz) % 2 != 0) continue;
				if (Math.abs(dx) == radius || Math.abs(dz) == radius || dx == 0 || dz == 0) {
					BlockPos at = center.offset(dx, -1, dz);
					safeSetFloor(level, at, ModBlocks.FROST_TILES.get().defaultBlockState());
				}
			}
		}
	}
}
