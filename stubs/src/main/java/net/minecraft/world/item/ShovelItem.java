// Stand-in for Minecraft 1.21.1's ShovelItem (host program, not rebuilt): a shovel of a tool tier.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
