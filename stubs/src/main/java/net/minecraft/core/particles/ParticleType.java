// Stand-in for Minecraft 1.21.1's ParticleType (host program, not rebuilt): a particle kind, named by its registry entry.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * The flag is dropped here; the host keeps it and returns it from getOverrideLimiter.
     */
    protected ParticleType(boolean overrideLimiter) {
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this));
    }
}
