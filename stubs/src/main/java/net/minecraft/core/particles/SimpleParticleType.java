// Stand-in for Minecraft 1.21.1's SimpleParticleType (host program, not rebuilt): only what this project calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(ResourceLocation name) {
        super(name);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
