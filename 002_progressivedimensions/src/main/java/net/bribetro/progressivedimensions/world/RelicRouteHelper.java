/*
 * Opens a collector's hidden route when a player uses the matching relic item on a collector or
 * altar, or on a block within 5 blocks of a collector on the same Y level. The stage (1 to 3) is
 * read from the clicked block or that scan and picks both the required item and the theme. The
 * opening is recorded in the level's CultivationProgressData, keyed by the collector's position,
 * so it happens once per collector. It then carves a corridor, places a chest and asks
 * RouteBossHelper for a boss. Later uses only send a notice and consume nothing.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.block.AltarBlock;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

public final class RelicRouteHelper {
    /**
     * Name under which the level's data storage keeps the CultivationProgressData read and written
     * here.
     */
    private static final String DATA_NAME = "progressive_dimensions_cultivation";

    private RelicRouteHelper() {}

    /**
     * Returns false when the relic does not apply: no stage was found, or the held item is the
     * wrong one. Returns true whenever the use was handled, including when the route was already
     * open.
     */
    public static boolean tryUseRelic(ServerLevel level, BlockPos pos, Block block, ItemStack held, ServerPlayer player) {
        int stage = detectStage(block, level, pos);
        if (stage == 0) return false;
        // Stage 1 needs the lumen prism and stage 2 the ember reactor. Every other nonzero stage,
        // including any value an altar reports above 3, needs the frost orb.
        Item required = stage == 1 ? ModItems.LUMEN_PRISM.get() : stage == 2 ? ModItems.EMBER_REACTOR.get() : ModItems.FROST_ORB.get();
        if (!held.is(required)) return false;

        BlockPos collectorPos = findCollector(level, pos, stage);
        // With no collector within reach, the clicked position itself becomes the data key and the
        // corridor origin.
        if (collectorPos == null) collectorPos = pos;
        // Loads the stored data, or creates and registers it on first use.
        CultivationProgressData data = level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(CultivationProgressData::create, CultivationProgressData::load), DATA_NAME);

        // This check comes before any state change, so a repeat use leaves the data, the world and
        // the held item untouched.
        if (data.isRouteOpened(collectorPos)) {
            player.sendSystemMessage(Component.literal("この収集機の隠しルートはすでに開放済みです。").withStyle(ChatFormatting.GRAY));
            return true;
        }

        // The total returned here is what the last chat message reports.
        int infusion = data.addInfusion(collectorPos, 2);
        // Mode maps stage 1, 2, 3 to 1, 3, 2 and focus maps them to 0, 2, 1. Progress grows by 30
        // + stage*10, so stage 2 adds 50.
        data.setMode(collectorPos, stage == 1 ? 1 : stage == 2 ? 3 : 2);
        data.setFocus(collectorPos, stage == 1 ? 0 : stage == 2 ? 2 : 1);
        data.addProgress(collectorPos, 30 + stage * 10);
        openRareRoute(level, collectorPos, stage);
        // The flag is set only after the corridor, chest and boss step, and it blocks every later
        // opening for this collector.
        data.setRouteOpened(collectorPos, true);

        // Players in creative mode keep the relic.
        if (!player.getAbilities().instabuild) held.shrink(1);

        level.sendParticles(stage == 1 ? ParticleTypes.END_ROD : stage == 2 ? ParticleTypes.FLAME : ParticleTypes.SNOWFLAKE,
                collectorPos.getX() + 0.5D, collectorPos.getY() + 1.0D, collectorPos.getZ() + 0.5D, 48, 0.6D, 0.45D, 0.6D, 0.02D);
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                collectorPos.getX() + 0.5D, collectorPos.getY() + 1.1D, collectorPos.getZ() + 0.5D, 10, 0.35D, 0.25D, 0.35D, 0.01D);
        // Pitch rises with stage: stage 3 plays at 0.95 + 0.24 = 1.19.
        level.playSound(null, collectorPos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 0.9F, 0.95F + stage * 0.08F);
        level.playSound(null, collectorPos, SoundEvents.AMETHYST_CLUSTER_BREAK, SoundSource.BLOCKS, 0.8F, 0.8F + stage * 0.07F);
        player.sendSystemMessage(Component.literal(
                switch (stage) {
                    case 1 -> "ルーメンプリズムが収集機と共鳴し、隠しルート部屋が開きました。";
                    case 2 -> "エンバーリアクターが過給を開始し、隠しルート部屋が開きました。";
                    default -> "フロストオーブが回路を安定化し、隠しルート部屋が開きました。";
                }
        ).withStyle(stage == 2 ? ChatFormatting.GOLD : stage == 3 ? ChatFormatting.AQUA : ChatFormatting.LIGHT_PURPLE));
        player.sendSystemMessage(Component.literal("栽培ラインにレリック注入 " + infusion + " 段階が付与されました。").withStyle(ChatFormatting.GRAY));
        return true;
    }

    /**
     * Checks run in this order: the three named collectors and altars, then any other AltarBlock's
     * own stage, then an 11x11 scan on the same Y level where the first collector hit wins.
     * Returns 0 when nothing matches.
     */
    private static int detectStage(Block block, ServerLevel level, BlockPos pos) {
        if (block == ModBlocks.LUMEN_COLLECTOR.get() || block == ModBlocks.LUMEN_ALTAR.get()) return 1;
        if (block == ModBlocks.EMBER_COLLECTOR.get() || block == ModBlocks.EMBER_ALTAR.get()) return 2;
        if (block == ModBlocks.FROST_COLLECTOR.get() || block == ModBlocks.FROST_ALTAR.get()) return 3;
        // If the altar reports 0, tryUseRelic treats the use as not applicable.
        if (block instanceof AltarBlock altar) return altar.getStage();
        for (int dx = -5; dx <= 5; dx++) for (int dz = -5; dz <= 5; dz++) {
            Block nearby = level.getBlockState(pos.offset(dx, 0, dz)).getBlock();
            if (nearby == ModBlocks.LUMEN_COLLECTOR.get()) return 1;
            if (nearby == ModBlocks.EMBER_COLLECTOR.get()) return 2;
            if (nearby == ModBlocks.FROST_COLLECTOR.get()) return 3;
        }
        return 0;
    }

    /**
     * Scans a box of 17x5x17 blocks around the origin for the collector of this stage. It returns
     * the first hit in dx, then dy, then dz order, so the lowest-X match wins. Returns null if
     * none is found.
     */
    private static BlockPos findCollector(ServerLevel level, BlockPos origin, int stage) {
        Block target = stage == 1 ? ModBlocks.LUMEN_COLLECTOR.get() : stage == 2 ? ModBlocks.EMBER_COLLECTOR.get() : ModBlocks.FROST_COLLECTOR.get();
        for (int dx = -8; dx <= 8; dx++) for (int dy = -2; dy <= 2; dy++) for (int dz = -8; dz <= 8; dz++) {
            BlockPos scan = origin.offset(dx, dy, dz);
            if (level.getBlockState(scan).is(target)) return scan;
        }
        return null;
    }

    // Carves a tiled corridor north of the collector, puts a chest at its end and spawns the stage's route boss there.
    private static void openRareRoute(ServerLevel level, BlockPos collectorPos, int stage) {
        Block floor = stage == 1 ? ModBlocks.LUMEN_TILES.get() : stage == 2 ? ModBlocks.EMBER_TILES.get() : ModBlocks.FROST_TILES.get();
        // The corridor is 3 wide, 4 high and 6 long (z from -5 to -10), with its floor one block
        // below the collector's level.
        for (int z = -5; z >= -10; z--) for (int x = -1; x <= 1; x++) {
            for (int y = 0; y <= 3; y++) safeClear(level, collectorPos.offset(x, y, z));
            safeFloor(level, collectorPos.offset(x, -1, z), floor.defaultBlockState());
        }
        // z = -11 lies just past the cleared corridor, so the chest only appears if that spot is
        // already air.
        if (level.isEmptyBlock(collectorPos.offset(0, 0, -11))) {
            level.setBlock(collectorPos.offset(0, 0, -11), Blocks.CHEST.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
        }
        // Skips spawning when any route boss is within 18 blocks. spawnStageRouteBoss also runs
        // its own 8-block check.
        if (!RouteBossHelper.hasNearbyRouteBoss(level, collectorPos.offset(0, 0, -11), 18.0D)) {
            RouteBossHelper.spawnStageRouteBoss(level, collectorPos.offset(0, 0, -11), stage);
        }
    }

    /**
     * Leaves air, blocks with a block entity and unbreakable blocks (negative destroy speed)
     * alone. Everything else becomes air without neighbour updates.
     */
    private static void safeClear(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return;
        if (level.getBlockEntity(pos) != null) return;
        if (state.getDestroySpeed(level, pos) < 0.0F) return;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }

    /**
     * Retiles only full solid blocks that are breakable, have no block entity and are not already
     * the tile. Gaps such as air or fluids stay as they are.
     */
    private static void safeFloor(ServerLevel level, BlockPos pos, BlockState replacement) {
        BlockState existing = level.getBlockState(pos);
        if (existing.is(replacement.getBlock())) return;
        if (!existing.isSolidRender(level, pos)) return;
        if (level.getBlockEntity(pos) != null) return;
        if (existing.getDestroySpeed(level, pos) < 0.0F) return;
        level.setBlock(pos, replacement, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }

}
