// Stand-in for Minecraft 1.21.1's MutableComponent (host program, not rebuilt): only what this project calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        return args.length == 0 ? key : key + Arrays.stream(args)
                .map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg))
                .collect(Collectors.joining(", ", "[", "]"));
    }

    /**
     * Gives the plain string, whereas Minecraft's toString prints the component's structure: its
     * contents, style and siblings.
     */
    @Override
    public String toString() {
        return getString();
    }
}
