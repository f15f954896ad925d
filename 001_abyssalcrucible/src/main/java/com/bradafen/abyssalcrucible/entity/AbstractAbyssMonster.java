/*
 * Base class for hostile mobs. At construction it scales the attack damage by a configured
 * multiplier, then it melees whoever hurt it, or else the nearest visible player.
 */
package com.bradafen.abyssalcrucible.entity;

import com.bradafen.abyssalcrucible.config.ModConfig;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractAbyssMonster extends Monster {
    protected AbstractAbyssMonster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Global damage multiplier for all custom mobs
        AttributeInstance attackDamage = getAttribute(Attributes.ATTACK_DAMAGE);
        // The instance is null when the type's attribute supplier has no attack damage, and such a
        // mob is left alone. Example: base 18 with a multiplier of 1.5 becomes 27 on this entity
        // only.
        if (attackDamage != null) {
            attackDamage.setBaseValue(attackDamage.getBaseValue() * ModConfig.mobDamageMultiplier());
        }
    }

    @Override
    protected void registerGoals() {
        // A speed modifier of 1.0 keeps normal movement speed, and true keeps it chasing the
        // target even when the target is out of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        // Retaliation at priority 1 wins over hunting players at 2; the true flag on the player
        // goal requires line of sight to pick a target.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
