// Stand-in for Minecraft 1.21.1's Projectile (host program, not rebuilt): a moving entity with an owner, shot along a direction, with the hit hooks.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /** Sets the velocity along (x, y, z) at the given speed, with a gaussian spread scaled by inaccuracy, and faces that way. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize();
        Vec3 motion = direction.add(random.nextGaussian() * 0.0075D * inaccuracy, random.nextGaussian() * 0.0075D * inaccuracy,
                random.nextGaussian() * 0.0075D * inaccuracy).scale(velocity);
        setDeltaMovement(motion);
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, horizontal)));
    }

    /** As on the host, the projectile has left its owner once its box, stretched along its motion and grown by one, no longer meets the owner's. */
    @Override
    public void tick() {
        if (!leftOwner) {
            leftOwner = owner == null || !getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0D).intersects(owner.getBoundingBox());
        }
        super.tick();
    }

    /** Stand-in: living entities are the ones a projectile can hit; its owner only once the projectile has left it. */
    protected boolean canHitEntity(Entity entity) {
        return entity instanceof LivingEntity && entity.isAlive() && !entity.isSpectator() && (entity != owner || leftOwner);
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            onHitBlock(blockHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    /** Stand-in: the owner is a live reference only; it is not written out (a loaded projectile has none). */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
