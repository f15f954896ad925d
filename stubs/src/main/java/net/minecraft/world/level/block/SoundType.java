// Stand-in for Minecraft 1.21.1's SoundType (host program, not rebuilt): only the names this project gives its blocks.
package net.minecraft.world.level.block;

public final class SoundType {
    /**
     * Each sound type here is an empty instance, unlike the host's, which carry a volume, a pitch
     * and sound events.
     */
    public static final SoundType STONE = new SoundType();
    public static final SoundType NETHERITE_BLOCK = new SoundType();
    public static final SoundType DEEPSLATE = new SoundType();
    public static final SoundType DEEPSLATE_TILES = new SoundType();
    public static final SoundType POLISHED_DEEPSLATE = new SoundType();
    public static final SoundType AMETHYST_CLUSTER = new SoundType();
    public static final SoundType AMETHYST = new SoundType();
    public static final SoundType AZALEA = new SoundType();
    public static final SoundType AZALEA_LEAVES = new SoundType();
    public static final SoundType BASALT = new SoundType();
    public static final SoundType CHERRY_SAPLING = new SoundType();
    public static final SoundType FUNGUS = new SoundType();
    public static final SoundType GLASS = new SoundType();
    public static final SoundType GRASS = new SoundType();
    public static final SoundType HONEY_BLOCK = new SoundType();
    public static final SoundType LANTERN = new SoundType();
    public static final SoundType NETHER_BRICKS = new SoundType();
    public static final SoundType NETHER_SPROUTS = new SoundType();
    public static final SoundType NETHER_WOOD = new SoundType();
    public static final SoundType PINK_PETALS = new SoundType();
    public static final SoundType WOOD = new SoundType();

    private SoundType() {
    }
}
