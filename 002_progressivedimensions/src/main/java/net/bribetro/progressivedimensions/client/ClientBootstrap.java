/*
 * Registers the client handlers: the registration hooks go on the mod event bus that is passed in,
 * and the per-tick key check goes on the global game bus.
 */
package net.bribetro.progressivedimensions.client;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;

public final class ClientBootstrap {
    private ClientBootstrap() {
    }

    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(ClientModEvents::registerRenderers);
        modEventBus.addListener(ClientModEvents::registerKeyMappings);
        modEventBus.addListener(ClientModEvents::registerMenuScreens);
        modEventBus.addListener(ClientModEvents::registerParticleFactories);
        modEventBus.addListener(ClientModEvents::registerClientExtensions);
        // Client tick events are posted on the game bus, so this listener is added there rather
        // than on modEventBus.
        NeoForge.EVENT_BUS.addListener(ClientGameplayEvents::onClientTick);
    }
}
