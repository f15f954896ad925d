// Stand-in for Minecraft 1.21.1's Font (host program, not rebuilt): a fixed 6-pixel advance per character and a 9-pixel line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
