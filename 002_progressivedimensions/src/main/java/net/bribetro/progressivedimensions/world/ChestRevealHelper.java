/*
 * Given a chest position and a player, finds a stage from nearby marker blocks, records the chest
 * in level saved data, then shows stage-themed particles, sounds and a chat message, and sometimes
 * drops a glowing bonus item. Stage detection runs first, so chests far from any marker block are
 * never recorded.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public final class ChestRevealHelper {
    /**
     * Key for the RuinRewardData entry in the level's data storage; changing it orphans the stored
     * record of opened chests.
     */
    private static final String DATA_NAME = "progressive_dimensions_ruin_rewards";

    private ChestRevealHelper() {}

    public static void tryReveal(ServerLevel level, BlockPos chestPos, ServerPlayer player) {
        int stage = detectStage(level, chestPos);
        if (stage == 0) return;

        // The factory either loads the stored data or creates an empty instance, so the record
        // persists across restarts.
        RuinRewardData data = level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(RuinRewardData::create, RuinRewardData::load), DATA_NAME);
        // A false result from markOpened ends the reveal before any particle, sound, message or
        // drop.
        if (!data.markOpened(chestPos)) return;

        SimpleParticleType particle = switch (stage) {
            case 1 -> ParticleTypes.END_ROD;
            case 2 -> ParticleTypes.FLAME;
            default -> ParticleTypes.SNOWFLAKE;
        };
        level.sendParticles(particle, chestPos.getX() + 0.5D, chestPos.getY() + 0.75D, chestPos.getZ() + 0.5D, 42, 0.45D, 0.35D, 0.45D, 0.02D);
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, chestPos.getX() + 0.5D, chestPos.getY() + 0.9D, chestPos.getZ() + 0.5D, 8, 0.25D, 0.25D, 0.25D, 0.01D);
        level.playSound(null, chestPos, SoundEvents.CHEST_OPEN, SoundSource.BLOCKS, 0.9F, 0.95F);
        // Pitch rises with stage: 1 gives 1.05, 2 gives 1.10, 3 gives 1.15.
        level.playSound(null, chestPos, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.BLOCKS, 0.7F, 1.0F + stage * 0.05F);
        player.sendSystemMessage(Component.literal("遺跡の宝箱が反応し、レア報酬演出が発生しました。")
                .withStyle(stage == 2 ? ChatFormatting.GOLD : stage == 3 ? ChatFormatting.AQUA : ChatFormatting.LIGHT_PURPLE));

        // nextFloat returns a value in [0, 1), so the bonus drops on about one reveal in four.
        if (level.random.nextFloat() < 0.25F) {
            ItemStack bonus = switch (stage) {
                case 1 -> new ItemStack(ModItems.LUMEN_PRISM.get());
                case 2 -> new ItemStack(ModItems.EMBER_REACTOR.get());
                default -> new ItemStack(ModItems.FROST_ORB.get());
            };
            // Spawned just above the chest's top face and centred on the block.
            ItemEntity item = new ItemEntity(level, chestPos.getX() + 0.5D, chestPos.getY() + 1.05D, chestPos.getZ() + 0.5D, bonus);
            item.setGlowingTag(true);
            item.setDefaultPickUpDelay();
            level.addFreshEntity(item);
        }
    }

    /**
     * Scans a 17×7×17 box (x and z within 8, y within 3) and returns the first marker met in dx,
     * dy, dz order. If markers of several kinds are nearby, the first one found decides the stage,
     * not the highest.
     */
    private static int detectStage(ServerLevel level, BlockPos pos) {
        for (int dx = -8; dx <= 8; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -8; dz <= 8; dz++) {
                    var block = level.getBlockState(pos.offset(dx, dy, dz)).getBlock();
                    if (block == ModBlocks.LUMEN_COLLECTOR.get() || block == ModBlocks.LUMEN_ALTAR.get()) return 1;
                    if (block == ModBlocks.EMBER_COLLECTOR.get() || block == ModBlocks.EMBER_ALTAR.get()) return 2;
                    if (block == ModBlocks.FROST_COLLECTOR.get() || block == ModBlocks.FROST_ALTAR.get()) return 3;
                }
            }
        }
        return 0;
    }
}
