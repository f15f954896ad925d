/*
 * Spawns a translucent, slowly spinning sprite particle whose color, size, lifetime and drift are
 * randomized around settings fixed when its provider is built. The provider captures one
 * configuration and returns a factory that the particle engine calls on each spawn. The
 * constructor applies jitter and velocity damping, and tick then advances the sprite frame, the
 * rotation and a late-life fade.
 */
package net.bribetro.progressivedimensions.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public final class StageSigilParticle extends TextureSheetParticle {
    /**
     * Kept so tick can choose the animation frame that matches the current age.
     */
    private final SpriteSet sprites;
    /**
     * The fade in tick scales from this starting opacity, not from the current alpha.
     */
    private final float baseAlpha;
    private final boolean fullBright;

    private StageSigilParticle(
            ClientLevel level,
            double x,
            double y,
            double z,
            double xd,
            double yd,
            double zd,
            SpriteSet sprites,
            int colorA,
            int colorB,
            float scale,
            int lifetime,
            float baseAlpha,
            float gravity,
            boolean fullBright
    ) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = sprites;
        this.baseAlpha = baseAlpha;
        this.fullBright = fullBright;
        this.gravity = gravity;
        this.friction = 0.90F;
        this.hasPhysics = false;
        // The random factor lies between 0.85 and 1.20, so each particle's size varies around the
        // configured scale.
        this.quadSize *= scale * (0.85F + this.random.nextFloat() * 0.35F);
        // Adds 0 to 4 extra ticks so particles spawned together do not all expire on the same
        // tick.
        this.lifetime = lifetime + this.random.nextInt(5);
        this.xd = xd * 0.55;
        // Velocity is damped to 55%, and vertical speed gets an extra random nudge between -0.005
        // and +0.005.
        this.yd = yd * 0.55 + (this.random.nextDouble() - 0.5) * 0.010;
        this.zd = zd * 0.55;

        // Each particle picks one random point between the two colors and keeps it for its whole
        // life.
        int color = lerpColor(colorA, colorB, this.random.nextFloat());
        this.rCol = ((color >> 16) & 255) / 255.0F;
        this.gCol = ((color >> 8) & 255) / 255.0F;
        this.bCol = (color & 255) / 255.0F;
        this.alpha = this.baseAlpha;
        this.roll = this.random.nextFloat() * (float) Math.PI * 2.0F;
        this.oRoll = this.roll;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // The previous roll is stored before advancing so rendering can interpolate between ticks.
        this.oRoll = this.roll;
        this.roll += 0.020F;
        this.setSpriteFromAge(this.sprites);

        // With baseAlpha 0.8 and lifetime 20, age 15 gives a ratio of 0.75 and an alpha of 0.8 ×
        // 0.25 = 0.2. The floor of 0.08 stops the particle from vanishing completely.
        float ageRatio = (float) this.age / (float) this.lifetime;
        if (ageRatio > 0.60F) {
            this.alpha = Math.max(0.08F, this.baseAlpha * (1.0F - ageRatio));
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public int getLightColor(float partialTick) {
        // 15728880 packs maximum block and sky light, so these particles ignore the level's
        // lighting.
        return this.fullBright ? 15728880 : super.getLightColor(partialTick);
    }

    /**
     * Each 8-bit channel is interpolated separately and truncated, and any top byte is dropped.
     * For example, 0xFF0000 to 0x0000FF at 0.5 gives red 127 and blue 127, which is 0x7F007F.
     */
    private static int lerpColor(int a, int b, float pct) {
        int ar = (a >> 16) & 255;
        int ag = (a >> 8) & 255;
        int ab = a & 255;
        int br = (b >> 16) & 255;
        int bg = (b >> 8) & 255;
        int bb = b & 255;
        int rr = (int) (ar + (br - ar) * pct);
        int rg = (int) (ag + (bg - ag) * pct);
        int rb = (int) (ab + (bb - ab) * pct);
        return (rr << 16) | (rg << 8) | rb;
    }

    public static ParticleProvider<SimpleParticleType> provider(
            SpriteSet sprites,
            int colorA,
            int colorB,
            float scale,
            int lifetime,
            float baseAlpha,
            float gravity,
            boolean fullBright
    ) {
        // The particle type argument is ignored, so every spawn from this provider shares the
        // captured settings.
        return (type, level, x, y, z, xd, yd, zd) -> new StageSigilParticle(
                level,
                x,
                y,
                z,
                xd,
                yd,
                zd,
                sprites,
                colorA,
                colorB,
                scale,
                lifetime,
                baseAlpha,
                gravity,
                fullBright
        );
    }
}
