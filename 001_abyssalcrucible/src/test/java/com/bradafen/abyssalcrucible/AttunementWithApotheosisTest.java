/*
 * Tests how gear carrying Apotheosis affixes and socketed gems changes the appraiser lens report
 * and the damage the overlord takes. Each test gets a fresh CrucibleWorld. gear() makes crown
 * stacks, optionally marked affixed, holding a given number of gems, and attune() dresses head,
 * chest, legs and main hand with them. The first test reads the lens before and after attunement.
 * The second summons the overlord and hits it three times: unattuned, attuned, then attuned with
 * the pylons removed.
 */
package com.bradafen.abyssalcrucible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.bradafen.abyssalcrucible.entity.CrucibleOverlordEntity;
import com.bradafen.abyssalcrucible.entity.VoidforgedEntity;
import com.bradafen.abyssalcrucible.registry.ModItems;
import com.bradafen.abyssalcrucible.util.AbyssArenaManager;

import dev.shadowsoffire.apotheosis.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.socket.SocketHelper;
import dev.shadowsoffire.apotheosis.socket.SocketedGems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class AttunementWithApotheosisTest {
    private final CrucibleWorld world = new CrucibleWorld();

    /**
     * Every stack is the mod's crown. The gems argument places that many copies of one gem id in
     * its sockets, and 0 gives an empty gem list.
     */
    private static ItemStack gear(boolean affixed, int gems) {
        ItemStack stack = new ItemStack(ModItems.CRUCIBLE_CROWN.get());
        if (affixed) {
            AffixHelper.setAffixed(stack);
        }
        SocketHelper.setGems(stack, new SocketedGems(java.util.Collections.nCopies(gems, "apotheosis:gem")));
        return stack;
    }

    /**
     * Four affixed pieces carry 1 + 1 + 1 + 2 = 5 gems, so the lens reports 4/4 affixed and 5/4
     * gems, with Yes for both weapon checks from the main hand. Feet and offhand stay untouched.
     */
    private void attune() {
        world.player.setItemSlot(EquipmentSlot.HEAD, gear(true, 1));
        world.player.setItemSlot(EquipmentSlot.CHEST, gear(true, 1));
        world.player.setItemSlot(EquipmentSlot.LEGS, gear(true, 1));
        world.player.setItemSlot(EquipmentSlot.MAINHAND, gear(true, 2));
    }

    private List<String> chat() {
        return world.player.chat.stream().map(Component::getString).toList();
    }

    @Test
    void lensCountsAffixedGearAndGemsOverArmorAndHands() {
        world.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.APPRAISER_LENS.get()));
        Launcher.useItem(world.player, InteractionHand.OFF_HAND);
        // Before attunement only the lens is held, in the offhand, so every count is 0 and the
        // verdict key is not_ready.
        assertEquals(List.of("message.abyssalcrucible.appraiser_status", "Affixed gear 0/4 | Socketed gems 0/4 | Weapon affix No | Weapon gem No",
                "message.abyssalcrucible.appraiser_not_ready"), chat());

        // Clearing chat limits the next assertion to the second report.
        world.player.chat.clear();
        attune();
        Launcher.useItem(world.player, InteractionHand.OFF_HAND);
        assertEquals(List.of("message.abyssalcrucible.appraiser_status", "Affixed gear 4/4 | Socketed gems 5/4 | Weapon affix Yes | Weapon gem Yes",
                "message.abyssalcrucible.appraiser_ready"), chat());
    }

    @Test
    void overlordResistsTheUnattunedAndItsShieldDropsForTheAttuned() {
        BlockPos gate = world.exploreForArena();
        world.player.teleportTo(world.crucible, gate.getX() + 0.5D, 97.0D, gate.getZ() + 3.5D, 0.0F, 0.0F);
        // Invulnerability keeps the boss's attacks from ending the test while it ticks.
        world.player.getAbilities().invulnerable = true;
        world.player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(100.0D);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OVERLORD_SIGIL.get()));
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP);
        // The summon by an unattuned player is expected to carry the attunement warning in chat.
        assertTrue(chat().contains("message.abyssalcrucible.overlord_attunement_warning"));
        // Exactly one overlord is expected within 32 blocks. get(0) fails the test if none
        // spawned.
        CrucibleOverlordEntity boss = world.crucible.getEntitiesOfClass(CrucibleOverlordEntity.class, world.player.getBoundingBox().inflate(32.0D)).get(0);

        // Unattuned: four active pylons cut 100 to 44, then to 8 %, after healing the boss (already at full health)
        Launcher.attack(world.player, boss);
        // Worked out from full health 900: 44 × 0.08 = 3.52 lost, leaving 896.48, within 0.01.
        assertEquals(900.0F - 44.0F * 0.08F, boss.getHealth(), 0.01F);
        // The refused hit also puts the attunement hint on the action bar.
        assertTrue(world.player.actionBar.stream().anyMatch(c -> c.getString().equals("message.abyssalcrucible.needs_apotheosis_attunement")));

        attune();
        // Eleven ticks bring the boss's hurt timer, set to 20 by a hit, below the 10 at which a
        // new hit only counts its excess over the last one.
        Launcher.tick(11);
        float before = boss.getHealth();
        Launcher.attack(world.player, boss);
        // Attuned, only the pylon cut applies, so the full 44 lands.
        assertEquals(before - 44.0F, boss.getHealth(), 0.01F);

        // 400 of 900 puts the boss below half health, the threshold the overlord tests tie to
        // phase three and its shield.
        boss.setHealth(400.0F);
        Launcher.tick(1);
        for (BlockPos pylon : AbyssArenaManager.getPylonPositions(gate.below())) {
            world.crucible.setBlockAndUpdate(pylon, Blocks.AIR.defaultBlockState());
        }
        // Minions near the boss are discarded every tick for 100 ticks, so none are around when
        // the last hit is measured.
        for (int i = 0; i < 100; i++) {
            world.crucible.getEntitiesOfClass(VoidforgedEntity.class, boss.getBoundingBox().inflate(24.0D)).forEach(VoidforgedEntity::discard);
            Launcher.tick(1);
        }
        before = boss.getHealth();
        Launcher.attack(world.player, boss);
        // With no pylons left nothing reduces the hit, and the full 100 base damage lands.
        assertEquals(before - 100.0F, boss.getHealth(), 0.01F);
    }
}
