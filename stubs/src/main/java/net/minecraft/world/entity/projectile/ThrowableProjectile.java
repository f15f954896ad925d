// Stand-in for Minecraft 1.21.1's ThrowableProjectile (host program, not rebuilt): each tick looks for a hit along its motion, then moves with drag and gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = getDeltaMovement();
        Vec3 from = position();
        Vec3 to = from.add(motion);
        HitResult hit = findHit(from, to);
        if (hit != null && !isRemoved()) {
            onHit(hit);
        }
        if (isRemoved()) {
            return;
        }
        setPos(to.x, to.y, to.z);
        double gravity = isNoGravity() ? 0.0D : 0.03D;
        setDeltaMovement(motion.x * 0.99D, motion.y * 0.99D - gravity, motion.z * 0.99D);
    }

    /** The first block that blocks motion on the way, unless an entity the projectile can hit is met before it. */
    private HitResult findHit(Vec3 from, Vec3 to) {
        BlockHitResult blockHit = clipBlocks(level(), from, to);
        Vec3 end = blockHit != null ? blockHit.getLocation() : to;
        EntityHitResult entityHit = null;
        double nearest = Double.MAX_VALUE;
        double half = getBbWidth() / 2.0D;
        var area = getBoundingBox().inflate(Math.abs(end.x - from.x) + 1.0D, Math.abs(end.y - from.y) + 1.0D, Math.abs(end.z - from.z) + 1.0D);
        for (Entity entity : level().getEntitiesOfClass(Entity.class, area, this::canHitEntity)) {
            // the projectile's centre against the entity's box grown by the projectile's half size and the host's 0.3 margin
            var box = entity.getBoundingBox().inflate(half + 0.3D, getBbHeight() / 2.0D + 0.3D, half + 0.3D);
            double t = segmentEntry(from.add(0.0D, getBbHeight() / 2.0D, 0.0D), end.add(0.0D, getBbHeight() / 2.0D, 0.0D),
                    box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
            if (t >= 0.0D && t < nearest) {
                nearest = t;
                entityHit = new EntityHitResult(entity, from.add(end.subtract(from).scale(t)));
            }
        }
        return entityHit != null ? entityHit : blockHit;
    }

    /** Where (0..1) the segment enters the box, 0 when it starts inside, or -1 when it misses. */
    private static double segmentEntry(Vec3 from, Vec3 to, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = 0.0D;
        double exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9D) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return -1.0D;
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return -1.0D;
            }
        }
        return enter;
    }
}
