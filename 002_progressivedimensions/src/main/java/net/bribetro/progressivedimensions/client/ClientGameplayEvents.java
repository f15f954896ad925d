/*
 * Forwards each post-phase client tick to the key-mapping handler, which polls the codex key.
 */
package net.bribetro.progressivedimensions.client;

import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class ClientGameplayEvents {
    private ClientGameplayEvents() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        ClientKeyMappings.onClientTick();
    }
}
