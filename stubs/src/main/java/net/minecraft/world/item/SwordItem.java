// Stand-in for Minecraft 1.21.1's SwordItem (host program, not rebuilt): a tiered weapon and its attack attributes; the attack attributes are not applied.
package net.minecraft.world.item;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    /** Attack damage: the given amount plus the tier's bonus; attack speed: the given amount. */
    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, attackDamage + tier.getAttackDamageBonus())
                .add(Attributes.ATTACK_SPEED, attackSpeed)
                .build();
    }
}
