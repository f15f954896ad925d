// Stand-in for Minecraft 1.21.1's Tier (host program, not rebuilt): a tool material's durability, speed, damage bonus, enchantability, repair ingredient and the blocks it cannot harvest.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    TagKey<Block> getIncorrectBlocksForDrops();

    int getEnchantmentValue();

    Ingredient getRepairIngredient();
}
