/*
 * Plain block that carries a fixed stage number given at construction and exposes it through
 * getStage; it adds no behaviour of its own.
 */
package net.bribetro.progressivedimensions.block;

import net.minecraft.world.level.block.Block;

public class AltarBlock extends Block {
    private final int stage;

    public AltarBlock(int stage, Properties properties) {
        super(properties);
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }
}
