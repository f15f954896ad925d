/*
 * Item whose use on the client clears the cached collector data, asks the server for a fresh
 * collector snapshot and opens the tuner screen. The server side does nothing but report the use
 * as handled. The cache is cleared before the request is sent, so the screen starts from an empty
 * state and fills in when the reply lands.
 */
package net.bribetro.progressivedimensions.item;

import net.bribetro.progressivedimensions.network.ClientCollectorSyncState;
import net.bribetro.progressivedimensions.network.RequestCollectorSnapshotPayload;
import net.bribetro.progressivedimensions.util.ClientScreenBridge;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public final class CultivationTunerItem extends Item {
	public CultivationTunerItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
		// Only the client clears, sends and opens; without the clear, data from an earlier
		// collector would still be in the cache when the screen opens.
		if (level.isClientSide) {
			// The server answers with the nearest collector's snapshot, which the screen shows once it arrives.
			ClientCollectorSyncState.clear();
			PacketDistributor.sendToServer(new RequestCollectorSnapshotPayload());
			ClientScreenBridge.openCultivationTuner();
		}
		// SUCCESS on the client and CONSUME on the server, with the same stack left in hand.
		return InteractionResultHolder.sidedSuccess(player.getItemInHand(usedHand), level.isClientSide());
	}
}
