// Stand-in for Apotheosis's SocketedGems (another mod, not rebuilt): the gems socketed in one stack.
package dev.shadowsoffire.apotheosis.socket;

import java.util.List;
import java.util.stream.Stream;

public record SocketedGems(List<String> gems) {
    public static final SocketedGems EMPTY = new SocketedGems(List.of());

    public Stream<String> streamValidGems() {
        return gems.stream();
    }
}
