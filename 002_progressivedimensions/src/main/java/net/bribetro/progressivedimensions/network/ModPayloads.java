/*
 * Syncs collector status and settings between client and server over three payload types. A client
 * request makes the server look for a collector near the player and reply with a snapshot payload.
 * A settings payload is checked on the server, its mode and focus are written to the level's saved
 * cultivation data, and a fresh snapshot is sent back. The client stores each snapshot it receives
 * in ClientCollectorSyncState.
 */
package net.bribetro.progressivedimensions.network;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.bribetro.progressivedimensions.world.CultivationAutomationHelper;
import net.bribetro.progressivedimensions.world.CultivationProgressData;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModPayloads {
    /**
     * Key for the cultivation saved data in the level's data storage; any other name would read
     * and write a separate, initially empty record.
     */
    private static final String DATA_NAME = "progressive_dimensions_cultivation";

    private ModPayloads() {
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The string "1" is this channel's protocol version, which NeoForge checks between client
        // and server.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(RequestCollectorSnapshotPayload.TYPE, RequestCollectorSnapshotPayload.STREAM_CODEC, ModPayloads::handleSnapshotRequest);
        registrar.playToServer(ApplyCollectorSettingsPayload.TYPE, ApplyCollectorSettingsPayload.STREAM_CODEC, ModPayloads::handleApply);
        registrar.playToClient(CollectorSnapshotPayload.TYPE, CollectorSnapshotPayload.STREAM_CODEC, ModPayloads::handleSnapshotOnClient);
    }

    /**
     * The payload's own fields are not read; the search is centred on the block the player stands
     * on.
     */
    private static void handleSnapshotRequest(RequestCollectorSnapshotPayload payload, IPayloadContext context) {
        // Work is deferred to the main thread because network handlers may run elsewhere, and
        // level access must happen on the game thread.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                if (player.level() instanceof ServerLevel level) {
                    CultivationAutomationHelper.CollectorSnapshot snapshot = CultivationAutomationHelper.buildSnapshot(level, player.blockPosition());
                    // A null snapshot means no collector was found, so the player gets a gray chat
                    // message and no packet is sent.
                    if (snapshot == null) {
                        player.sendSystemMessage(Component.literal("近くに収集機が見つかりません。").withStyle(ChatFormatting.GRAY));
                        return;
                    }
                    PacketDistributor.sendToPlayer(player, new CollectorSnapshotPayload(
                            snapshot.pos(),
                            snapshot.stage(),
                            snapshot.mode(),
                            snapshot.focus(),
                            snapshot.infusion(),
                            snapshot.progress(),
                            snapshot.cycles(),
                            snapshot.growbeds(),
                            snapshot.relays(),
                            snapshot.plants(),
                            snapshot.chests(),
                            snapshot.fluid(),
                            snapshot.routeOpen()
                    ));
                }
            }
        });
    }

    /**
     * Checks run in order: a tuner is held, the target is within 16 blocks, its chunk is loaded,
     * and a collector exists there. Any failed check drops the request with no reply.
     */
    private static void handleApply(ApplyCollectorSettingsPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                if (player.level() instanceof ServerLevel level) {
                    if (!isHoldingTuner(player)) {
                        return;
                    }
                    // Squared distance is compared with 256. An offset of (10, 10, 0) gives 200
                    // and passes, while (12, 12, 0) gives 288 and is rejected.
                    if (player.blockPosition().distSqr(payload.pos()) > 16.0D * 16.0D) {
                        return;
                    }
                    // Prevents the request from reaching into a chunk that is not currently
                    // loaded.
                    if (!level.hasChunkAt(payload.pos())) {
                        return;
                    }
                    // This snapshot only confirms that a collector is at the position; its values
                    // are not used.
                    CultivationAutomationHelper.CollectorSnapshot snapshotAtPos = CultivationAutomationHelper.buildSnapshotAt(level, payload.pos());
                    if (snapshotAtPos == null) {
                        return;
                    }
                    // If no data is stored yet, create builds a new record; otherwise load reads
                    // the existing one.
                    CultivationProgressData data = level.getDataStorage().computeIfAbsent(
                            new SavedData.Factory<>(CultivationProgressData::create, CultivationProgressData::load),
                            DATA_NAME
                    );
                    data.setMode(payload.pos(), payload.mode());
                    data.setFocus(payload.pos(), payload.focus());
                    // The snapshot is rebuilt after both setters run, so the reply shows the newly
                    // stored mode and focus.
                    CultivationAutomationHelper.CollectorSnapshot snapshot = CultivationAutomationHelper.buildSnapshotAt(level, payload.pos());
                    if (snapshot != null) {
                        PacketDistributor.sendToPlayer(player, new CollectorSnapshotPayload(
                                snapshot.pos(),
                                snapshot.stage(),
                                snapshot.mode(),
                                snapshot.focus(),
                                snapshot.infusion(),
                                snapshot.progress(),
                                snapshot.cycles(),
                                snapshot.growbeds(),
                                snapshot.relays(),
                                snapshot.plants(),
                                snapshot.chests(),
                                snapshot.fluid(),
                                snapshot.routeOpen()
                        ));
                    }
                }
            }
        });
    }

    private static boolean isHoldingTuner(ServerPlayer player) {
        // A tuner in either the main hand or the off hand passes the check.
        return player.getMainHandItem().is(ModItems.CULTIVATION_TUNER.get()) || player.getOffhandItem().is(ModItems.CULTIVATION_TUNER.get());
    }

    /**
     * Each received snapshot replaces the client's stored one as a whole, on the client main
     * thread.
     */
    private static void handleSnapshotOnClient(CollectorSnapshotPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientCollectorSyncState.set(new ClientCollectorSyncState.Snapshot(
                payload.pos(),
                payload.stage(),
                payload.mode(),
                payload.focus(),
                payload.infusion(),
                payload.progress(),
                payload.cycles(),
                payload.growbeds(),
                payload.relays(),
                payload.plants(),
                payload.chests(),
                payload.fluid(),
                payload.routeOpen()
        )));
    }
}
