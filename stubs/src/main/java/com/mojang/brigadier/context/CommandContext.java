// Stand-in for Mojang Brigadier's CommandContext (host library, not rebuilt): only the source.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
