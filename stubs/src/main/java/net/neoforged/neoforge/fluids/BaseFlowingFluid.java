// Stand-in for NeoForge 21.1's BaseFlowingFluid (host program, not rebuilt): a fluid made from suppliers of its type, source, flowing form and bucket, none of which it keeps; flowing is not rebuilt.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public abstract class BaseFlowingFluid extends FlowingFluid {
    protected BaseFlowingFluid(Properties properties) {
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    public static class Properties {
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> source, Supplier<? extends Fluid> flowing) {
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            return this;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            return this;
        }

        public Properties slopeFindDistance(int slopeFindDistance) {
            return this;
        }

        public Properties levelDecreasePerBlock(int levelDecreasePerBlock) {
            return this;
        }

        public Properties tickRate(int tickRate) {
            return this;
        }
    }
}
