// Stand-in for Minecraft 1.21.1's HoeItem (host program, not rebuilt): a hoe of a tool tier.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
