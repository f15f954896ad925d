// Stand-in for Minecraft 1.21.1's Particle (host program, not rebuilt): a client particle's position, motion, colour, age and lifetime, moved each client tick.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float friction = 0.98F;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    protected float roll;
    protected float oRoll;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Ages the particle (removing it at the end of its life), then moves it by its velocity under its gravity and friction. */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04D * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
        if (onGround) {
            xd *= 0.7D;
            zd *= 0.7D;
        }
    }

    /** With physics, a particle stops falling onto a block that blocks motion. */
    public void move(double dx, double dy, double dz) {
        if (hasPhysics && dy < 0.0D && level.getBlockState(BlockPos.containing(x + dx, y + dy, z + dz)).blocksMotion()) {
            onGround = true;
            dy = 0.0D;
            yd = 0.0D;
        } else {
            onGround = false;
        }
        setPos(x + dx, y + dy, z + dz);
    }

    public abstract ParticleRenderType getRenderType();

    /** Sky light 15 and the block light given off at the particle's block, packed as the host packs them. */
    public int getLightColor(float partialTick) {
        BlockPos pos = BlockPos.containing(x, y, z);
        int blockLight = level.hasChunkAt(pos) ? level.getBlockState(pos).getLightEmission() : 0;
        return 15 << 20 | blockLight << 4;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void remove() {
        removed = true;
    }

    /** Stand-in readers for a run: where the particle is, its age, lifetime, colour and alpha. */
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
