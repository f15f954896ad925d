/*
 * Decorates and populates ruin rooms by theme. decorateTheme places a ring of blocks at the
 * centre's own height and then either a plus sign or four corner blocks. spawnThemeEnemies puts a
 * theme's mob type around the centre. All block placement goes through setPlacedBlock, which skips
 * positions already in the target state. Spawning picks spread-out preferred columns, falls back
 * to a search around the centre, and drops a mob rather than placing it without floor and
 * headroom.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class RuinEncounterHelper {
	private RuinEncounterHelper() {}

	/**
	 * Compares the full block state, so the same block with different properties is still
	 * replaced.
	 */
	private static void setPlacedBlock(ServerLevel level, BlockPos pos, BlockState state) {
		if (level.getBlockState(pos).equals(state)) return;
		level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
	}

	/**
	 * Corner blocks at (±3, ±3) lie on the ring, so in GROVE, HIVE and GREENHOUSE they replace the
	 * ring's four corners.
	 */
	public static void decorateTheme(ServerLevel level, BlockPos center, RuinTheme theme) {
		switch (theme) {
			case ARCHIVE -> { ring(level, center, ModBlocks.LUMEN_GLASS.get()); cross(level, center, Blocks.BOOKSHELF); }
			case GROVE -> { ring(level, center, ModBlocks.LUMEN_BLOSSOM.get()); corners(level, center, ModBlocks.LUMEN_LEAVES.get()); }
			case FORGE -> { ring(level, center, Blocks.SMOOTH_STONE_SLAB); cross(level, center, ModBlocks.LUMEN_CLUSTER.get()); }
			case VAULT -> { ring(level, center, Blocks.GILDED_BLACKSTONE); cross(level, center, ModBlocks.EMBER_BRAZIER.get()); }
			case HIVE -> { ring(level, center, Blocks.HONEYCOMB_BLOCK); corners(level, center, ModBlocks.EMBER_FUNGUS.get()); }
			case CRUCIBLE -> { ring(level, center, Blocks.MAGMA_BLOCK); cross(level, center, ModBlocks.EMBER_CRYSTAL_ORE.get()); }
			case RELIQUARY -> { ring(level, center, Blocks.PACKED_ICE); cross(level, center, ModBlocks.FROST_LANTERN.get()); }
			case GREENHOUSE -> { ring(level, center, ModBlocks.FROSTBLOOM.get()); corners(level, center, ModBlocks.FROST_LEAVES.get()); }
			case OBSERVATORY -> { ring(level, center, Blocks.TINTED_GLASS); cross(level, center, ModBlocks.FROST_VEIN_ORE.get()); }
		}
	}

	/**
	 * Themes spawn between two and four mobs each.
	 */
	public static void spawnThemeEnemies(ServerLevel level, BlockPos center, RuinTheme theme) {
		switch (theme) {
			case ARCHIVE -> spawn(level, ModEntities.LUMEN_ARCHIVIST.get(), center, 3);
			case GROVE -> spawn(level, ModEntities.LUMEN_GARDENER.get(), center, 3);
			case FORGE -> spawn(level, ModEntities.LUMEN_FORGED.get(), center, 2);
			case VAULT -> spawn(level, ModEntities.EMBER_VAULT_KEEPER.get(), center, 3);
			case HIVE -> spawn(level, ModEntities.EMBER_HIVE_CRAWLER.get(), center, 4);
			case CRUCIBLE -> spawn(level, ModEntities.EMBER_CRUCIBLE_SMITH.get(), center, 2);
			case RELIQUARY -> spawn(level, ModEntities.FROST_RELIQUARY_SHADE.get(), center, 3);
			case GREENHOUSE -> spawn(level, ModEntities.FROST_GREENKEEPER.get(), center, 3);
			case OBSERVATORY -> spawn(level, ModEntities.FROST_OBSERVER.get(), center, 2);
		}
	}

	/**
	 * Each mob is created before a spot is found; if no spot is found it is never added to the
	 * level.
	 */
	private static void spawn(ServerLevel level, EntityType<? extends Mob> type, BlockPos center, int count) {
		for (int i = 0; i < count; i++) {
			Mob mob = type.create(level);
			if (mob == null) continue;
			// The sign of dx alternates with i and dz is negative for the first two, so four mobs
			// land one per quadrant; i=3, for example, gives (+2 or +3, +2 or +3). With two mobs,
			// both sit on the negative z side.
			int dx = ((i % 2 == 0) ? -1 : 1) * (2 + level.random.nextInt(2));
			int dz = ((i < 2) ? -1 : 1) * (2 + level.random.nextInt(2));
			BlockPos preferred = center.offset(dx, 0, dz);
			BlockPos pos = findSafeSpawn(level, preferred, center);
			if (pos == null) continue;
			// Places the mob at the block's centre with a random yaw; finalizeSpawn runs with the
			// STRUCTURE reason and no spawn data before the mob is added.
			mob.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, level.random.nextFloat() * 360.0F, 0.0F);
			mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.STRUCTURE, null);
			level.addFreshEntity(mob);
		}
	}

	/**
	 * A spot needs a solid-rendering block below and two empty blocks for feet and head. Heights
	 * are tried from one above to two below, top first.
	 */
	private static BlockPos findSafeSpawn(ServerLevel level, BlockPos preferred, BlockPos fallbackCenter) {
		for (int dy = 1; dy >= -2; dy--) {
			BlockPos pos = preferred.offset(0, dy, 0);
			if (level.getBlockState(pos.below()).isSolidRender(level, pos.below()) && level.isEmptyBlock(pos) && level.isEmptyBlock(pos.above())) return pos;
		}
		// Squares grow from radius 1 to 4, but each pass rescans the whole square, so inner cells
		// are tested again. Null means nothing in the 9×9 area fitted.
		for (int radius = 1; radius <= 4; radius++) {
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos pos = fallbackCenter.offset(dx, 0, dz);
					for (int dy = 1; dy >= -2; dy--) {
						BlockPos scan = pos.offset(0, dy, 0);
						if (level.getBlockState(scan.below()).isSolidRender(level, scan.below()) && level.isEmptyBlock(scan) && level.isEmptyBlock(scan.above())) return scan;
					}
				}
			}
		}
		return null;
	}

	/**
	 * A 7×7 outline of 24 blocks, at the centre's height.
	 */
	private static void ring(ServerLevel level, BlockPos center, Block block) {
		for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) if (Math.max(Math.abs(dx), Math.abs(dz)) == 3) setPlacedBlock(level, center.offset(dx, 0, dz), block.defaultBlockState());
	}
	/**
	 * The centre appears in both arms, leaving 9 distinct blocks.
	 */
	private static void cross(ServerLevel level, BlockPos center, Block block) {
		for (int i = -2; i <= 2; i++) { setPlacedBlock(level, center.offset(i, 0, 0), block.defaultBlockState()); setPlacedBlock(level, center.offset(0, 0, i), block.defaultBlockState()); }
	}
	private static void corners(ServerLevel level, BlockPos center, Block block) {
		for (BlockPos p : new BlockPos[]{center.offset(-3,0,-3), center.offset(3,0,-3), center.offset(-3,0,3), center.offset(3,0,3)}) setPlacedBlock(level, p, block.defaultBlockState());
	}
}
