/*
 * Implements a thrown frost shard that damages and chills the first living non-ally it hits and
 * shatters on blocks. create places it at a living owner's eye line. canHitEntity and onHitEntity
 * both filter through canAffect, so owners and allies are passed over. The server applies damage,
 * effects and particles before discarding the shard, and tick caps its flight time.
 */
package net.bribetro.progressivedimensions.entity;

import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModItems;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class FrostShardProjectileEntity extends ThrowableItemProjectile {
	/**
	 * tick discards the shard on the first tick where tickCount exceeds 80, i.e. tick 81, about
	 * four seconds at 20 ticks per second.
	 */
	private static final int MAX_LIFETIME_TICKS = 80;

	public FrostShardProjectileEntity(EntityType<? extends FrostShardProjectileEntity> entityType, Level level) {
		super(entityType, level);
	}

	public static FrostShardProjectileEntity create(Level level, LivingEntity owner) {
		FrostShardProjectileEntity shard = new FrostShardProjectileEntity(ModEntities.FROST_SHARD_PROJECTILE.get(), level);
		shard.setOwner(owner);
		// Starts 0.15 below the owner's eyes. No velocity is set and the shard is not added to the
		// level here, so the caller does both.
		shard.setPos(owner.getX(), owner.getEyeY() - 0.15, owner.getZ());
		shard.setItem(new ItemStack(ModItems.FROST_SHARD.get()));
		return shard;
	}

	@Override
	protected Item getDefaultItem() {
		return ModItems.FROST_SHARD.get();
	}

	@Override
	public void tick() {
		super.tick();
		if (this.tickCount > MAX_LIFETIME_TICKS) {
			this.discard();
		}
	}

	@Override
	protected boolean canHitEntity(Entity entity) {
		// Filtering at the collision test lets the shard fly through its owner and allies instead
		// of stopping on them.
		return super.canHitEntity(entity) && this.canAffect(entity);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// Clients return before the discard below, so only the server removes the shard on an
		// entity hit.
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}
		if (result.getEntity() instanceof LivingEntity living && this.canAffect(living)) {
			living.hurt(level.damageSources().magic(), 6.5f);
			living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 120, 2));
			living.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 80, 1));
			// Math.max keeps a longer freeze already in place: 250 stays 250, while 100 is raised
			// to 180.
			living.setTicksFrozen(Math.max(living.getTicksFrozen(), 180));
			level.sendParticles(ParticleTypes.SNOWFLAKE, living.getX(), living.getY(0.6), living.getZ(), 14, 0.25, 0.35, 0.25, 0.01);
		}
		// Reached for any entity hit, so a non-living target still consumes the shard.
		this.discard();
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		super.onHitBlock(result);
		if (this.level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.SNOWFLAKE, this.getX(), this.getY(), this.getZ(), 8, 0.2, 0.2, 0.2, 0.01);
		}
		this.discard();
	}

	// The owner and its allies are never hit.
	private boolean canAffect(Entity entity) {
		Entity owner = this.getOwner();
		if (entity == owner) {
			return false;
		}
		// With no owner, or an owner that is not living, only the identity test applies and any
		// other entity can be hit.
		return !(owner instanceof LivingEntity livingOwner && entity instanceof LivingEntity livingTarget && livingOwner.isAlliedTo(livingTarget));
	}
}
