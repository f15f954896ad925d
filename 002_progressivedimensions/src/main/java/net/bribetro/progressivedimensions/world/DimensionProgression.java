/*
 * Server-side entry gate and effects for moving a player between stage dimensions. canEnterStage
 * lets the player pass only while they carry the core item for that stage, and otherwise tells
 * them which core is missing. The two effect methods play particles and a sound at the player's
 * position, one before leaving and one after arriving.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;

public final class DimensionProgression {
    private DimensionProgression() {
    }

    public static boolean canEnterStage(ServerPlayer player, int stage) {
        // Any stage other than 2 maps to the Ember Core: stage 2 needs the Radiant Core, while
        // stage 3, or any other value, needs the Ember Core.
        Item core = stage == 2 ? ModItems.RADIANT_CORE.get() : ModItems.EMBER_CORE.get();
        // countItem adds up matching stacks across the inventory, so a single core is enough, and
        // the core is not consumed here.
        if (player.getInventory().countItem(core) > 0) {
            return true;
        }
        String name = stage == 2 ? "Radiant Core" : "Ember Core";
        // The gold chat message is sent only on refusal; the name shown follows the same stage ==
        // 2 choice as the item.
        player.sendSystemMessage(Component.literal("Stage " + stage + " へ入るには " + name + " が必要です。").withStyle(ChatFormatting.GOLD));
        return false;
    }

    public static void playDepartureEffect(ServerPlayer player, int stage) {
        ServerLevel level = player.serverLevel();
        // Spawns 24 particles in the stage's primary colour about one block above the feet, spread
        // 0.5/0.8/0.5 on x/y/z. Arrival uses 32 particles in the secondary colour with a wider
        // spread.
        level.sendParticles(AltarParticleHelper.primary(stage), player.getX(), player.getY() + 1.0D, player.getZ(), 24, 0.5D, 0.8D, 0.5D, 0.02D);
        // A null player means the sound is sent to every nearby player, including this one.
        level.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    public static void playArrivalEffect(ServerPlayer player, int stage) {
        ServerLevel level = player.serverLevel();
        level.sendParticles(AltarParticleHelper.secondary(stage), player.getX(), player.getY() + 1.0D, player.getZ(), 32, 0.6D, 1.0D, 0.6D, 0.03D);
        level.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_CLUSTER_BREAK, SoundSource.PLAYERS, 1.0F, 1.2F);
    }
}
