/*
 * Item that opens the codex screen when used; the screen opens only on the logical client, while
 * both sides report the use as handled.
 */
package net.bribetro.progressivedimensions.item;

import net.bribetro.progressivedimensions.util.ClientScreenBridge;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class CodexItem extends Item {
	public CodexItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		if (level.isClientSide) {
			ClientScreenBridge.openDimensionalCodex();
		}
		// sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
		// server, and it leaves the held stack unchanged.
		return InteractionResultHolder.sidedSuccess(player.getItemInHand(usedHand), level.isClientSide());
	}
}
