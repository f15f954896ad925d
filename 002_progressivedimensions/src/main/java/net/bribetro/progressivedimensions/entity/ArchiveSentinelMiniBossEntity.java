/*
 * Zombie-based mini-boss whose tick adds ranged attacks on the server. Each server tick it looks
 * up a target through BossSkillHelper with range 22. It fires lumen projectiles every 40 ticks and
 * runs a lumen barrage on an interval that depends on its health. Last, it passes the same target
 * to RouteRoomCombatHelper for archive-room behavior.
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

public final class ArchiveSentinelMiniBossEntity extends Zombie {
    public ArchiveSentinelMiniBossEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        // Marks the mob persistent, so it does not despawn when players move away.
        this.setPersistenceRequired();
        this.xpReward = 18;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 54.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.27D)
                .add(Attributes.FOLLOW_RANGE, 28.0D);
    }

    /**
     * This override and the next one turn off the drowned conversion and daylight burning it
     * inherits from Zombie.
     */
    @Override
    protected boolean convertsInWater() {
        return false;
    }

    @Override
    public boolean isSunSensitive() {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        // The skills act through ServerLevel, so on the client only the vanilla tick runs.
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        LivingEntity target = BossSkillHelper.findTarget(this, 22.0);
        if (target == null) {
            return;
        }

        // Below 45% health the sentinel fires more projectiles and barrages more often.
        if (this.tickCount % 40 == 0) {
            BossSkillHelper.fireLumenProjectiles(serverLevel, this, target, this.getHealth() < this.getMaxHealth() * 0.45F ? 5 : 3);
        }

        // With max health 54 the threshold is 24.3, so at 24 health barrages come every 55 ticks
        // instead of 80. Because the modulus changes with health, the first barrage after the
        // switch lands on the next multiple of 55.
        if (this.tickCount % (this.getHealth() < this.getMaxHealth() * 0.45F ? 55 : 80) == 0) {
            BossSkillHelper.lumenBarrage(serverLevel, target);
        }

        RouteRoomCombatHelper.tickArchive(serverLevel, this, target);
    }
}
