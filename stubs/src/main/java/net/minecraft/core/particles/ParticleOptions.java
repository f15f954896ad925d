// Stand-in for Minecraft 1.21.1's ParticleOptions (host program, not rebuilt): only what this project calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
