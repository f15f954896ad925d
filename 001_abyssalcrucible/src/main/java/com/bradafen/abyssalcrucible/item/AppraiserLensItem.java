/*
 * Item that tells the player whether they meet the Overlord requirement checked by
 * ApotheosisCompat. On use, the server sends three chat lines: a header, the status line built by
 * ApotheosisCompat, and a ready or not-ready verdict. One requirement check colours the last two
 * lines aqua or red and picks the verdict key.
 */
package com.bradafen.abyssalcrucible.item;

import com.bradafen.abyssalcrucible.compat.ApotheosisCompat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AppraiserLensItem extends Item {
    public AppraiserLensItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // Messages are sent only on the server, so each appears once. The stack is never shrunk,
        // so the lens can be reused freely.
        if (!level.isClientSide) {
            boolean ready = ApotheosisCompat.meetsOverlordRequirement(player);
            ChatFormatting color = ready ? ChatFormatting.AQUA : ChatFormatting.RED;
            player.displayClientMessage(Component.translatable("message.abyssalcrucible.appraiser_status").withStyle(ChatFormatting.DARK_AQUA), false);
            player.displayClientMessage(Component.literal(ApotheosisCompat.buildStatusLine(player)).withStyle(color), false);
            player.displayClientMessage(Component.translatable(ready ? "message.abyssalcrucible.appraiser_ready" : "message.abyssalcrucible.appraiser_not_ready").withStyle(color), false);
        }
        // sidedSuccess gives SUCCESS on the client, which plays the swing, and CONSUME on the
        // server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
