/*
 * Spawns one of the mod's mobs at a time in the overworld, at a chosen x near the CrucibleWorld
 * player, and checks its ability after some ticks. The checks are the Riftsmith pulse's damage and
 * weakness, the Voidforged closing a 25-block gap and applying wither, and melee damage scaled by
 * the config multiplier.
 */
package com.bradafen.abyssalcrucible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bradafen.abyssalcrucible.config.ModConfig;
import com.bradafen.abyssalcrucible.registry.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class MobAbilitiesTest {
    private final CrucibleWorld world = new CrucibleWorld();
    private final ServerLevel overworld = world.player.serverLevel();

    /**
     * Places the mob at the given x, height 64 and z 0.5 in the player's level.
     */
    private <T extends Mob> T spawn(EntityType<T> type, double x) {
        T mob = type.create(overworld);
        mob.moveTo(x, 64.0D, 0.5D, 0.0F, 0.0F);
        overworld.addFreshEntity(mob);
        return mob;
    }

    @Test
    void riftsmithPulseHurtsAndWeakensThoseInReach() {
        spawn(ModEntities.RIFTSMITH.get(), 3.5D);
        Launcher.tick(100);
        // An exact 12 pins the total damage the player takes within 100 ticks.
        assertEquals(12.0F, world.player.getHealth());
        assertTrue(world.player.hasEffect(MobEffects.WEAKNESS));
    }

    @Test
    void voidforgedTeleportsToAFarTargetAndWithersIt() {
        var voidforged = spawn(ModEntities.VOIDFORGED.get(), 25.5D);
        Launcher.tick(60);
        assertTrue(voidforged.distanceTo(world.player) < 4.0F);
        assertTrue(world.player.hasEffect(MobEffects.WITHER));
    }

    @Test
    void meleeHitsAreScaledByTheDamageMultiplier() {
        // This sets a shared config value, so later tests in the same run see 0.5 unless it is
        // reset.
        ModConfig.MOB_DAMAGE_MULTIPLIER.set(0.5D);
        var stalker = spawn(ModEntities.DEEP_STALKER.get(), 1.5D);
        Launcher.tick(1);
        assertEquals(world.player, stalker.getTarget());
        // With the multiplier at 0.5, one tick at 1.5 blocks away must leave the player at exactly
        // 11 health.
        assertEquals(11.0F, world.player.getHealth());
    }
}
