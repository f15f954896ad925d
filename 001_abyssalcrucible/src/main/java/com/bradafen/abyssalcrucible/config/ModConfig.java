/*
 * Declares the mod's five config values on one ModConfigSpec builder and exposes typed getters for
 * them. Static field initializers run top to bottom, so every define is registered before SPEC is
 * built at the end. Moving SPEC above them would build it without those values. The getters fall
 * back to the declared default when a value cannot be read yet.
 */
package com.bradafen.abyssalcrucible.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final int DEFAULT_OVERWORLD_DEEP_SPAWN_MAX_Y = 0;
    private static final int DEFAULT_ABYSS_SPAWN_Y = 96;
    private static final double DEFAULT_BOSS_HEALTH_MULTIPLIER = 1.0D;
    private static final double DEFAULT_MOB_DAMAGE_MULTIPLIER = 1.0D;
    private static final boolean DEFAULT_BOSS_AUTO_SUMMON = false;

    public static final ModConfigSpec.IntValue OVERWORLD_DEEP_SPAWN_MAX_Y = BUILDER
            .comment("Overworld deep mobs can only spawn at or below this Y value.")
            .defineInRange("overworldDeepSpawnMaxY", DEFAULT_OVERWORLD_DEEP_SPAWN_MAX_Y, -64, 320);

    public static final ModConfigSpec.IntValue ABYSS_SPAWN_Y = BUILDER
            .comment("Spawn Y used when teleporting into the Abyssal Crucible.")
            .defineInRange("abyssSpawnY", DEFAULT_ABYSS_SPAWN_Y, 32, 256);

    public static final ModConfigSpec.DoubleValue BOSS_HEALTH_MULTIPLIER = BUILDER
            .comment("Global health multiplier for the Abyssal Crucible boss.")
            .defineInRange("bossHealthMultiplier", DEFAULT_BOSS_HEALTH_MULTIPLIER, 0.25D, 10.0D);

    public static final ModConfigSpec.DoubleValue MOB_DAMAGE_MULTIPLIER = BUILDER
            .comment("Global damage multiplier for all custom mobs.")
            .defineInRange("mobDamageMultiplier", DEFAULT_MOB_DAMAGE_MULTIPLIER, 0.25D, 10.0D);

    public static final ModConfigSpec.BooleanValue BOSS_AUTO_SUMMON = BUILDER
            .comment("Legacy toggle kept for compatibility. The boss is no longer auto-summoned at dimension entry.")
            .define("bossAutoSummon", DEFAULT_BOSS_AUTO_SUMMON);

    public static final ModConfigSpec SPEC = BUILDER.build();

    public static int overworldDeepSpawnMaxY() {
        return safeGet(OVERWORLD_DEEP_SPAWN_MAX_Y, DEFAULT_OVERWORLD_DEEP_SPAWN_MAX_Y);
    }

    public static int abyssSpawnY() {
        return safeGet(ABYSS_SPAWN_Y, DEFAULT_ABYSS_SPAWN_Y);
    }

    public static double bossHealthMultiplier() {
        return safeGet(BOSS_HEALTH_MULTIPLIER, DEFAULT_BOSS_HEALTH_MULTIPLIER);
    }

    public static double mobDamageMultiplier() {
        return safeGet(MOB_DAMAGE_MULTIPLIER, DEFAULT_MOB_DAMAGE_MULTIPLIER);
    }

    public static boolean bossAutoSummon() {
        return safeGet(BOSS_AUTO_SUMMON, DEFAULT_BOSS_AUTO_SUMMON);
    }

    /**
     * ModConfigSpec values throw IllegalStateException when read before the config is loaded, and
     * this returns the default instead. For example, abyssSpawnY() gives 96 at that point.
     */
    private static <T> T safeGet(ModConfigSpec.ConfigValue<T> value, T fallback) {
        try {
            return value.get();
        } catch (IllegalStateException ignored) {
            return fallback;
        }
    }

    private ModConfig() {
    }
}
