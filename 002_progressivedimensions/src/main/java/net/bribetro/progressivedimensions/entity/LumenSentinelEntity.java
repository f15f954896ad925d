/*
 * Zombie variant with somewhat lighter stats than the frost one but slightly higher speed. It
 * never converts in water, never burns in daylight and gives 5 experience.
 */
package net.bribetro.progressivedimensions.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class LumenSentinelEntity extends Zombie {
    public LumenSentinelEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Values added here replace the same attributes from the zombie builder, e.g. follow range
        // becomes 24, while attributes not named keep their zombie values.
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 24.0D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D)
                .add(Attributes.ARMOR, 3.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.26D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected boolean convertsInWater() {
        // With false, staying underwater never turns it into a drowned.
        return false;
    }

    @Override
    public boolean isSunSensitive() {
        // Returning false removes daylight burning, so it can roam by day.
        return false;
    }
}
