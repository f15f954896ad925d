/*
 * Checks the mod's relic items on a dedicated-server world. One test gives each of eight items to
 * its own player, with the players spread 40 blocks apart, and after 120 ticks looks for an effect
 * or a particle at each player. The other test swings weapons at a sentinel one after another and
 * checks health loss, cooldown and side effects. Both tests call start first, which sets the
 * shared player and level fields that mobAt and hit then read.
 */
package net.bribetro.progressivedimensions;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Supplier;

import net.bribetro.progressivedimensions.entity.LumenSentinelEntity;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/**
 * Silences the casts from the untyped gear table back to Supplier<Item> and Holder<MobEffect>.
 */
@SuppressWarnings("unchecked")
class EquipmentSkillTest {
    private ServerPlayer player;
    private ServerLevel level;

    private void start(String name) {
        Launcher.start(Dist.DEDICATED_SERVER);
        player = Launcher.addPlayer(name, 0);
        level = player.serverLevel();
    }

    /**
     * Creates a sentinel offset by dx and dz from the player, at the player's height, and adds it
     * to the level. The crown test places it 10 blocks west, and the weapon test places it 1.5
     * blocks east so it is in reach.
     */
    private LumenSentinelEntity mobAt(double dx, double dz) {
        LumenSentinelEntity mob = ModEntities.LUMEN_SENTINEL.get().create(level);
        mob.moveTo(player.getX() + dx, player.getY(), player.getZ() + dz, 0.0F, 0.0F);
        level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void relicsGiveTheirPassivesWhileWornOrHeld() {
        start("Crowned");
        // The crown is worn before the sentinel ten blocks away is spawned, and after the ticks
        // that sentinel must be both glowing and slowed.
        player.setItemSlot(HEAD, new ItemStack(ModItems.OBSERVATORY_CROWN.get()));
        LumenSentinelEntity watched = mobAt(-10.0D, 0.0D);
        // Each row holds a slot, an item supplier and a mark. The mark is either a mob effect
        // holder the wearer must have, or a particle type that must appear within one block on x
        // of the wearer.
        Object[][] gear = {{MAINHAND, ModItems.ARCHIVE_STAVE, MobEffects.NIGHT_VISION}, {CHEST, ModItems.GROVE_MANTLE, MobEffects.REGENERATION},
                {MAINHAND, ModItems.FORGED_HAMMER, ParticleTypes.CRIT}, {MAINHAND, ModItems.VAULT_BREAKER, MobEffects.DIG_SPEED},
                {HEAD, ModItems.HIVE_HOOD, MobEffects.DAMAGE_BOOST}, {MAINHAND, ModItems.CRUCIBLE_BLADE, ParticleTypes.FLAME},
                {LEGS, ModItems.RELIQUARY_GREAVES, MobEffects.JUMP}, {FEET, ModItems.GREENHOUSE_BOOTS, MobEffects.MOVEMENT_SPEED}};
        for (int i = 0; i < gear.length; i++) {
            ServerPlayer p = Launcher.addPlayer("P" + i, 0);
            // Player i stands at x = 40i + 40.5, so P0 is at 40.5 and P7 at 320.5. The 40-block
            // gap keeps one player's particles out of another's x check.
            p.teleportTo(level, 40.0D * i + 40.5D, p.getY(), 0.5D, 0.0F, 0.0F);
            p.setItemSlot((EquipmentSlot) gear[i][0], new ItemStack(((Supplier<Item>) gear[i][1]).get()));
        }
        Launcher.tick(120);
        for (int i = 0; i < gear.length; i++) {
            // Index i + 1 skips the player from start, relying on players() keeping join order
            // with that player first.
            ServerPlayer p = level.players().get(i + 1);
            Object mark = gear[i][2];
            // Holder marks are checked with hasEffect, and other marks are compared by identity
            // against the types of the level's recorded particles.
            assertTrue(mark instanceof Holder<?> effect ? p.hasEffect((Holder<MobEffect>) effect)
                    : level.particles.stream().anyMatch(q -> q.type() == mark && Math.abs(q.x() - p.getX()) < 1.0D), p.getMainHandItem() + " " + i);
        }
        assertTrue(watched.hasEffect(MobEffects.GLOWING) && watched.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    /**
     * Equips the weapon in the main hand, runs wait ticks, then attacks the target once.
     */
    private void hit(Supplier<Item> weapon, int wait, LumenSentinelEntity target) {
        player.setItemSlot(MAINHAND, new ItemStack(weapon.get()));
        Launcher.tick(wait);
        Launcher.attack(player, target);
    }

    @Test
    void weaponsUseTheirOnHitSkillWhileHeldAndThenCoolDown() {
        start("Fighter");
        // Keeps the player from losing health while it stands beside two sentinels.
        player.getAbilities().invulnerable = true;
        LumenSentinelEntity target = mobAt(1.5D, 0.0D);
        // This second sentinel is 1.5 blocks to the side of the target and is never attacked
        // directly.
        LumenSentinelEntity beside = mobAt(1.5D, 1.5D);
        float full = target.getMaxHealth();
        hit(ModItems.ARCHIVE_STAVE, 30, target);
        assertTrue(target.hasEffect(MobEffects.GLOWING));
        // The first stave hit takes 3 health in total and applies glowing.
        assertEquals(full - 3.0F, target.getHealth(), 0.01F);
        hit(ModItems.ARCHIVE_STAVE, 25, target);
        // After only 25 ticks the stave's skill has not recharged, so the total loss is 4: the
        // earlier 3 plus 1 from the plain hit.
        assertEquals(full - 4.0F, target.getHealth(), 0.01F, "the stave cools down: only the plain hit");
        hit(ModItems.FORGED_HAMMER, 25, target);
        // The beside sentinel takes no direct hit, so all 5 of its lost health come from the
        // hammer's skill.
        assertEquals(full - 5.0F, beside.getHealth(), 0.01F);
        hit(ModItems.VAULT_BREAKER, 25, target);
        assertTrue(target.getRemainingFireTicks() > 0 && target.hasEffect(MobEffects.WEAKNESS));

        // The 35-tick wait happens while the target still carries fire ticks from the vault
        // breaker hit.
        Launcher.tick(35);
        // before is read after that wait, so any burn damage already taken is left out of the
        // 7-point check.
        float before = target.getHealth();
        // A wait of 0 means the blade attacks on the same tick it is equipped.
        hit(ModItems.CRUCIBLE_BLADE, 0, target);
        assertEquals(before - 7.0F, target.getHealth(), 0.01F, "the blade hits a burning target harder");
        // The blade also sets fire in the block one step east (x + 1) of the target's block.
        assertTrue(level.getBlockState(target.blockPosition().offset(1, 0, 0)).is(Blocks.FIRE));
    }
}
