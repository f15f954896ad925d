// Stand-in for Minecraft 1.21.1's ItemEntity (host program, not rebuilt): a dropped stack lying in the world, falling and sliding by its velocity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    /** Counts the pickup delay down, then falls (0.04 per tick unless no gravity) and slides, stopping on a block that blocks motion. */
    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        Vec3 motion = getDeltaMovement();
        double dy = motion.y - (isNoGravity() ? 0.0D : 0.04D);
        double nx = getX() + motion.x;
        double ny = getY() + dy;
        double nz = getZ() + motion.z;
        onGround = level().getBlockState(BlockPos.containing(nx, ny, nz)).blocksMotion();
        if (onGround) {
            ny = Math.floor(ny) + 1.0D;
            dy = 0.0D;
        }
        setPos(nx, ny, nz);
        double friction = onGround ? 0.6D * 0.98D : 0.98D;
        setDeltaMovement(motion.x * friction, dy * 0.98D, motion.z * friction);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        pickupDelay = tag.getInt("PickupDelay");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("PickupDelay", pickupDelay);
    }
}
