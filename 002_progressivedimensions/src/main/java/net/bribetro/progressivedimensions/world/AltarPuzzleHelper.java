/*
 * Checks whether the blocks around an altar form the ring pattern a stage requires, and shows a
 * player that pattern on request. isStagePuzzleSolved tests eight positions two blocks out, at the
 * altar's own height. showHints sends a chat message and particles over those same eight spots. It
 * throttles repeats using values kept in the player's persistent data.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;

public final class AltarPuzzleHelper {
    /**
     * Together these three keys record the last hint shown, so repeats at the same altar and stage
     * can be suppressed.
     */
    private static final String LAST_HINT_TIME_TAG = "progressive_dimensions.altar_hint_time";
    private static final String LAST_HINT_STAGE_TAG = "progressive_dimensions.altar_hint_stage";
    private static final String LAST_HINT_POS_TAG = "progressive_dimensions.altar_hint_pos";
    /**
     * Twenty game ticks, about one second at the normal tick rate.
     */
    private static final long HINT_COOLDOWN_TICKS = 20L;

    private AltarPuzzleHelper() {
    }

    public static boolean isStagePuzzleSolved(int stage, ServerLevel level, BlockPos altarPos) {
        return switch (stage) {
            case 1 -> checkPattern(level, altarPos, ModBlocks.LUMEN_CLUSTER.get(), ModBlocks.LUMEN_GLASS.get());
            case 2 -> checkPattern(level, altarPos, ModBlocks.EMBER_BRAZIER.get(), ModBlocks.EMBER_CRYSTAL_ORE.get());
            case 3 -> checkPattern(level, altarPos, ModBlocks.FROST_VEIN_ORE.get(), ModBlocks.FROST_LANTERN.get());
            // Stages outside 1 to 3 never count as solved.
            default -> false;
        };
    }

    public static void showHints(int stage, ServerLevel level, BlockPos altarPos, ServerPlayer player) {
        long now = level.getGameTime();
        CompoundTag tag = player.getPersistentData();
        // Missing keys read as zero, which for a player who has never seen a hint normally lets
        // the first one through.
        long lastHintTime = tag.getLong(LAST_HINT_TIME_TAG);
        int lastHintStage = tag.getInt(LAST_HINT_STAGE_TAG);
        long lastHintPos = tag.getLong(LAST_HINT_POS_TAG);
        long currentHintPos = altarPos.asLong();

        // All three must match to suppress. For example, after a stage 2 hint at tick 1000 at this
        // altar, a call at tick 1015 returns early. A call at tick 1020, or one for another stage
        // or another altar, shows the hint again.
        if (lastHintStage == stage && lastHintPos == currentHintPos && now - lastHintTime < HINT_COOLDOWN_TICKS) {
            return;
        }

        // Each message names the cardinal and corner blocks in the same pairing that
        // isStagePuzzleSolved checks. Unknown stages get a generic message.
        String hint = switch (stage) {
            case 1 -> "祭壇の東西南北にルーメンクラスター、四隅にルーメングラスを配置してください。";
            case 2 -> "祭壇の東西南北にエンバーブレイジャー、四隅にエンバー結晶鉱石を配置してください。";
            case 3 -> "祭壇の東西南北にフロスト鉱脈鉱石、四隅にフロストランタンを配置してください。";
            default -> "祭壇のパズル条件が不足しています。";
        };
        player.sendSystemMessage(Component.literal(hint));
        spawnPatternHints(stage, level, altarPos);
        // The values are written only when a hint is actually shown, so a suppressed call does not
        // extend the cooldown.
        tag.putLong(LAST_HINT_TIME_TAG, now);
        tag.putInt(LAST_HINT_STAGE_TAG, stage);
        tag.putLong(LAST_HINT_POS_TAG, currentHintPos);
    }

    /**
     * The cardinal block must sit at (±2, 0, 0) and (0, 0, ±2) from center, and the diagonal block
     * at the four (±2, 0, ±2) corners. The method returns false at the first mismatch. The altar
     * itself and the in-between spots, such as (2, 0, 1), are not checked.
     */
    private static boolean checkPattern(ServerLevel level, BlockPos center, Block cardinal, Block diagonal) {
        for (BlockPos pos : new BlockPos[] {
                center.offset(2, 0, 0), center.offset(-2, 0, 0), center.offset(0, 0, 2), center.offset(0, 0, -2)
        }) {
            if (!level.getBlockState(pos).is(cardinal)) {
                return false;
            }
        }

        for (BlockPos pos : new BlockPos[] {
                center.offset(2, 0, 2), center.offset(-2, 0, 2), center.offset(2, 0, -2), center.offset(-2, 0, -2)
        }) {
            if (!level.getBlockState(pos).is(diagonal)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same eight offsets as checkPattern, so the particles mark exactly where each
     * required block goes.
     */
    private static void spawnPatternHints(int stage, ServerLevel level, BlockPos center) {
        ParticleOptions primary = AltarParticleHelper.primary(stage);
        ParticleOptions secondary = AltarParticleHelper.secondary(stage);
        for (BlockPos pos : new BlockPos[] {
                center.offset(2, 0, 0), center.offset(-2, 0, 0), center.offset(0, 0, 2), center.offset(0, 0, -2)
        }) {
            // Particles are centred on the block column, just above its top face. Seven are sent
            // per cardinal spot and six per corner, with a small horizontal spread and low speed.
            level.sendParticles(primary, pos.getX() + 0.5D, pos.getY() + 1.05D, pos.getZ() + 0.5D, 7, 0.16D, 0.07D, 0.16D, 0.01D);
        }
        for (BlockPos pos : new BlockPos[] {
                center.offset(2, 0, 2), center.offset(-2, 0, 2), center.offset(2, 0, -2), center.offset(-2, 0, -2)
        }) {
            level.sendParticles(secondary, pos.getX() + 0.5D, pos.getY() + 1.05D, pos.getZ() + 0.5D, 6, 0.16D, 0.07D, 0.16D, 0.01D);
        }
    }
}
