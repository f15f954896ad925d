// Stand-in for Minecraft 1.21.1's MapColor (host program, not rebuilt): only the colours this project names.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor();
    public static final MapColor COLOR_BLACK = new MapColor();
    public static final MapColor COLOR_PURPLE = new MapColor();
    public static final MapColor COLOR_CYAN = new MapColor();

    private MapColor() {
    }
}
