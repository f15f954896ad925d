/*
 * Drives the Crucible Overlord fight on an arena built by exploreForArena in each fresh
 * CrucibleWorld. summon() stands the player south of the gate with two sigils, right-clicks the
 * gate and returns the one overlord within 32 blocks. toughen() raises the player's health and
 * damage so fights do not end early. The tests cover the summon rules, the phases, shield and boss
 * bar through to death, the volley and pylon pulses, the phase-two and meteor skills, and the
 * saved arena centre. Progress is mostly read from the action-bar message keys that told()
 * collects.
 */
package com.bradafen.abyssalcrucible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.bradafen.abyssalcrucible.block.ResonancePylonBlock;
import com.bradafen.abyssalcrucible.block.RiftGateBlock;
import com.bradafen.abyssalcrucible.entity.CrucibleOverlordEntity;
import com.bradafen.abyssalcrucible.entity.VoidforgedEntity;
import com.bradafen.abyssalcrucible.registry.ModBlocks;
import com.bradafen.abyssalcrucible.registry.ModEntities;
import com.bradafen.abyssalcrucible.registry.ModItems;
import com.bradafen.abyssalcrucible.util.AbyssArenaManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class OverlordTest {
    private final CrucibleWorld world = new CrucibleWorld();
    /**
     * Field initialisers run in order, so world exists before the arena walk, and each test gets
     * its own arena.
     */
    private final BlockPos gate = world.exploreForArena();

    private List<String> told() {
        return world.player.actionBar.stream().map(Component::getString).toList();
    }

    private CrucibleOverlordEntity summon() {
        world.player.teleportTo(world.crucible, gate.getX() + 0.5D, 97.0D, gate.getZ() + 3.5D, 0.0F, 0.0F);
        // Two sigils let the tests check that a summon uses exactly one and a refused use takes
        // none.
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OVERLORD_SIGIL.get(), 2));
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP);
        return world.crucible.getEntitiesOfClass(CrucibleOverlordEntity.class, world.player.getBoundingBox().inflate(32.0D)).get(0);
    }

    private void toughen() {
        world.player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100000.0D);
        // 100000 health keeps the player alive through the boss's skills during long tick runs.
        world.player.setHealth(100000.0F);
        world.player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(250.0D);
    }

    @Test
    void sigilOnTheArenaGateSummonsOnceAndElsewhereIsRefused() {
        CrucibleOverlordEntity boss = summon();
        // The boss is expected ten blocks above the gate. The cast truncates, so any height inside
        // that block passes.
        assertEquals(gate.getY() + 10, (int) boss.getY());
        assertEquals(1, world.player.getMainHandItem().getCount());
        assertTrue(told().contains("message.abyssalcrucible.overlord_summoned"));
        for (BlockPos pylon : AbyssArenaManager.getPylonPositions(gate.below())) {
            // A summon switches every pylon of the arena to active.
            assertTrue(world.crucible.getBlockState(pylon).getValue(ResonancePylonBlock.ACTIVE));
        }

        // A second click with an overlord present is refused with overlord_present and leaves the
        // count at 1.
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP);
        assertTrue(told().contains("message.abyssalcrucible.overlord_present"));
        assertEquals(1, world.player.getMainHandItem().getCount());

        // A lone active gate 60 blocks east is not an arena gate, so the summon is refused there.
        BlockPos lone = gate.offset(60, 0, 0);
        world.crucible.setBlockAndUpdate(lone, ModBlocks.RIFT_GATE.get().defaultBlockState().setValue(RiftGateBlock.ACTIVE, true));
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, lone, Direction.UP);
        assertTrue(told().contains("message.abyssalcrucible.overlord_needs_arena"));
    }

    @Test
    void phasesShieldBossBarAndDeath() {
        CrucibleOverlordEntity boss = summon();
        toughen();
        world.player.getAbilities().invulnerable = true;
        // One tick lets the boss bar reach the player.
        Launcher.tick(1);
        assertEquals(1, world.player.bossBars.size());

        // One hit at 250 base damage is expected to take the boss into phase two.
        Launcher.attack(world.player, boss);
        Launcher.tick(1);
        assertTrue(told().contains("message.abyssalcrucible.overlord_phase_two"));
        // The bar tracks health over max health, within 0.01.
        assertEquals(boss.getHealth() / boss.getMaxHealth(), world.player.bossBars.get(0).getProgress(), 0.01F);

        // Eleven ticks bring the hurt timer below 10, so the next hit counts in full.
        Launcher.tick(11);
        Launcher.attack(world.player, boss);
        Launcher.tick(1);
        assertTrue(told().contains("message.abyssalcrucible.overlord_phase_three"));
        assertTrue(told().contains("message.abyssalcrucible.overlord_shielded"));
        // At least four Voidforged are expected within 24 blocks of the boss once phase three
        // begins.
        assertTrue(world.crucible.getEntitiesOfClass(VoidforgedEntity.class, boss.getBoundingBox().inflate(24.0D)).size() >= 4);

        // With the pylons down the shield still refuses damage, and says why
        for (BlockPos pylon : AbyssArenaManager.getPylonPositions(gate.below())) {
            world.crucible.setBlockAndUpdate(pylon, Blocks.AIR.defaultBlockState());
        }
        Launcher.tick(90);
        float shielded = boss.getHealth();
        Launcher.attack(world.player, boss);
        // Exact equality means even a partial hit through the shield fails.
        assertEquals(shielded, boss.getHealth());
        assertTrue(told().contains("message.abyssalcrucible.overlord_shield_hint"));

        // The shield ends and comes back when its cooldown runs out
        Launcher.tick(150 + 180);
        // Exactly two messages mean the shield returned once and no more.
        assertEquals(2, told().stream().filter("message.abyssalcrucible.overlord_shielded"::equals).count());

        Launcher.tick(240);
        // At 1 health, after an 11-tick wait for the hurt timer, the next hit must kill.
        boss.setHealth(1.0F);
        Launcher.tick(11);
        Launcher.attack(world.player, boss);
        assertFalse(boss.isAlive());
        // Death must remove the boss bar from the player.
        assertEquals(List.of(), world.player.bossBars);
        assertTrue(told().contains("message.abyssalcrucible.overlord_defeated_arena"));
    }

    @Test
    void volleyAndPylonPulsesHitPlayersInRange() {
        summon();
        toughen();
        float before = world.player.getHealth();
        // The 75 ticks are expected to include at least one shadow volley.
        Launcher.tick(75);
        assertTrue(world.player.hasEffect(MobEffects.DARKNESS), "shadow volley darkens");
        assertTrue(world.player.getHealth() < before);

        BlockPos pylon = AbyssArenaManager.getPylonPositions(gate.below()).get(0);
        // Stands the player two blocks east of the first pylon and two blocks below it.
        world.player.teleportTo(world.crucible, pylon.getX() + 2.5D, pylon.getY() - 2.0D, pylon.getZ() + 0.5D, 0.0F, 0.0F);
        // Clearing slowness first means any slowness found later came from a pulse within these 80
        // ticks.
        world.player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
        Launcher.tick(80);
        assertTrue(world.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "pylon pulse slows");
    }

    @Test
    void phaseTwoGravityWellLiftsAndVoidDashLandsBehindTheTarget() {
        CrucibleOverlordEntity boss = summon();
        toughen();
        // At 70 % health the boss is in phase two without any hit.
        boss.setHealth(boss.getMaxHealth() * 0.7F);
        Launcher.tick(51);
        assertTrue(told().contains("message.abyssalcrucible.gravity_cast"));
        assertTrue(world.player.hasEffect(MobEffects.LEVITATION), "gravity well lifts");
        // 51 + 19 = 70 ticks after the health change the dash must have been cast.
        Launcher.tick(19);
        assertTrue(told().contains("message.abyssalcrucible.dash_cast"));
        // The player faces yaw 0, which is +z, so behind means 2.5 blocks less in z.
        assertEquals(world.player.getZ() - 2.5D, boss.getZ(), 0.01D, "void dash lands behind the target");
    }

    @Test
    void meteorMarkersBurnAndPhaseFourEmpowersTheBoss() {
        CrucibleOverlordEntity boss = summon();
        toughen();
        boss.setHealth(boss.getMaxHealth() * 0.45F);
        Launcher.tick(241); // the first fall below half health shields the boss first
        // Dropping to 40 % after the shield leaves the boss below half without another shield, and
        // 41 ticks bring the meteor cast.
        boss.setHealth(boss.getMaxHealth() * 0.4F);
        Launcher.tick(41);
        assertTrue(told().contains("message.abyssalcrucible.meteor_cast"));
        // The marker is taken at the player's block right after the cast. Thirty ticks later an
        // explosion particle within 1.5 blocks of it must appear.
        BlockPos marked = world.player.blockPosition();
        Launcher.tick(30);
        assertTrue(world.crucible.particles.stream().anyMatch(p -> p.type() == ParticleTypes.EXPLOSION
                && Math.abs(p.x() - marked.getX()) < 1.5D && Math.abs(p.z() - marked.getZ()) < 1.5D), "the marker under the player strikes");
        assertTrue(world.player.isOnFire());

        int minions = world.crucible.getEntitiesOfClass(VoidforgedEntity.class, boss.getBoundingBox().inflate(24.0D)).size();
        // 24 % is below a quarter, the phase-four threshold.
        boss.setHealth(boss.getMaxHealth() * 0.24F);
        Launcher.tick(1);
        assertTrue(told().contains("message.abyssalcrucible.overlord_phase_four"));
        // Entering phase four is expected to give the boss resistance and heal it above 25 %.
        assertTrue(boss.hasEffect(MobEffects.DAMAGE_RESISTANCE) && boss.getHealth() > boss.getMaxHealth() * 0.25F);
        // At least three more Voidforged than before are expected.
        assertTrue(world.crucible.getEntitiesOfClass(VoidforgedEntity.class, boss.getBoundingBox().inflate(24.0D)).size() >= minions + 3);
        assertFalse(told().contains("message.abyssalcrucible.dash_cast"));
        Launcher.tick(25);
        // The heal above 25 % must not retrigger or leave phase four, so the message appears once.
        assertEquals(1, told().stream().filter("message.abyssalcrucible.overlord_phase_four"::equals).count(), "the heal above a quarter keeps phase four");
        assertTrue(told().contains("message.abyssalcrucible.dash_cast"), "the cataclysm opens with a void dash");
    }

    @Test
    void arenaCentreSurvivesSaveAndLoadAndPullsTheBossBack() {
        CrucibleOverlordEntity boss = summon();
        // saveWithoutId keeps the entity's data without its type id, and load reads that back into
        // a fresh overlord.
        CompoundTag saved = boss.saveWithoutId(new CompoundTag());
        boss.discard();
        world.player.getAbilities().instabuild = true;

        CrucibleOverlordEntity loaded = ModEntities.CRUCIBLE_OVERLORD.get().create(world.crucible);
        loaded.load(saved);
        // The loaded boss is placed 60 blocks east of the gate. One tick later it must be within 2
        // blocks horizontally of the gate centre, since √4 = 2.
        loaded.moveTo(gate.getX() + 60.5D, 97.0D, gate.getZ() + 0.5D, 0.0F, 0.0F);
        world.crucible.addFreshEntity(loaded);
        Launcher.tick(1);
        assertTrue(loaded.distanceToSqr(gate.getX() + 0.5D, loaded.getY(), gate.getZ() + 0.5D) < 4.0D);
    }
}
