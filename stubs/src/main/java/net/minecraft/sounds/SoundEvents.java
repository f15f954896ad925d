// Stand-in for Minecraft 1.21.1's SoundEvents (host program, not rebuilt): only the sounds this project plays, named by their constant.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ALLAY_ITEM_TAKEN = register("allay_item_taken");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = register("amethyst_block_chime");
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = register("amethyst_block_resonate");
    public static final SoundEvent AMETHYST_CLUSTER_BREAK = register("amethyst_cluster_break");
    public static final SoundEvent BEACON_ACTIVATE = register("beacon_activate");
    public static final SoundEvent BEACON_DEACTIVATE = register("beacon_deactivate");
    public static final SoundEvent BEACON_POWER_SELECT = register("beacon_power_select");
    public static final SoundEvent BEE_POLLINATE = register("bee_pollinate");
    public static final SoundEvent BLAZE_SHOOT = register("blaze_shoot");
    public static final SoundEvent BREEZE_SHOOT = register("breeze_shoot");
    public static final SoundEvent CHEST_OPEN = register("chest_open");
    public static final SoundEvent ENDERMAN_TELEPORT = register("enderman_teleport");
    public static final SoundEvent ENDER_DRAGON_GROWL = register("ender_dragon_growl");
    public static final SoundEvent END_PORTAL_SPAWN = register("end_portal_spawn");
    public static final SoundEvent GHAST_SHOOT = register("ghast_shoot");
    public static final SoundEvent GLASS_BREAK = register("glass_break");
    public static final SoundEvent IRON_DOOR_CLOSE = register("iron_door_close");
    public static final SoundEvent IRON_GOLEM_REPAIR = register("iron_golem_repair");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = register("respawn_anchor_charge");
    public static final SoundEvent TRIAL_SPAWNER_DETECT_PLAYER = register("trial_spawner_detect_player");
    public static final SoundEvent TRIAL_SPAWNER_OPEN_SHUTTER = register("trial_spawner_open_shutter");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = register("ui_toast_challenge_complete");
    public static final SoundEvent WARDEN_ANGRY = register("warden_angry");
    public static final SoundEvent WARDEN_SONIC_BOOM = register("warden_sonic_boom");
    public static final SoundEvent WITHER_SPAWN = register("wither_spawn");
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = Holder.direct(register("armor_equip_diamond"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(register("armor_equip_iron"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(register("armor_equip_netherite"));
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(register("generic_explode"));
    public static final Holder<SoundEvent> RESPAWN_ANCHOR_DEPLETE = Holder.direct(register("respawn_anchor_deplete"));

    private SoundEvents() {
    }

    /**
     * The host registers each sound in the sound-event registry under a dotted id such as
     * entity.generic.explode, and its holder constants are registry references; this stub
     * registers nothing, names each sound after its constant and wraps the holder constants with
     * Holder.direct.
     */
    private static SoundEvent register(String name) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
