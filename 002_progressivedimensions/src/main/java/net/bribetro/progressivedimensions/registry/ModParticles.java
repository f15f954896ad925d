/*
 * Registers six particle types, a base and a glint variant for each of the lumen, ember and frost
 * stages. All six are created by the simple() helper and resolve once register() has attached
 * PARTICLES to the mod event bus.
 */
package net.bribetro.progressivedimensions.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Altar particles for each stage. Options are vanilla
 * {@link SimpleParticleType} prefabs, so there is no custom codec to
 * register -- just the types themselves.
 */
public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "progressive_dimensions");

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ALTAR_LUMEN = simple("altar_lumen");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ALTAR_LUMEN_GLINT = simple("altar_lumen_glint");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ALTAR_EMBER = simple("altar_ember");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ALTAR_EMBER_GLINT = simple("altar_ember_glint");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ALTAR_FROST = simple("altar_frost");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ALTAR_FROST_GLINT = simple("altar_frost_glint");

    private ModParticles() {
    }

    /**
     * Every type is built the same way. Passing true sets the vanilla override-limiter flag, which
     * lets these particles spawn beyond the usual distance and particle-setting limits.
     */
    private static DeferredHolder<ParticleType<?>, SimpleParticleType> simple(String id) {
        return PARTICLES.register(id, () -> new SimpleParticleType(true));
    }

    /**
     * Without this call the six holders never resolve.
     */
    public static void register(IEventBus modEventBus) {
        PARTICLES.register(modEventBus);
    }
}
