// Stand-in for Minecraft 1.21.1's MobEffects (host program, not rebuilt): only the effects this project names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("damage_resistance");
    public static final Holder<MobEffect> DARKNESS = register("darkness");
    public static final Holder<MobEffect> LEVITATION = register("levitation");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("movement_slowdown");
    public static final Holder<MobEffect> MOVEMENT_SPEED = register("movement_speed");
    public static final Holder<MobEffect> WEAKNESS = register("weakness");
    public static final Holder<MobEffect> WITHER = register("wither");

    private MobEffects() {
    }

    private static Holder<MobEffect> register(String name) {
        return Holder.direct(new MobEffect(ResourceLocation.withDefaultNamespace(name)));
    }
}
