// Stand-in for Minecraft 1.21.1's Filterable (host program, not rebuilt): a text value (no chat filter runs, so only the raw one).
package net.minecraft.server.network;

public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T value) {
        return new Filterable<>(value);
    }
}
