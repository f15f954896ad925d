// Stand-in for Minecraft 1.21.1's SoundType (host program, not rebuilt): only the names this project gives its blocks.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType NETHERITE_BLOCK = new SoundType();
    public static final SoundType DEEPSLATE = new SoundType();
    public static final SoundType DEEPSLATE_TILES = new SoundType();
    public static final SoundType POLISHED_DEEPSLATE = new SoundType();
    public static final SoundType AMETHYST_CLUSTER = new SoundType();

    private SoundType() {
    }
}
