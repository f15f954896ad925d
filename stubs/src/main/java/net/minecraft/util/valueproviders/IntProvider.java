// Stand-in for Minecraft 1.21.1's IntProvider (host program, not rebuilt): an int drawn from a random source.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);
}
