/*
 * Holds one collector snapshot in a static field. The set method replaces it wholesale and clear
 * resets it to null. Callers of get must therefore handle null, both before the first set and
 * after any clear.
 */
package net.bribetro.progressivedimensions.network;

import net.minecraft.core.BlockPos;

public final class ClientCollectorSyncState {
    private static Snapshot snapshot;

    private ClientCollectorSyncState() {
    }

    public static void set(Snapshot next) {
        snapshot = next;
    }

    public static Snapshot get() {
        return snapshot;
    }

    public static void clear() {
        snapshot = null;
    }

    public record Snapshot(BlockPos pos, int stage, int mode, int focus, int infusion, int progress, int cycles, int growbeds, int relays, int plants, int chests, boolean fluid, boolean routeOpen) {
    }
}
