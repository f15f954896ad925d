// Stand-in for Minecraft 1.21.1's MobEffect (host program, not rebuilt): a named effect; its per-tick work is not rebuilt.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final ResourceLocation name;

    public MobEffect(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
