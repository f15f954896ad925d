// Stand-in for Minecraft 1.21.1's MapColor (host program, not rebuilt): only the colours this project names.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_BLACK = new MapColor();
    public static final MapColor COLOR_PURPLE = new MapColor();
    public static final MapColor COLOR_CYAN = new MapColor();
    public static final MapColor COLOR_LIGHT_BLUE = new MapColor();
    public static final MapColor COLOR_RED = new MapColor();
    public static final MapColor COLOR_BROWN = new MapColor();
    public static final MapColor ICE = new MapColor();
    public static final MapColor QUARTZ = new MapColor();
    public static final MapColor SNOW = new MapColor();

    private MapColor() {
    }
}
