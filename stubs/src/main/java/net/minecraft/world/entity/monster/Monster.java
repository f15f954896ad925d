// Stand-in for Minecraft 1.21.1's Monster (host program, not rebuilt): hostile attributes and the monster spawn rule.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return PathfinderMob.createMobAttributes().add(Attributes.ATTACK_DAMAGE);
    }

    /** Stand-in: light levels are not rebuilt, so the rule is the ground one: a spawn stands on a block that blocks motion. */
    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Difficulty is not checked, so a spawn on peaceful passes here, unlike Minecraft.
        return spawnType == MobSpawnType.SPAWNER || level.getBlockState(pos.below()).blocksMotion();
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.HOSTILE;
    }
}
