// Stand-in for Minecraft 1.21.1's TieredItem (host program, not rebuilt): an item made of a tool tier, whose durability is the tier's uses.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.durability(tier.getUses()));
        this.tier = tier;
    }
}
