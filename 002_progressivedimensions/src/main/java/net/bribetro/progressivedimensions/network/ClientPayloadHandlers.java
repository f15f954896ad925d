/*
 * Declares only a private constructor, so it cannot be instantiated and holds no state.
 */
package net.bribetro.progressivedimensions.network;

public final class ClientPayloadHandlers {
    private ClientPayloadHandlers() {
    }
}
