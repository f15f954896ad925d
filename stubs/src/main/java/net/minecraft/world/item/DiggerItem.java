// Stand-in for Minecraft 1.21.1's DiggerItem (host program, not rebuilt): a tiered mining tool and its attack attributes; the attack attributes are not applied and mining speed is not rebuilt.
package net.minecraft.world.item;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class DiggerItem extends TieredItem {
    public DiggerItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    /** Attack damage: the given amount plus the tier's bonus; attack speed: the given amount. */
    public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, attackDamage + tier.getAttackDamageBonus())
                .add(Attributes.ATTACK_SPEED, attackSpeed)
                .build();
    }
}
