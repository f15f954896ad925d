// Stand-in for Minecraft 1.21.1's IntProvider (host program, not rebuilt): an int drawn from a random source; drawing is not modelled.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
}
