/*
 * Maps an altar stage number to the particle types used to draw its hints: a primary particle and
 * a glint variant, each picked by stage.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModParticles;
import net.minecraft.core.particles.ParticleOptions;

public final class AltarParticleHelper {
    private AltarParticleHelper() {
    }

    public static ParticleOptions primary(int stage) {
        return switch (stage) {
            case 1 -> ModParticles.ALTAR_LUMEN.get();
            case 2 -> ModParticles.ALTAR_EMBER.get();
            // Any stage other than 1 or 2, including 3, 0 and negatives, falls through to the
            // frost particles.
            default -> ModParticles.ALTAR_FROST.get();
        };
    }

    public static ParticleOptions secondary(int stage) {
        return switch (stage) {
            case 1 -> ModParticles.ALTAR_LUMEN_GLINT.get();
            case 2 -> ModParticles.ALTAR_EMBER_GLINT.get();
            default -> ModParticles.ALTAR_FROST_GLINT.get();
        };
    }
}
