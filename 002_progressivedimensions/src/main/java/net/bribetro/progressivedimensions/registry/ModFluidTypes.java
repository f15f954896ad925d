/*
 * Defines the three exotic fluid types: lumen spring, ember resin and frost brine. Each one is a
 * StageFluidType given still, flow and overlay textures, a packed colour, a colour vector and
 * physical properties. ModFluids refers to these holders when it builds its source and flowing
 * fluids.
 */
package net.bribetro.progressivedimensions.registry;

import net.bribetro.progressivedimensions.fluid.StageFluidType;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.joml.Vector3f;

/**
 * Fluid types for the three exotic fluids. Each uses a {@link StageFluidType}
 * with its own textures and tint.
 */
public final class ModFluidTypes {
    /**
     * Uses NeoForge's own fluid-type registry, not the vanilla fluid registry that ModFluids
     * fills.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "progressive_dimensions");

    /** Texture location in this mod's namespace. */
    private static ResourceLocation tex(String path) {
        // Turns a path such as "block/lumen_spring_still" into
        // progressive_dimensions:block/lumen_spring_still.
        return ResourceLocation.fromNamespaceAndPath("progressive_dimensions", path);
    }

    /**
     * Compared with the FluidType defaults of density 1000, viscosity 1000 and temperature 300,
     * lumen spring is slightly denser and thicker and a little cooler, and it emits light level 8.
     */
    public static final DeferredHolder<FluidType, FluidType> LUMEN_SPRING_TYPE =
            FLUID_TYPES.register("lumen_spring", () -> new StageFluidType(
                    tex("block/lumen_spring_still"), tex("block/lumen_spring_flow"), tex("block/lumen_spring_overlay"),
                    0xCCBFF7FF, new Vector3f(0.66F, 0.88F, 1.0F),
                    FluidType.Properties.create()
                            .lightLevel(8).density(1100).viscosity(1300).temperature(290)));

    /**
     * The heaviest and most viscous of the three (1800 and 2600) and far hotter at 750, with light
     * level 6.
     */
    public static final DeferredHolder<FluidType, FluidType> EMBER_RESIN_TYPE =
            FLUID_TYPES.register("ember_resin", () -> new StageFluidType(
                    tex("block/ember_resin_still"), tex("block/ember_resin_flow"), tex("block/ember_resin_overlay"),
                    0xDDFF7846, new Vector3f(1.0F, 0.45F, 0.18F),
                    FluidType.Properties.create()
                            .lightLevel(6).density(1800).viscosity(2600).temperature(750)));

    /**
     * The coldest of the three at 260 and the dimmest at light level 3.
     */
    public static final DeferredHolder<FluidType, FluidType> FROST_BRINE_TYPE =
            FLUID_TYPES.register("frost_brine", () -> new StageFluidType(
                    tex("block/frost_brine_still"), tex("block/frost_brine_flow"), tex("block/frost_brine_overlay"),
                    0xCCD8F4FF, new Vector3f(0.78F, 0.92F, 1.0F),
                    FluidType.Properties.create()
                            .lightLevel(3).density(1250).viscosity(1700).temperature(260)));

    private ModFluidTypes() {
    }

    public static void register(IEventBus bus) {
        FLUID_TYPES.register(bus);
    }
}
