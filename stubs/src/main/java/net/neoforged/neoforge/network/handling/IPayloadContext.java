// Stand-in for NeoForge 21.1's IPayloadContext (host program, not rebuilt): the side a payload arrived on; its player and the work to run on the main thread.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** The stand-in has no network thread: the task runs at once. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
