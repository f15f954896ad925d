// Stand-in for Minecraft 1.21.1's Util (host program, not rebuilt): only what this project calls.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    private Util() {
    }

    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
