// Stand-in for Minecraft 1.21.1's ArmorItem (host program, not rebuilt): a piece of armor of a material; the material is read when asked, as it registers after items.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorItem extends Item {
    private final Holder<ArmorMaterial> material;
    private final Type type;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public int getDefense() {
        return material.value().getDefense(type);
    }

    public enum Type {
        HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13), BODY(16);

        private final int durability;

        Type(int durability) {
            this.durability = durability;
        }

        /** The piece's base durability times the material's multiplier. */
        public int getDurability(int multiplier) {
            return durability * multiplier;
        }
    }
}
