// Stand-in for Minecraft 1.21.1's ParticleTypes (host program, not rebuilt): only the particles this project sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark");
    public static final SimpleParticleType EXPLOSION = register("explosion");
    public static final SimpleParticleType FLAME = register("flame");
    public static final SimpleParticleType PORTAL = register("portal");
    public static final SimpleParticleType REVERSE_PORTAL = register("reverse_portal");
    public static final SimpleParticleType SMOKE = register("smoke");
    public static final SimpleParticleType SONIC_BOOM = register("sonic_boom");
    public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame");

    private ParticleTypes() {
    }

    private static SimpleParticleType register(String name) {
        return new SimpleParticleType(ResourceLocation.withDefaultNamespace(name));
    }
}
