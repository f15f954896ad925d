// Stand-in for Minecraft 1.21.1's NearestAttackableTargetGoal (host program, not rebuilt): targets the nearest matching living entity within FOLLOW_RANGE.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Unlike Minecraft, mustSee is ignored, so no line-of-sight check is made, and the search runs on
 * every canUse call instead of at random intervals.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
    }

    static boolean canTarget(Mob mob, LivingEntity target) {
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return target != mob && target.isAlive() && mob.distanceToSqr(target) <= range * range
                && !(target instanceof Player player && (player.isCreative() || player.isSpectator()));
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() != null && mob.getTarget().isAlive()) {
            return false;
        }
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range), target -> canTarget(mob, target)).stream()
                .min(Comparator.comparingDouble(mob::distanceToSqr))
                .map(target -> {
                    mob.setTarget(target);
                    return true;
                })
                .orElse(false);
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null || !canTarget(mob, target)) {
            mob.setTarget(null);
            return false;
        }
        return true;
    }
}
