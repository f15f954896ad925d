/*
 * Defines a thrown projectile that flies without gravity, shows the item from getDefaultItem, and
 * explodes on its first entity or block hit. tick emits flame and smoke trails on the server until
 * the meteor hits something or exceeds its lifetime. explodeAt damages, ignites and weakens nearby
 * living entities, then may turn the solid block under the impact into ember resin. canAffect is
 * shared by the collision filter and the blast, so the owner and its allies neither stop the
 * meteor nor take blast damage.
 */
package net.bribetro.progressivedimensions.entity;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class EmberMeteorEntity extends ThrowableItemProjectile {
    /**
     * Because the check is tickCount > 100, an unexploded meteor is removed on its 101st tick.
     */
    private static final int MAX_LIFETIME_TICKS = 100;

    public EmberMeteorEntity(EntityType<? extends EmberMeteorEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Only configures the entity: the caller must give it velocity and add it to the level, and
     * with gravity off it then keeps a straight course.
     */
    public static EmberMeteorEntity create(Level level, LivingEntity owner, Vec3 spawnPos) {
        EmberMeteorEntity meteor = new EmberMeteorEntity(ModEntities.EMBER_METEOR.get(), level);
        meteor.setOwner(owner);
        meteor.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
        meteor.setNoGravity(true);
        meteor.setItem(new ItemStack(ModItems.EMBER_HEART.get()));
        return meteor;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.EMBER_HEART.get();
    }

    @Override
    public void tick() {
        // Movement and collision run in super.tick, so a hit this tick is handled before the
        // lifetime check.
        super.tick();
        if (tickCount > MAX_LIFETIME_TICKS) {
            discard();
            return;
        }
        // Trails are sent every second tick and only from the server, which broadcasts them to
        // clients.
        if (level() instanceof ServerLevel level && tickCount % 2 == 0) {
            level.sendParticles(ParticleTypes.FLAME, getX(), getY(), getZ(), 4, 0.15D, 0.15D, 0.15D, 0.01D);
            level.sendParticles(ParticleTypes.SMOKE, getX(), getY(), getZ(), 2, 0.05D, 0.05D, 0.05D, 0.0D);
        }
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // Filtering here lets the meteor pass through its owner and allies instead of colliding
        // with them.
        return super.canHitEntity(entity) && canAffect(entity);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // The blast runs before the base hit handling and removal, while the meteor is still in
        // the level.
        explodeAt(result.getLocation());
        super.onHitEntity(result);
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        explodeAt(result.getLocation());
        super.onHitBlock(result);
        discard();
    }

    private void explodeAt(Vec3 pos) {
        // Damage and block changes happen only on the server; on a client the hit only reaches the
        // discard.
        if (!(level() instanceof ServerLevel level)) {
            return;
        }

        // The 2.75 half-size cube is a coarse query; the 3.2 distance check below trims its
        // corners, so an entity at offset (2, 2, 2), about 3.46 away, is skipped.
        AABB box = new AABB(pos.x - 2.75D, pos.y - 2.75D, pos.z - 2.75D, pos.x + 2.75D, pos.y + 2.75D, pos.z + 2.75D);
        for (LivingEntity living : level.getEntitiesOfClass(LivingEntity.class, box, LivingEntity::isAlive)) {
            if (!canAffect(living) || living.position().distanceTo(pos) > 3.2D) {
                continue;
            }
            living.hurt(level.damageSources().magic(), 8.0F);
            // Taking the maximum keeps a longer burn already running rather than cutting it to 100
            // ticks.
            living.setRemainingFireTicks(Math.max(living.getRemainingFireTicks(), 100));
            living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
        }

        // A top-face hit at y = 64.0 gives floor y = 63, the block that was struck.
        BlockPos floor = BlockPos.containing(pos.x, pos.y - 1.0D, pos.z);
        safelyReplaceFloor(level, floor);
        level.sendParticles(ParticleTypes.LAVA, pos.x, pos.y, pos.z, 18, 0.45D, 0.2D, 0.45D, 0.02D);
        level.sendParticles(ParticleTypes.FLAME, pos.x, pos.y, pos.z, 26, 0.55D, 0.25D, 0.55D, 0.03D);
    }

    private boolean canAffect(Entity entity) {
        Entity owner = getOwner();
        if (entity == owner) {
            return false;
        }
        return !(owner instanceof LivingEntity livingOwner
                && entity instanceof LivingEntity livingTarget
                && livingOwner.isAlliedTo(livingTarget));
    }

    private void safelyReplaceFloor(ServerLevel level, BlockPos pos) {
        // Each guard returns early, leaving resin, non-solid blocks, block entities, unbreakable
        // blocks and covered blocks unchanged.
        BlockState existing = level.getBlockState(pos);
        if (existing.is(ModBlocks.EMBER_RESIN.get())) {
            return;
        }
        if (!existing.isSolidRender(level, pos)) {
            return;
        }
        if (level.getBlockEntity(pos) != null) {
            return;
        }
        // A negative destroy speed marks a block that cannot be broken.
        if (existing.getDestroySpeed(level, pos) < 0.0F) {
            return;
        }
        if (!level.isEmptyBlock(pos.above())) {
            return;
        }
        // Flags: notify clients, skip neighbour shape updates
        level.setBlock(pos, ModBlocks.EMBER_RESIN.get().defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }
}
