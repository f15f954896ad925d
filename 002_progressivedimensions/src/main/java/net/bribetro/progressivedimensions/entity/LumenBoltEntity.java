/*
 * Implements a light bolt projectile that create launches from a living owner's eye line.
 * canAffect keeps the owner and allies out of both the collision test and the hit effects. On an
 * entity hit, the server applies magic damage, glowing and blindness before discarding the bolt.
 * Block hits only emit particles, and tick ends the flight after 80 ticks.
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

public class LumenBoltEntity extends ThrowableItemProjectile {
	/**
	 * tick discards the bolt on the first tick where tickCount exceeds 80.
	 */
	private static final int MAX_LIFETIME_TICKS = 80;

	public LumenBoltEntity(EntityType<? extends LumenBoltEntity> entityType, Level level) {
		super(entityType, level);
	}

	public static LumenBoltEntity create(Level level, LivingEntity owner) {
		LumenBoltEntity bolt = new LumenBoltEntity(ModEntities.LUMEN_BOLT.get(), level);
		bolt.setOwner(owner);
		// Setting velocity and adding the bolt to the level are left to the caller.
		bolt.setPos(owner.getX(), owner.getEyeY() - 0.15, owner.getZ());
		bolt.setItem(new ItemStack(ModItems.LUMEN_SHARD.get()));
		return bolt;
	}

	@Override
	protected Item getDefaultItem() {
		return ModItems.LUMEN_SHARD.get();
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
		return super.canHitEntity(entity) && this.canAffect(entity);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// Clients return early, so only the server discards the bolt on an entity hit.
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}
		if (result.getEntity() instanceof LivingEntity living && this.canAffect(living)) {
			living.hurt(level.damageSources().magic(), 6.0f);
			living.addEffect(new MobEffectInstance(MobEffects.GLOWING, 120, 0));
			// Glowing lasts 120 ticks and blindness 40, about six and two seconds, both at level
			// I.
			living.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0));
			level.sendParticles(ParticleTypes.END_ROD, living.getX(), living.getY(0.6), living.getZ(), 16, 0.25, 0.35, 0.25, 0.02);
		}
		// Reached for any entity hit, living or not, so the bolt is spent on first contact.
		this.discard();
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		super.onHitBlock(result);
		if (this.level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.GLOW, this.getX(), this.getY(), this.getZ(), 10, 0.2, 0.2, 0.2, 0.01);
		}
		this.discard();
	}

	// The owner and its allies are never hit.
	private boolean canAffect(Entity entity) {
		Entity owner = this.getOwner();
		if (entity == owner) {
			return false;
		}
		// A missing or non-living owner leaves only the identity test, so any other entity can be
		// hit.
		return !(owner instanceof LivingEntity livingOwner && entity instanceof LivingEntity livingTarget && livingOwner.isAlliedTo(livingTarget));
	}
}
