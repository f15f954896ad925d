/*
 * Keeps per-player mod data when the player entity is recreated on Clone. The starter-guide flag
 * and the stored altar-hint time, stage and position are copied from the old entity's persistent
 * data to the new one.
 */
package net.bribetro.progressivedimensions.world;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class PlayerPersistenceEvents {
    private static final String GUIDE_TAG = "progressive_dimensions.starter_guide_given";
    private static final String LAST_HINT_TIME_TAG = "progressive_dimensions.altar_hint_time";
    private static final String LAST_HINT_STAGE_TAG = "progressive_dimensions.altar_hint_stage";
    private static final String LAST_HINT_POS_TAG = "progressive_dimensions.altar_hint_pos";

    /**
     * Keys absent on the original are left unset rather than written as zero. The guide flag is
     * copied only when true, so a missing or false flag leaves the new entity's value unchanged.
     */
    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        CompoundTag from = event.getOriginal().getPersistentData();
        CompoundTag to = event.getEntity().getPersistentData();
        if (from.getBoolean(GUIDE_TAG)) {
            to.putBoolean(GUIDE_TAG, true);
        }
        if (from.contains(LAST_HINT_TIME_TAG)) {
            to.putLong(LAST_HINT_TIME_TAG, from.getLong(LAST_HINT_TIME_TAG));
        }
        if (from.contains(LAST_HINT_STAGE_TAG)) {
            to.putInt(LAST_HINT_STAGE_TAG, from.getInt(LAST_HINT_STAGE_TAG));
        }
        if (from.contains(LAST_HINT_POS_TAG)) {
            to.putLong(LAST_HINT_POS_TAG, from.getLong(LAST_HINT_POS_TAG));
        }
    }
}
