// Stand-in for Minecraft 1.21.1's Options (host program, not rebuilt): the HUD toggle and the registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean hideGui;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
