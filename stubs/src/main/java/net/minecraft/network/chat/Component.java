// Stand-in for Minecraft 1.21.1's Component (host program, not rebuilt): a translation key or literal text, with its arguments and style.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    /** The literal text, or the translation key followed by its arguments (no language files are loaded). */
    String getString();
}
