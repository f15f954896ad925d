/*
 * Item that moves its user between dimensions: right-click enters the stage fixed at construction,
 * and crouch right-click returns to the overworld. Both go through TeleportHelper and run on the
 * server only. The tooltip uses fixed Japanese text rather than translation keys, with extra lines
 * for stages 1 to 3.
 */
package net.bribetro.progressivedimensions.item;

import java.util.List;

import net.bribetro.progressivedimensions.world.TeleportHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class StageKeyItem extends Item {
	/**
	 * Set once when the item is constructed. Only 1, 2 and 3 lead to a destination; any other
	 * value sends a chat message on use.
	 */
	private final int stage;

	public StageKeyItem(int stage, Properties properties) {
		super(properties);
		this.stage = stage;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		ItemStack stack = player.getItemInHand(usedHand);
		// The client returns success without teleporting. The server-side check also secures the
		// ServerPlayer that TeleportHelper receives.
		if (level.isClientSide || !(player instanceof ServerPlayer serverPlayer)) {
			return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
		}

		// Sneaking is checked before the stage, so any key, even one with an unknown stage,
		// returns the player to the overworld.
		if (player.isShiftKeyDown()) {
			TeleportHelper.leaveToOverworld(serverPlayer);
		} else {
			switch (this.stage) {
				case 1 -> TeleportHelper.enterStageOne(serverPlayer);
				case 2 -> TeleportHelper.enterStageTwo(serverPlayer);
				case 3 -> TeleportHelper.enterStageThree(serverPlayer);
				default -> player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Unknown stage key: " + this.stage));
			}
		}

		// Success is returned even for an unknown stage, and the stack is neither consumed nor
		// damaged here.
		return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
		tooltipComponents.add(Component.literal("右クリック: Stage " + this.stage + " へ移動").withStyle(ChatFormatting.AQUA));
		tooltipComponents.add(Component.literal("しゃがみ右クリック: オーバーワールドへ帰還").withStyle(ChatFormatting.GRAY));
		// Stages outside 1 to 3 show only the two usage lines above.
		if (this.stage == 1) {
			tooltipComponents.add(Component.literal("やさしい導入ディメンション。光の素材を集められます。").withStyle(ChatFormatting.GREEN));
		} else if (this.stage == 2) {
			tooltipComponents.add(Component.literal("中級向けディメンション。溶岩と割れ目に注意。").withStyle(ChatFormatting.GOLD));
			tooltipComponents.add(Component.literal("Radiant Core で解放される中級ゲート。").withStyle(ChatFormatting.DARK_GRAY));
		} else if (this.stage == 3) {
			tooltipComponents.add(Component.literal("氷雪の遺跡ディメンション。視界不良と強敵に注意。").withStyle(ChatFormatting.AQUA));
			tooltipComponents.add(Component.literal("Ember Core が必要な上級ゲート。").withStyle(ChatFormatting.DARK_GRAY));
		}
	}
}
