/*
 * Dresses up a boss's death drops according to its stage: it sends particles and sounds at the
 * death position, makes every existing drop glow and pop upward, then appends one stage-specific
 * bonus item and messages the killing player. Stages 1 and 2 get their own values, and any other
 * stage falls through to the third set of choices.
 */
package net.bribetro.progressivedimensions.world;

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
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public final class BossRewardHelper {
    private BossRewardHelper() {
    }

    public static void decorateBossDrops(LivingDropsEvent event, ServerLevel level, int stage, BlockPos pos) {
        // Stage 1 gives 48 particles and stage 2 gives 56. Every other value gives 64.
        int count = switch (stage) {
            case 1 -> 48;
            case 2 -> 56;
            default -> 64;
        };
        SimpleParticleType particle = switch (stage) {
            case 1 -> ParticleTypes.END_ROD;
            case 2 -> ParticleTypes.FLAME;
            default -> ParticleTypes.SNOWFLAKE;
        };

        // Centered on the block and one block up, with spread 1.2/0.8/1.2 so the burst fills
        // roughly the boss's volume.
        level.sendParticles(
                particle,
                pos.getX() + 0.5D,
                pos.getY() + 1.0D,
                pos.getZ() + 0.5D,
                count,
                1.2D,
                0.8D,
                1.2D,
                0.02D
        );

        level.sendParticles(
                ParticleTypes.TOTEM_OF_UNDYING,
                pos.getX() + 0.5D,
                pos.getY() + 1.2D,
                pos.getZ() + 0.5D,
                12,
                0.7D,
                0.6D,
                0.7D,
                0.01D
        );
        // Pitch rises with stage: stage 1 gives 1.03 and stage 3 gives 1.19. The second sound
        // gives 0.94 and 1.02.
        level.playSound(null, pos, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.HOSTILE, 1.0F, 0.95F + stage * 0.08F);
        level.playSound(null, pos, SoundEvents.ALLAY_ITEM_TAKEN, SoundSource.HOSTILE, 0.9F, 0.9F + stage * 0.04F);
        // Runs before the bonus is added, so the bonus keeps its own straight-up motion instead of
        // a random one.
        for (ItemEntity drop : event.getDrops()) {
            drop.setGlowingTag(true);
            drop.setDefaultPickUpDelay();
            // Horizontal speed lies in [-0.11, 0.11) and vertical speed in [0.28, 0.42), so drops
            // scatter slightly while rising.
            drop.setDeltaMovement(
                    (level.random.nextDouble() - 0.5D) * 0.22D,
                    0.28D + level.random.nextDouble() * 0.14D,
                    (level.random.nextDouble() - 0.5D) * 0.22D
            );
        }

        ItemStack bonus = switch (stage) {
            case 1 -> new ItemStack(ModItems.LUMEN_PRISM.get());
            case 2 -> new ItemStack(ModItems.EMBER_REACTOR.get());
            default -> new ItemStack(ModItems.FROST_ORB.get());
        };

        ItemEntity rare = new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 1.25D, pos.getZ() + 0.5D, bonus);
        rare.setGlowingTag(true);
        rare.setDefaultPickUpDelay();
        rare.setDeltaMovement(0.0D, 0.36D, 0.0D);
        event.getDrops().add(rare);

        // Only kills credited to a server player get the message. Stage 2 is gold and stage 3 is
        // aqua; stage 1 and any stage above 3 use light purple.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            player.sendSystemMessage(Component.literal("ボス固有の戦利品が輝きながら出現しました。")
                    .withStyle(stage == 2 ? ChatFormatting.GOLD : (stage == 3 ? ChatFormatting.AQUA : ChatFormatting.LIGHT_PURPLE)));
        }
    }
}
