/*
 * Routes server-side gameplay events to the stage mechanics: block right-clicks, player attacks,
 * player ticks and mob drops. The right-click handler tries a fixed chain of interactions and
 * stops at the first that claims the click, cancelling the event so vanilla handling does not also
 * run. Altar clicks pass through a ruin-switch unlock check, a shard check, a puzzle check and a
 * nearby-boss check before a boss is built, its arena is decorated and it is spawned. The handlers
 * are instance methods marked with SubscribeEvent, so it is an instance of the class that has to
 * be registered on the event bus.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.block.AltarBlock;
import net.bribetro.progressivedimensions.block.RuneSwitchBlock;
import net.bribetro.progressivedimensions.block.StagePlantBlock;
import net.bribetro.progressivedimensions.blockentity.RelicForgeBlockEntity;
import net.bribetro.progressivedimensions.entity.EmberTyrantEntity;
import net.bribetro.progressivedimensions.entity.FrostWardenEntity;
import net.bribetro.progressivedimensions.entity.LumenGuardianEntity;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class StageGameplayEvents {
	@SubscribeEvent
	public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// RightClickBlock fires once per hand, so reacting only to the main hand keeps each click
		// from being handled twice.
		if (event.getHand() != InteractionHand.MAIN_HAND) {
			return;
		}
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		if (!(player.level() instanceof ServerLevel level)) {
			return;
		}

		BlockPos pos = event.getPos();
		Block block = level.getBlockState(pos).getBlock();
		ItemStack held = event.getItemStack();

		// Chest reveal does not cancel or return, so a chest click still falls through to the
		// checks below and to vanilla chest opening.
		if (level.getBlockEntity(pos) instanceof ChestBlockEntity) {
			ChestRevealHelper.tryReveal(level, pos, player);
		}

		// The forge click is always cancelled, even when no forge block entity is found, so the
		// block never gets vanilla use handling.
		if (block == ModBlocks.RELIC_FORGE.get()) {
			if (level.getBlockEntity(pos) instanceof RelicForgeBlockEntity forge) {
				player.openMenu(forge, buf -> buf.writeBlockPos(pos));
			}
			event.setCanceled(true);
			return;
		}

		// Order matters: each helper returns true once it has claimed the click, and later
		// handlers never see that click. Collector tuning and relic use are tried before the
		// growbed, cross-breeding and key doors.
		if (CultivationAutomationHelper.tryTuneCollector(level, pos, block, held, player)) {
			event.setCanceled(true);
			return;
		}

		if (RelicRouteHelper.tryUseRelic(level, pos, block, held, player)) {
			event.setCanceled(true);
			return;
		}

		if (CultivationAutomationHelper.tryUseGrowbed(level, pos, block, held, player)) {
			event.setCanceled(true);
			return;
		}

		if (tryCrossBreed(level, pos, block, held, player)) {
			event.setCanceled(true);
			return;
		}

		if (tryUnlockKeyDoor(level, pos, block, held, player)) {
			event.setCanceled(true);
			return;
		}

		if (block instanceof RuneSwitchBlock runeSwitch) {
			RuinGimmickHelper.onSwitchUsed(level, pos, player, runeSwitch.getStage());
			event.setCanceled(true);
			return;
		}

		// Everything from here on applies only to altar blocks; any other block is left to vanilla
		// handling.
		if (!(block instanceof AltarBlock altar)) {
			return;
		}

		int stage = altar.getStage();
		// The ruin switches must have been solved before shards are even checked; a locked altar
		// always cancels the click and plays a depleting sound.
		if (!RuinGimmickHelper.isUnlocked(level, pos)) {
			player.sendSystemMessage(Component.literal("祭壇の封印を解くには、遺跡のスイッチを順番通り起動してください。").withStyle(ChatFormatting.GOLD));
			level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.BLOCKS, 0.9F, 0.7F);
			event.setCanceled(true);
			return;
		}
		// trySummonBoss returns false when the held item is wrong, so in that case the event stays
		// uncancelled and only a hint message is sent.
		if (trySummonBoss(stage, level, pos, player, held, event.getHand())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public void onAttackEntity(AttackEntityEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			EquipmentSkillHelper.onAttack(player, event.getTarget());
		}
	}

	@SubscribeEvent
	public void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		// Dead and spectating players are skipped so equipment skills only tick for players who
		// are active in the world.
		if (player.level().isClientSide() || !player.isAlive() || player.isSpectator()) {
			return;
		}
		EquipmentSkillHelper.tickPlayer(player);
	}

	@SubscribeEvent
	public void onLivingDrops(LivingDropsEvent event) {
		if (!(event.getEntity().level() instanceof ServerLevel level)) {
			return;
		}
		// Theme and route decorators run for every death in a server level, before the
		// boss-specific drops below are added.
		ThemeLootHelper.decorateThemeDrops(event);
		RouteBossHelper.decorateRouteBossDrops(event);
		double x = event.getEntity().getX();
		double y = event.getEntity().getY();
		double z = event.getEntity().getZ();

		// Each boss adds its fixed rewards at its death position and passes its stage number (1, 2
		// or 3) to the shared reward helper. The guardian and tyrant add four stacks each; the
		// warden adds three.
		if (event.getEntity() instanceof LumenGuardianEntity) {
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.RADIANT_CORE.get())));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.LUMEN_SIGIL.get())));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.LUMEN_SHARD.get(), 10)));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.LUMEN_PETAL.get(), 4)));
			BossRewardHelper.decorateBossDrops(event, level, 1, BlockPos.containing(x, y, z));
		} else if (event.getEntity() instanceof EmberTyrantEntity) {
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.EMBER_CORE.get())));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.EMBER_HEART.get())));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.EMBER_SHARD.get(), 12)));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.EMBER_SPORE.get(), 4)));
			BossRewardHelper.decorateBossDrops(event, level, 2, BlockPos.containing(x, y, z));
		} else if (event.getEntity() instanceof FrostWardenEntity) {
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.FROST_CROWN.get())));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.FROST_SHARD.get(), 14)));
			event.getDrops().add(new ItemEntity(level, x, y, z, new ItemStack(ModItems.FROST_POLLEN.get(), 4)));
			BossRewardHelper.decorateBossDrops(event, level, 3, BlockPos.containing(x, y, z));
		}
	}

	/**
	 * Handles using a material on a stage plant and returns true once the click is consumed. The
	 * pairings form a cycle: a lumen plant takes ember spores, an ember plant takes frost pollen
	 * and a frost plant takes lumen petals, each yielding one hybrid item. A prismatic graft works
	 * on any plant and instead yields the ruin key matching the plant's stage. Creative players
	 * (instabuild) keep their item in both paths.
	 */
	private static boolean tryCrossBreed(ServerLevel level, BlockPos pos, Block block, ItemStack held, ServerPlayer player) {
		if (!(block instanceof StagePlantBlock plant)) {
			return false;
		}

		Item result = null;
		if (plant.getPlantStage() == StagePlantBlock.PlantStage.LUMEN && held.is(ModItems.EMBER_SPORE.get())) {
			result = ModItems.DAWNSPORE_CLUSTER.get();
		} else if (plant.getPlantStage() == StagePlantBlock.PlantStage.EMBER && held.is(ModItems.FROST_POLLEN.get())) {
			result = ModItems.CINDERFROST_BULB.get();
		} else if (plant.getPlantStage() == StagePlantBlock.PlantStage.FROST && held.is(ModItems.LUMEN_PETAL.get())) {
			result = ModItems.AURORA_PETAL.get();
		} else if (held.is(ModItems.PRISMATIC_GRAFT.get())) {
			// The switch lists the three stages with no default, so it covers every plant stage.
			Item bonus = switch (plant.getPlantStage()) {
				case LUMEN -> ModItems.LUMEN_ARCHIVE_KEY.get();
				case EMBER -> ModItems.EMBER_VAULT_KEY.get();
				case FROST -> ModItems.FROST_RELIQUARY_KEY.get();
			};
			spawnItem(level, pos, new ItemStack(bonus));
			if (!player.getAbilities().instabuild) {
				held.shrink(1);
			}
			level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 12, 0.4D, 0.2D, 0.4D, 0.01D);
			level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 0.9F, 1.1F);
			player.sendSystemMessage(Component.literal("三相接ぎ木が完成し、遺跡鍵の設計図が具現化しました。").withStyle(ChatFormatting.LIGHT_PURPLE));
			return true;
		}

		// A plant clicked with any unrelated item returns false, so the click continues to the
		// key-door and altar checks.
		if (result == null) {
			return false;
		}

		if (!player.getAbilities().instabuild) {
			held.shrink(1);
		}
		spawnItem(level, pos, new ItemStack(result));
		level.sendParticles(ParticleTypes.ENCHANT, pos.getX() + 0.5D, pos.getY() + 0.35D, pos.getZ() + 0.5D, 16, 0.45D, 0.25D, 0.45D, 0.01D);
		level.playSound(null, pos, SoundEvents.BEE_POLLINATE, SoundSource.BLOCKS, 0.9F, 1.0F);
		player.sendSystemMessage(Component.literal("植物同士が交配し、新しい素材が生まれました。").withStyle(ChatFormatting.AQUA));
		return true;
	}

	/**
	 * Maps each of the three door blocks to its key, fail message and particle. Any other block
	 * returns false so the click continues down the chain.
	 */
	private static boolean tryUnlockKeyDoor(ServerLevel level, BlockPos pos, Block block, ItemStack held, ServerPlayer player) {
		if (block == ModBlocks.LUMEN_ARCHIVE_DOOR.get()) {
			return tryOpenDoor(level, pos, block, held, player, ModItems.LUMEN_ARCHIVE_KEY.get(), "ルーメンアーカイブキーが必要です。", ParticleTypes.END_ROD);
		}
		if (block == ModBlocks.EMBER_VAULT_DOOR.get()) {
			return tryOpenDoor(level, pos, block, held, player, ModItems.EMBER_VAULT_KEY.get(), "エンバーヴォールトキーが必要です。", ParticleTypes.FLAME);
		}
		if (block == ModBlocks.FROST_RELIQUARY_DOOR.get()) {
			return tryOpenDoor(level, pos, block, held, player, ModItems.FROST_RELIQUARY_KEY.get(), "フロストレリクアリーキーが必要です。", ParticleTypes.SNOWFLAKE);
		}
		return false;
	}

	/**
	 * Returns true even when the key is missing, so the caller cancels the click and only the fail
	 * message and a closing sound follow.
	 */
	private static boolean tryOpenDoor(ServerLevel level, BlockPos pos, Block doorBlock, ItemStack held, ServerPlayer player, Item requiredKey, String failMessage, ParticleOptions particle) {
		if (!held.is(requiredKey)) {
			player.sendSystemMessage(Component.literal(failMessage).withStyle(ChatFormatting.GRAY));
			level.playSound(null, pos, SoundEvents.IRON_DOOR_CLOSE, SoundSource.BLOCKS, 0.8F, 0.7F);
			return true;
		}

		// The scan covers a 5 by 5 by 5 cube (x and z from -2 to 2, y from -1 to 3, 125 positions)
		// around the clicked block and clears every block of the same door type. This lets a
		// multi-block door open from a click on any of its parts, and the key is not consumed.
		int removed = 0;
		for (int dx = -2; dx <= 2; dx++) {
			for (int dy = -1; dy <= 3; dy++) {
				for (int dz = -2; dz <= 2; dz++) {
					BlockPos scan = pos.offset(dx, dy, dz);
					if (level.getBlockState(scan).is(doorBlock)) {
						clearBlockIfSafe(level, scan);
						removed++;
					}
				}
			}
		}

		// The particle count grows with the matches: for example, 6 door blocks found gives 40 + 6
		// * 2 = 52 particles.
		level.sendParticles(particle, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 40 + removed * 2, 1.6D, 1.0D, 1.6D, 0.02D);
		level.playSound(null, pos, SoundEvents.TRIAL_SPAWNER_OPEN_SHUTTER, SoundSource.BLOCKS, 1.0F, 0.95F);
		player.sendSystemMessage(Component.literal("鍵が反応し、封印扉が開きました。").withStyle(ChatFormatting.GOLD));
		return true;
	}

	private static boolean isFluid(Fluid feet, Fluid body, Fluid still, Fluid flowing) {
		return feet == still || feet == flowing || body == still || body == flowing;
	}

	/**
	 * Centres the item over the block, 0.65 above its base, and gives it the default pickup delay
	 * so it is not collected on the same tick it appears.
	 */
	private static void spawnItem(ServerLevel level, BlockPos pos, ItemStack stack) {
		ItemEntity item = new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.65D, pos.getZ() + 0.5D, stack);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
	}

	/**
	 * Returns false only when the shards are wrong or the boss could not be created, leaving the
	 * click uncancelled. The puzzle and nearby-boss refusals return true. Shards are checked
	 * first, then the puzzle, then other bosses, so hints appear only to a player who already
	 * holds 8 shards.
	 */
	private static boolean trySummonBoss(int stage, ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack held, InteractionHand hand) {
		Item requiredItem = switch (stage) {
			case 1 -> ModItems.LUMEN_SHARD.get();
			case 2 -> ModItems.EMBER_SHARD.get();
			case 3 -> ModItems.FROST_SHARD.get();
			default -> null;
		};
		// An unknown stage maps to a null item and fails here with the same shard message as a
		// short stack, e.g. holding 7 lumen shards at a stage 1 altar.
		if (requiredItem == null || !held.is(requiredItem) || held.getCount() < 8) {
			player.sendSystemMessage(Component.literal("祭壇に対応するシャードを 8 個持って右クリックしてください。").withStyle(ChatFormatting.GRAY));
			return false;
		}
		if (!AltarPuzzleHelper.isStagePuzzleSolved(stage, level, pos)) {
			AltarPuzzleHelper.showHints(stage, level, pos, player);
			level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.BLOCKS, 0.9F, 0.9F);
			return true;
		}

		// Any of the three boss types counts, whatever the altar's stage, so one boss blocks
		// summoning at all altars within range.
		if (hasNearbyBoss(level, pos)) {
			player.sendSystemMessage(Component.literal("この祭壇の近くには既にボスが存在します。").withStyle(ChatFormatting.RED));
			return true;
		}

		Mob boss = switch (stage) {
			case 1 -> ModEntities.LUMEN_GUARDIAN.get().create(level);
			case 2 -> ModEntities.EMBER_TYRANT.get().create(level);
			case 3 -> ModEntities.FROST_WARDEN.get().create(level);
			default -> null;
		};
		if (boss == null) {
			return false;
		}

		// The 8 shards are taken only after every check has passed, so refused attempts never cost
		// shards.
		if (!player.getAbilities().instabuild) {
			held.shrink(8);
		}

		// The arena and column are prepared before the boss is placed, so the space it spawns into
		// has already been cleared.
		prepareSummoningArena(stage, level, pos);
		clearSummonColumn(level, pos);
		playSummoningEffects(stage, level, pos);

		BlockPos spawnPos = pos.above();
		// The boss is placed centred two blocks above the altar (spawnPos is one above, plus 1.0),
		// facing a random yaw.
		boss.moveTo(spawnPos.getX() + 0.5D, spawnPos.getY() + 1.0D, spawnPos.getZ() + 0.5D, level.random.nextFloat() * 360.0F, 0.0F);
		boss.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.EVENT, null);
		// Persistence stops the summoned boss from despawning when players move away.
		boss.setPersistenceRequired();
		level.addFreshEntity(boss);
		level.playSound(null, pos, SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 1.0F, 1.0F);
		player.sendSystemMessage(Component.literal("祭壇が反応し、ボスが召喚されました。"));
		return true;
	}

	/**
	 * Redecorates the floor layer one block below the altar in a 9 by 9 square. The outer ring,
	 * where either offset is 4 (32 cells), gets stage tiles, and the four (±3, ±3) corners get the
	 * stage accent block. Any stage other than 1 or 2 uses the frost set.
	 */
	private static void prepareSummoningArena(int stage, ServerLevel level, BlockPos pos) {
		for (int dx = -4; dx <= 4; dx++) {
			for (int dz = -4; dz <= 4; dz++) {
				BlockPos floor = pos.offset(dx, -1, dz);
				if (stage == 1) {
					if (Math.abs(dx) == 4 || Math.abs(dz) == 4) {
						replaceFloorIfSafe(level, floor, ModBlocks.LUMEN_TILES.get().defaultBlockState());
					} else if (Math.abs(dx) == 3 && Math.abs(dz) == 3) {
						replaceFloorIfSafe(level, floor, ModBlocks.LUMEN_GLASS.get().defaultBlockState());
					}
				} else if (stage == 2) {
					if (Math.abs(dx) == 4 || Math.abs(dz) == 4) {
						replaceFloorIfSafe(level, floor, ModBlocks.EMBER_TILES.get().defaultBlockState());
					} else if (Math.abs(dx) == 3 && Math.abs(dz) == 3) {
						replaceFloorIfSafe(level, floor, ModBlocks.EMBER_RESIN.get().defaultBlockState());
					}
				} else {
					if (Math.abs(dx) == 4 || Math.abs(dz) == 4) {
						replaceFloorIfSafe(level, floor, ModBlocks.FROST_TILES.get().defaultBlockState());
					} else if (Math.abs(dx) == 3 && Math.abs(dz) == 3) {
						replaceFloorIfSafe(level, floor, ModBlocks.FROST_BRINE.get().defaultBlockState());
					}
				}
			}
		}
	}

	/**
	 * Besides particles, this places a stage block two blocks out in each cardinal direction at
	 * the altar's own height. replaceFloorIfSafe only swaps solid blocks, so where those spots are
	 * open air nothing is placed.
	 */
	private static void playSummoningEffects(int stage, ServerLevel level, BlockPos pos) {
		ParticleOptions particle = AltarParticleHelper.primary(stage);
		ParticleOptions secondary = AltarParticleHelper.secondary(stage);
		level.sendParticles(particle, pos.getX() + 0.5D, pos.getY() + 1.1D, pos.getZ() + 0.5D, 84, 2.15D, 0.65D, 2.15D, 0.02D);
		level.sendParticles(secondary, pos.getX() + 0.5D, pos.getY() + 1.3D, pos.getZ() + 0.5D, 30, 0.85D, 0.28D, 0.85D, 0.01D);

		if (stage == 1) {
			for (BlockPos light : new BlockPos[]{pos.offset(2,0,0), pos.offset(-2,0,0), pos.offset(0,0,2), pos.offset(0,0,-2)}) {
				replaceFloorIfSafe(level, light, ModBlocks.LUMEN_GLASS.get().defaultBlockState());
			}
		} else if (stage == 2) {
			for (BlockPos cardinal : new BlockPos[]{pos.offset(2,0,0), pos.offset(-2,0,0), pos.offset(0,0,2), pos.offset(0,0,-2)}) {
				replaceFloorIfSafe(level, cardinal, ModBlocks.EMBER_BRAZIER.get().defaultBlockState());
			}
		} else {
			for (BlockPos cardinal : new BlockPos[]{pos.offset(2,0,0), pos.offset(-2,0,0), pos.offset(0,0,2), pos.offset(0,0,-2)}) {
				replaceFloorIfSafe(level, cardinal, ModBlocks.FROST_VEIN_ORE.get().defaultBlockState());
			}
		}
	}

	/**
	 * Clears the three blocks above the altar so the boss has room, but keeps any block that has a
	 * block entity and any altar block.
	 */
	private static void clearSummonColumn(ServerLevel level, BlockPos pos) {
		for (int dy = 1; dy <= 3; dy++) {
			BlockPos scan = pos.above(dy);
			if (level.getBlockEntity(scan) == null
					&& !level.getBlockState(scan).is(ModBlocks.LUMEN_ALTAR.get())
					&& !level.getBlockState(scan).is(ModBlocks.EMBER_ALTAR.get())
					&& !level.getBlockState(scan).is(ModBlocks.FROST_ALTAR.get())) {
				// The flags update clients without notifying neighbours, so adjacent blocks do not
				// react to the removal.
				level.setBlock(scan, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
			}
		}
	}

	/**
	 * Skips air, blocks with block entities and unbreakable blocks, whose destroy speed is
	 * negative, so door scans never delete containers or bedrock-like blocks.
	 */
	private static void clearBlockIfSafe(ServerLevel level, BlockPos pos) {
		BlockState existing = level.getBlockState(pos);
		if (existing.isAir()) {
			return;
		}
		if (level.getBlockEntity(pos) != null) {
			return;
		}
		if (existing.getDestroySpeed(level, pos) < 0.0F) {
			return;
		}
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
	}

	private static boolean hasNearbyBoss(ServerLevel level, BlockPos pos) {
		// The box is the altar's block inflated by 24 on every side, a 49-block cube centred on
		// the altar.
		return !level.getEntitiesOfClass(Mob.class, new AABB(pos).inflate(24.0D), mob -> mob instanceof LumenGuardianEntity || mob instanceof EmberTyrantEntity || mob instanceof FrostWardenEntity).isEmpty();
	}

	/**
	 * Only swaps solid-rendering, breakable blocks without block entities. Blocks that already
	 * match are left alone, so repeated summons do not rewrite an existing floor.
	 */
	private static void replaceFloorIfSafe(ServerLevel level, BlockPos pos, BlockState replacement) {
		BlockState existing = level.getBlockState(pos);
		if (existing.is(replacement.getBlock())) {
			return;
		}
		if (!existing.isSolidRender(level, pos)) {
			return;
		}
		if (level.getBlockEntity(pos) != null) {
			return;
		}
		if (existing.getDestroySpeed(level, pos) < 0.0F) {
			return;
		}
		level.setBlock(pos, replacement, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
	}
}
