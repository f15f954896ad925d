// Stand-in for Minecraft 1.21.1's Tier (host program, not rebuilt): a tool material's durability and damage bonus; its speed, enchantability, repair ingredient and the blocks it cannot harvest are not modelled.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
