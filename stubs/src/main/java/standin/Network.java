// Stand-in plumbing (not part of Minecraft or NeoForge): the registered payloads and their delivery between the server and the client of this process, through real netty buffers.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class Network {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    private Network() {
    }

    /** Posts RegisterPayloadHandlersEvent on a mod's bus; the launcher calls it once per mod, after the registries. */
    public static void registerPayloads(IEventBus modBus) {
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    public static void register(Registration<?> registration) {
        ResourceLocation id = registration.type().id();
        if (PAYLOADS.putIfAbsent(id, registration) != null) {
            throw new IllegalStateException("Payload " + id + " is already registered");
        }
    }

    /** From the client: needs a client playing on this server; the server handler runs with that client's ServerPlayer. */
    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer player = Launcher.clientPlayer();
        if (player == null) {
            throw new IllegalStateException("Cannot send " + payload.type().id() + " to the server: no client is connected");
        }
        deliver(payload, true, player);
    }

    /** From the server: reaches a handler only when the player is the one this process's client plays; that handler sees the client's LocalPlayer. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        boolean toThisClient = player != null && player == Launcher.clientPlayer();
        deliver(payload, false, toThisClient ? Minecraft.getInstance().player : null);
    }

    /** Encodes the payload with its registered codec, decodes it from a copy of the bytes, and (with a receiver) runs the handler. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, boolean toServer, Player receiver) {
        ResourceLocation id = payload.type().id();
        Registration<T> registration = (Registration<T>) PAYLOADS.get(id);
        if (registration == null || registration.toServer() != toServer) {
            throw new IllegalStateException("Payload " + id + " is not registered to be sent to the " + (toServer ? "server" : "client"));
        }
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(out, (T) payload);
        byte[] bytes = new byte[out.readableBytes()];
        out.readBytes(bytes);
        out.release();
        RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        T received = registration.codec().decode(in);
        if (in.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + id + " was larger than its codec read: " + in.readableBytes() + " bytes extra");
        }
        in.release();
        if (receiver != null) {
            registration.handler().handle(received, new Context(receiver));
        }
    }

    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler, String version, boolean toServer) {
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
