// Stand-in for NeoForge 21.1's NeoForgeRegistries (host program, not rebuilt): only the NeoForge registries this project fills; each is listed in BuiltInRegistries.REGISTRY so the launcher fires its RegisterEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

public final class NeoForgeRegistries {
    public static final Registry<FluidType> FLUID_TYPES = BuiltInRegistries.REGISTRY.register(Keys.FLUID_TYPES.location(), new Registry<>(Keys.FLUID_TYPES, null));

    private NeoForgeRegistries() {
    }

    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "fluid_type"));

        private Keys() {
        }
    }
}
