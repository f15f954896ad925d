/*
 * Registers a source and a flowing variant for each of the three exotic fluids. Each fluid also
 * gets a Properties object that ties it to its fluid type from ModFluidTypes, its block from
 * ModBlocks and its bucket from ModItems. The suppliers run only when the FLUID register fires,
 * and by then every holder field in this class has been assigned.
 */
package net.bribetro.progressivedimensions.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Source + flowing fluid registration for the three exotic fluids, with
 * block and bucket backing.
 */
public final class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.FLUID, "progressive_dimensions");

    /**
     * Each fluid is a pair of a Source and a Flowing registered under "name" and "flowing_name".
     * Both sides call the same props method, so they agree on type, block, bucket and flow
     * settings.
     */
    public static final DeferredHolder<Fluid, FlowingFluid> LUMEN_SPRING = FLUIDS.register("lumen_spring",
            () -> new BaseFlowingFluid.Source(lumenProps()));
    public static final DeferredHolder<Fluid, FlowingFluid> FLOWING_LUMEN_SPRING = FLUIDS.register("flowing_lumen_spring",
            () -> new BaseFlowingFluid.Flowing(lumenProps()));

    public static final DeferredHolder<Fluid, FlowingFluid> EMBER_RESIN = FLUIDS.register("ember_resin",
            () -> new BaseFlowingFluid.Source(emberProps()));
    public static final DeferredHolder<Fluid, FlowingFluid> FLOWING_EMBER_RESIN = FLUIDS.register("flowing_ember_resin",
            () -> new BaseFlowingFluid.Flowing(emberProps()));

    public static final DeferredHolder<Fluid, FlowingFluid> FROST_BRINE = FLUIDS.register("frost_brine",
            () -> new BaseFlowingFluid.Source(frostProps()));
    public static final DeferredHolder<Fluid, FlowingFluid> FLOWING_FROST_BRINE = FLUIDS.register("flowing_frost_brine",
            () -> new BaseFlowingFluid.Flowing(frostProps()));

    /**
     * Builds a new Properties on each call, passing holders as suppliers. That lets the source and
     * flowing variants name each other before either one exists. Level drops 1 per block, the
     * fluid looks 2 blocks ahead for a downhill path, and it spreads once every 18 ticks.
     */
    private static BaseFlowingFluid.Properties lumenProps() {
        return new BaseFlowingFluid.Properties(ModFluidTypes.LUMEN_SPRING_TYPE, LUMEN_SPRING, FLOWING_LUMEN_SPRING)
                .block(ModBlocks.LUMEN_SPRING).bucket(ModItems.LUMEN_SPRING_BUCKET)
                .levelDecreasePerBlock(1).slopeFindDistance(2).tickRate(18);
    }

    /**
     * Looks only 1 block ahead for a slope and spreads every 24 ticks, the slowest of the three,
     * so resin pools more than it runs.
     */
    private static BaseFlowingFluid.Properties emberProps() {
        return new BaseFlowingFluid.Properties(ModFluidTypes.EMBER_RESIN_TYPE, EMBER_RESIN, FLOWING_EMBER_RESIN)
                .block(ModBlocks.EMBER_RESIN).bucket(ModItems.EMBER_RESIN_BUCKET)
                .levelDecreasePerBlock(1).slopeFindDistance(1).tickRate(24);
    }

    /**
     * Same spread settings as lumen spring except a tick rate of 20.
     */
    private static BaseFlowingFluid.Properties frostProps() {
        return new BaseFlowingFluid.Properties(ModFluidTypes.FROST_BRINE_TYPE, FROST_BRINE, FLOWING_FROST_BRINE)
                .block(ModBlocks.FROST_BRINE).bucket(ModItems.FROST_BRINE_BUCKET)
                .levelDecreasePerBlock(1).slopeFindDistance(2).tickRate(20);
    }

    private ModFluids() {
    }

    /**
     * Must be called on the mod event bus for the six holders above to resolve.
     */
    public static void register(IEventBus bus) {
        FLUIDS.register(bus);
    }
}
