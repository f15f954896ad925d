// Stand-in for Minecraft 1.21.1's MobEffects (host program, not rebuilt): only the effects this project names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> ABSORPTION = register("absorption");
    public static final Holder<MobEffect> BLINDNESS = register("blindness");
    public static final Holder<MobEffect> DAMAGE_BOOST = register("damage_boost");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("damage_resistance");
    public static final Holder<MobEffect> DARKNESS = register("darkness");
    public static final Holder<MobEffect> DIG_SLOWDOWN = register("dig_slowdown");
    public static final Holder<MobEffect> DIG_SPEED = register("dig_speed");
    public static final Holder<MobEffect> DOLPHINS_GRACE = register("dolphins_grace");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> GLOWING = register("glowing");
    public static final Holder<MobEffect> INVISIBILITY = register("invisibility");
    public static final Holder<MobEffect> JUMP = register("jump");
    public static final Holder<MobEffect> LEVITATION = register("levitation");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("movement_slowdown");
    public static final Holder<MobEffect> MOVEMENT_SPEED = register("movement_speed");
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> POISON = register("poison");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling");
    public static final Holder<MobEffect> WEAKNESS = register("weakness");
    public static final Holder<MobEffect> WITHER = register("wither");

    private MobEffects() {
    }

    /**
     * Unlike the host, which registers each effect under its registry id (DAMAGE_BOOST is
     * strength, JUMP is jump_boost), this stub registers nothing and names each direct holder
     * after its constant.
     */
    private static Holder<MobEffect> register(String name) {
        return Holder.direct(new MobEffect(ResourceLocation.withDefaultNamespace(name)));
    }
}
