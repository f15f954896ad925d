// Stand-in for Minecraft 1.21.1's DamageSources (host program, not rebuilt): only the sources this project and the host's actions make.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Each type here has no tags, unlike the host, whose damage types join tags such as is_fire
     * from data.
     */
    private static final DamageType MOB = new DamageType("mob", Set.of());
    private static final DamageType PLAYER = new DamageType("player", Set.of());
    private static final DamageType ON_FIRE = new DamageType("onFire", Set.of());
    private static final DamageType MAGIC = new DamageType("magic", Set.of());
    private static final DamageType FREEZE = new DamageType("freeze", Set.of());

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB, mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER, player, player);
    }

    public DamageSource onFire() {
        return new DamageSource(ON_FIRE, null, null);
    }

    public DamageSource magic() {
        return new DamageSource(MAGIC, null, null);
    }

    public DamageSource freeze() {
        return new DamageSource(FREEZE, null, null);
    }
}
