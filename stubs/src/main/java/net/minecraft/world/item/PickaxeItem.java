// Stand-in for Minecraft 1.21.1's PickaxeItem (host program, not rebuilt): a pickaxe of a tool tier.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
