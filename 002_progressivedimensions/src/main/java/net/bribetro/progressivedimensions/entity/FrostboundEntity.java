/*
 * Zombie variant with its own stats that neither converts when underwater nor burns in daylight,
 * giving 5 experience on death.
 */
package net.bribetro.progressivedimensions.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class FrostboundEntity extends Zombie {
    public FrostboundEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie builder; adding an attribute again replaces its value, so these
        // five override the zombie values and the rest, such as reinforcement chance, stay.
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.ARMOR, 5.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected boolean convertsInWater() {
        // false means the underwater conversion never starts, so it never becomes a drowned.
        return false;
    }

    @Override
    public boolean isSunSensitive() {
        // false keeps it from catching fire in sunlight.
        return false;
    }
}
