// Stand-in for Minecraft 1.21.1's HurtByTargetGoal (host program, not rebuilt): targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Unlike Minecraft, the ignore classes go unchecked and the goal ends once it sets the target.
 */
public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && mob.getLastHurtByMobTimestamp() != timestamp && NearestAttackableTargetGoal.canTarget(mob, attacker);
    }

    @Override
    public void start() {
        timestamp = mob.getLastHurtByMobTimestamp();
        mob.setTarget(mob.getLastHurtByMob());
    }

    @Override
    public boolean canContinueToUse() {
        return false;
    }
}
