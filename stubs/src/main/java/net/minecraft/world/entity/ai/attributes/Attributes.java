// Stand-in for Minecraft 1.21.1's Attributes (host program, not rebuilt): only the attributes this project names, with the host's defaults.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0D);
    public static final Holder<Attribute> ARMOR = register("armor", 0.0D);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0.0D);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2.0D);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7D);
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", 32.0D);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0D);
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4.0D);

    private Attributes() {
    }

    private static Holder<Attribute> register(String name, double defaultValue) {
        // Each attribute is held directly, unregistered and with no minimum or maximum, unlike the
        // game's registered, ranged attributes.
        return Holder.direct(new Attribute("attribute.name.generic." + name, defaultValue));
    }
}
