/*
 * Fire-immune, knockback-resistant Zombie mini-boss for the crucible route, with the same tick
 * pattern as the archive sentinel but using ember skills. On each server tick with a target in
 * range 22, it throws ember meteors every 40 ticks and starts an ember meteor storm on an interval
 * that depends on its health. It then hands the target to RouteRoomCombatHelper.tickCrucible.
 */
package net.bribetro.progressivedimensions.entity;

import net.bribetro.progressivedimensions.world.BossSkillHelper;
import net.bribetro.progressivedimensions.world.RouteRoomCombatHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class CrucibleTitanMiniBossEntity extends Zombie {
    public CrucibleTitanMiniBossEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        // Persistence stops this mini-boss from despawning while no player is nearby.
        this.setPersistenceRequired();
        this.xpReward = 22;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 66.0D)
                .add(Attributes.ATTACK_DAMAGE, 9.0D)
                .add(Attributes.ARMOR, 8.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 26.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.35D);
    }

    /**
     * Turns off the Zombie's conversion into a drowned, so it keeps this entity type when
     * underwater.
     */
    @Override
    protected boolean convertsInWater() {
        return false;
    }

    @Override
    public boolean isSunSensitive() {
        return false;
    }

    /**
     * Fire immunity lets it stand in fire or lava without burning.
     */
    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server level runs skills; the client stops after the vanilla tick.
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        LivingEntity target = BossSkillHelper.findTarget(this, 22.0);
        if (target == null) {
            return;
        }

        // Below 45% health the titan throws more meteors and storms more often.
        if (this.tickCount % 40 == 0) {
            BossSkillHelper.fireEmberMeteors(serverLevel, this, target, this.getHealth() < this.getMaxHealth() * 0.45F ? 5 : 3);
        }

        // With max health 66 the threshold is 29.7, so at 29.5 health storms come every 42 ticks
        // rather than 75, and meteor volleys grow from 3 to 5.
        if (this.tickCount % (this.getHealth() < this.getMaxHealth() * 0.45F ? 42 : 75) == 0) {
            BossSkillHelper.emberMeteorStorm(serverLevel, target);
        }

        RouteRoomCombatHelper.tickCrucible(serverLevel, this, target);
    }
}
